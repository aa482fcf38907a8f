/*
 * Lays out BattleTypeItemView entries in a single horizontal row and scrolls so that a chosen item
 * sits in the centre. setViewportSize must come first: setItems derives the trailing spacer width
 * from totalWidth. setItems then builds the row from an adapter, optionally placing a "middle
 * join" item first when the service flag is on. Each item gets shared click and key listeners and
 * a focus listener that carries its index. scrollToItem centres an item, and setItemVisible counts
 * how many items fit and starts the handler-driven sequence.
 */
package cn.elreza.ko.tv.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.tv.data2.BattleRecord;

import java.util.ArrayList;
import java.util.List;

public class CenterLockHorizontalScrollView extends HorizontalScrollView implements View.OnKeyListener {
    static final Logger LOG = Logger.getLogger(CenterLockHorizontalScrollView.class);

    /**
     * These two sets of margins are assigned by position: the first physical item gets
     * itemLayoutParams with itemLeftMargin, and every later item gets firstItemLayoutParams with
     * leftOffset.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private LinearLayout.LayoutParams firstItemLayoutParams;
    /**
     * Gap between items and the first item's margin; it is set to 0 in the constructor and is used
     * in the scroll, spacer and visible-count arithmetic.
     */
    int leftOffset;
    private int spacerWidth;

    private ViewMarker firstItemLeftListener;
    View.OnClickListener itemClickListener;

    List<BattleTypeItemView> itemViews;
    public int currentItemIndex = 0;

    private View.OnClickListener internalClickListener = new CenterLockClickListener(this);
    private DpadUpKeyListener internalKeyListener = new DpadUpKeyListener(this);
    /**
     * Set to true on every key release.
     */
    private boolean keyUpReset = true;
    /**
     * Decides whether populateItems places the middle-join item first; set by setServiceFlag, so
     * it must be set before the items are built.
     */
    public boolean serviceFlag = false;

    public CenterLockHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setSmoothScrollingEnabled(true);
        this.setOnKeyListener(this);
        // Item width comes from a fixed dimension resource, so all centring arithmetic assumes
        // every item has this width.
        this.itemWidth = this.context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_1070px);
        this.leftOffset = 0;
        this.firstItemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.firstItemLayoutParams.leftMargin = this.leftOffset;
        this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.itemLeftMargin = this.context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_100px);
        this.itemLayoutParams.leftMargin = this.itemLeftMargin;
        // This overrides the smooth scrolling enabled a few lines above, so the final setting is
        // disabled; smoothScrollTo then jumps instead of animating.
        setSmoothScrollingEnabled(false);
        setPressed(false);
    }

    /**
     * Moves the view slightly left, then slides it out to the right.
     */
    static AnimatorSet createSlideOutAnimator(View view) {
        // Runs two phases one after the other, 700 ms in total: 500 ms from 0 to -40 pixels on
        // translationX, then 200 ms from -40 to 150.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator pullBack = createTranslationAnimator(view, 500L, 0.0f, -40.0f);
        ObjectAnimator slideOut = createTranslationAnimator(view, 200L, -40.0f, 150.0f);
        set.play(pullBack);
        set.play(slideOut).after(pullBack);
        return set;
    }

    static ObjectAnimator createTranslationAnimator(View view, long duration, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Scrolls so that the item at the given index is centered and selects it.
     */
    static void scrollToItem(CenterLockHorizontalScrollView view, int index) {
        // Index 0 scrolls to the very start instead of centring, because the first item cannot be
        // centred without a negative scroll.
        if (index == 0) {
            view.itemViews.get(0).setItemSelected(true);
            view.smoothScrollTo(0, 0);
        } else {
            // Centres the item's midpoint on half of totalWidth. For example, with itemWidth 1070,
            // leftOffset 0, itemLeftMargin 100, totalWidth 1920 and index 2: itemLeft = 2140 + 100
            // = 2240 and scrollX = 2240 + 535 - 960 = 1815.
            int centerX = view.totalWidth / 2;
            int itemLeft = view.itemWidth * index + (view.leftOffset * index + view.itemLeftMargin);
            int scrollX = itemLeft + view.itemWidth / 2 - centerX;
            view.smoothScrollTo(scrollX, 0);
            // The item is selected after the scroll request here, but before it in the index 0
            // branch.
            view.itemViews.get(index).setItemSelected(true);
        }
    }

    public static void releaseResources() {
    }

    public static void clearState() {
    }

    private Context context;
    int visibleCount;
    int pendingScrollIndex = 0;
    int totalWidth;
    int viewportWidth;
    int itemWidth;
    int itemLeftMargin;
    /**
     * When the middle-join item is present this is the adapter count plus one.
     */
    int itemCount;// number of items, including the middle join item
    /**
     * Receives message 0 from setItemVisible.
     */
    Handler handler = new CenterLockScrollHandler(this);
    private GameInfo game;

    public final void setViewportSize(int viewportWidth, int totalWidth) {
        this.totalWidth = totalWidth;
        this.viewportWidth = viewportWidth;
    }

    public final void setItems(ListAdapter adapter, boolean b) {
        // Trailing spacer wide enough for the last item to reach the centre. For example, 1920 / 2
        // - 1070 / 2 - 0 = 425 pixels.
        spacerWidth = totalWidth / 2 - itemWidth / 2 - leftOffset;
        itemCount = adapter.getCount();
        // With b false the row is built by populateItems, which can add the middle-join item; with
        // b true the row is rebuilt from the adapter alone and the service flag is ignored.
        if (!b) {
            populateItems(adapter);
        } else {
            // The row's container is this scroll view's single child; with no child or no adapter
            // the rows are left unchanged.
            if ((getChildCount() == 0) || (getChildCount() == 0) || (adapter == null)) {
                return;
            }
            itemCount = adapter.getCount();
            ViewGroup llt_item = (ViewGroup) getChildAt(0);
            llt_item.removeAllViews();
            itemViews = new ArrayList<BattleTypeItemView>();
            for (int i = 0; i < adapter.getCount(); i++) {
                BattleTypeItemView btiv = (BattleTypeItemView) adapter.getView(i, null, llt_item);
                // Each focus listener gets the item's index, so focus can be tied back to a
                // position in itemViews.
                btiv.setOnFocusChangeListener(new ScrollItemFocusListener(this, i));
                btiv.setOnClickListener(internalClickListener);
                btiv.setOnKeyListener(internalKeyListener);
                // Items start their idle animation and begin fully transparent; they stay
                // invisible until something raises their alpha.
                btiv.idleSet.start();
                itemViews.add(btiv);
                btiv.setAlpha(0);
                if (i == 0) {//physical item 1
                    llt_item.addView(btiv, itemLayoutParams);
                } else {
                    llt_item.addView(btiv, firstItemLayoutParams);
                }
            }
            llt_item.addView(createSpacerView());
        }
    }

    private void populateItems(ListAdapter adapter) {
        if ((getChildCount() == 0) || (getChildCount() == 0) || (adapter == null)) {
            return;
        }
        itemCount = adapter.getCount();
        ViewGroup llt_item = (ViewGroup) getChildAt(0);
        llt_item.removeAllViews();
        int middleJoinWidth = getResources().getDimensionPixelOffset(R.dimen.ko_dimen_20px);
        itemViews = new ArrayList<BattleTypeItemView>();

        // The middle-join item takes position 0 and the adapter items move up by one, which is why
        // their focus indices below are i + 1.
        if(serviceFlag){

            BattleTypeItemView btiv = new BattleTypeItemView(context);
            BattleRecord entry = new BattleRecord("ko_field_online_middle_join");
            btiv.idleSet.start();
            btiv.setAlpha(0);
            btiv.setVisibility(VISIBLE);
            btiv.bindEntry(entry, true);
            btiv.setOnFocusChangeListener(new ScrollItemFocusListener(this, 0));
            btiv.setOnClickListener(internalClickListener);
            btiv.setOnKeyListener(internalKeyListener);
            itemViews.add(btiv);
            llt_item.addView(btiv, itemLayoutParams);
            // Keeps itemCount equal to the number of entries in itemViews, spacer excluded.
            itemCount += 1;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            BattleTypeItemView btiv = (BattleTypeItemView) adapter.getView(i, null, llt_item);
            if(serviceFlag){
                btiv.setOnFocusChangeListener(new ScrollItemFocusListener(this, i+1));
            }else {
                btiv.setOnFocusChangeListener(new ScrollItemFocusListener(this, i));
            }

            btiv.setOnClickListener(internalClickListener);
            btiv.setOnKeyListener(internalKeyListener);
            btiv.idleSet.start();
            itemViews.add(btiv);
            btiv.setAlpha(0);

            // Only the very first physical item gets itemLayoutParams; with the join item present,
            // it already holds that slot.
            if(i==0&&!serviceFlag){
                llt_item.addView(btiv, itemLayoutParams);
            }else {
                llt_item.addView(btiv, firstItemLayoutParams);
            }

        }

        // The spacer is added last, after all items, so it only adds room after the final item.
        llt_item.addView(createSpacerView());
    }

    private View createSpacerView() {
        View middleJoinView = new View(getContext());
        // A zero height keeps the spacer from affecting the row's height.
        middleJoinView.setLayoutParams(new LinearLayout.LayoutParams(spacerWidth, 0));
        return middleJoinView;
    }

    /**
     * This function gets the client service flag to determine whether the client needs middle_join button.
     */
    public final boolean isServiceEnabled() {
        return serviceFlag;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        return super.dispatchKeyEvent(ev);
    }

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets every key continue through normal dispatch and focus handling.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Consumes long presses on left and right, so holding the D-pad skips the default
        // long-press handling and only repeated key events move focus.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        keyUpReset = true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setGame(GameInfo game) {
        this.game = game;
    }

    public void setItemVisible(boolean b) {
        ViewGroup.LayoutParams marginLP = getLayoutParams();
        int leftMargin = 0;
        if (marginLP instanceof MarginLayoutParams) {
            leftMargin = ((MarginLayoutParams) marginLP).leftMargin;
        }
        // Counts how many item widths fit in the viewport after this view's own left margin, plus
        // one partial item. For example, (1920 - 0) / (0 + 1070) = 1, then 2. A result larger than
        // itemCount becomes -1.
        int total = (viewportWidth - leftMargin) / (leftOffset + itemWidth);
        total += 1;
        if (total > itemCount) {
            total = -1;
        }
        visibleCount = total;
        // Passing true restarts from index 0 and hands the work to the handler through message 0.
        if (b) {
            pendingScrollIndex = 0;
            handler.sendEmptyMessage(0);
        }
    }

    public void setOnFirstItemLeftListener(ViewMarker itemLeftListener) {
        firstItemLeftListener = itemLeftListener;
    }

    OnAnimationsFinishedListener itemAnimEndListener;

    public void setOnItemAnimEndListener(OnAnimationsFinishedListener l) {
        itemAnimEndListener = l;
    }

    public void setOnItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private int screenWidth;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setServiceFlag(int sF) {
        // GameInfoCache decides from the raw service flag value whether a middle-join item is
        // needed.
        if (GameInfoCache.hasMiddleJoin(sF)) {
            // If current client need middle join button
            serviceFlag = true;
        } else {
            // Not need middle join button
            serviceFlag = false;
        }
    }
}
