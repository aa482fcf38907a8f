/*
 * A sliding chat panel that inflates ko_chat_view into itself, lists messages in a bottom-stacked
 * RecyclerView through a ChatAdapter, and moves sideways by slideDistance to show or hide.
 * scheduleHide posts message 1 to a MessageHandler, which calls animateSlide(false) after the
 * delay. animateSlide drops any pending message 1 first, so a manual slide cancels the automatic
 * hide. With an audio session, requestQrCode fetches a code string that QrCodeResponseCallback
 * hands to QrCodeDecodeTask, which draws it into qrCodeView and reports gameId. Only the two
 * constructors taking an AttributeSet run init.
 */
package cn.elreza.ko.tv.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KOTextRequestWorker;
import cn.elreza.ko.tv.data.AudioSessionManager;
import cn.elreza.ko.tv.data2.ItemInfo;
import cn.elreza.ko.widget.text.KoTextView;

import java.util.ArrayList;

/**
 * 聊天消息组件
 */
public class ChatView extends RelativeLayout {

    static final Logger logger = Logger.getLogger(ChatView.class);
    public ArrayList<ItemInfo> messages = new ArrayList<ItemInfo>();

    /**
     * 最新的消息提醒指示灯
     */
    public View messageLight;
    public Context context;
    /**
     * 微信二维码
     */
    ImageView qrCodeView;
    /**
     * 微信二维码生成任务
     */
    QrCodeDecodeTask qrCodeTask;
    /**
     * 滚动容器
     */
    public RecyclerView chatList;
    /**
     * 聊天展示方向指示箭头
     */
    private View directionView;

    /**
     * 显示房间信息
     */
    private KoTextView roomInfoView;
    /**
     * 显示玩家数量
     */
    public KoTextView playerCountView;
    /**
     * Horizontal offset of the hidden position, set from the ko_dimen_464px dimension in init;
     * animateSlide moves the panel between 0 and this value.
     */
    private float slideDistance;
    /**
     * 微信引导父布局
     */
    private LinearLayout guideLayout;
    /**
     * 在房间里此时的游戏id
     */
    int gameId;
    /**
     * Turns message 0 into a show and message 1 into a hide.
     */
    private Handler handler = new MessageHandler(this);

    protected void setSlideDistance(float distance) {
        slideDistance = distance;
    }

    public ChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, this);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, this);
    }

    public ChatView(Context context) {
        super(context);
    }

    private void init(Context context, ViewGroup layout) {
        this.context = context;
        inflateLayout(R.layout.ko_chat_view, layout);
        // Children cannot take focus, so key focus stays on this layout rather than on the list
        // rows.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The lookups and singleton calls below run only outside the layout editor's preview.
        if (!isInEditMode()) {
            chatList = (RecyclerView) findViewById(R.id.ko_chat_view_rv_chat);
            guideLayout = (LinearLayout) findViewById(R.id.chat_view_ll_guide_parament);
            qrCodeView = (ImageView) findViewById(R.id.chat_view_qrcode);
            //当前没有语音的情况下，消息组件全屏
            if (!AudioSessionManager.getInstance().initialized) {
                ViewGroup.LayoutParams params = chatList.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                chatList.setLayoutParams(params);
                guideLayout.setVisibility(GONE);
            }
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // New messages stack from the bottom, and the scroll to the last index keeps the
            // newest one in view.
            manager.setStackFromEnd(true);
            chatList.setLayoutManager(manager);
            ChatAdapter adapter = new ChatAdapter(messages, context);
            chatList.setAdapter(adapter);
            chatList.scrollToPosition(messages.size() - 1);
            messageLight = findViewById(R.id.ko_chat_view_message_light);
            messageLight.setVisibility(INVISIBLE);
            directionView = findViewById(R.id.ko_chat_view_dircetion);
            roomInfoView = (KoTextView) findViewById(R.id.ko_chart_view_room_info);
            // The room id is read once here, so later changes to BattleNetManager's roomId do not
            // update this text.
            roomInfoView.setText(context.getString(R.string.ko_room_info,
                    BattleNetManager.getInstance().roomId));
            playerCountView = (KoTextView) findViewById(R.id.ko_chart_view_player_count);
            setSlideDistance(getResources().getDimension(R.dimen.ko_dimen_464px));
        }
    }

    /**
     * 设置聊天展开消失箭头的方向
     *
     * @param isupload true 表示向右，否则向左
     */
    final void setDirection(boolean isupload) {
        // Called from SlideAnimatorListener when a slide finishes: true after showing, false after
        // hiding.
        if (isupload) {
            directionView.setBackgroundResource(R.drawable.ko_vs_game_news_arrow_icon_right);
        } else {
            directionView.setBackgroundResource(R.drawable.ko_vs_game_news_arrow_icon_left);
        }
    }

    public final void scheduleHide() {
        // After 25000 ms the handler receives message 1 and hides the panel; any animateSlide call
        // before then removes it.
        handler.sendEmptyMessageDelayed(1, 25000);
    }

    protected void inflateLayout(int layout, ViewGroup raiz) {
        // Attaches the inflated layout directly to raiz, so its children become children of that
        // view.
        LayoutInflater.from(context).inflate(layout, raiz, true);
    }

    /**
     * 当前有语音的情况下，获取微信二维码
     *
     * @param context
     * @param room    游戏id
     */
    public final void requestQrCode(Context context, int room) {
        // Without an initialized audio session nothing is requested and gameId keeps its old
        // value.
        if (AudioSessionManager.getInstance().initialized) {
            // Stored before the request so that QrCodeDecodeTask can report it once the image is
            // shown.
            gameId = room;
            String url = AudioSessionManager.buildSessionUrl(context, room);
            KORequest request = new KORequest(url, false);
            request.buildRequestParams2Json = false;
            KOTextRequestWorker worker = new KOTextRequestWorker();
            worker.doGetRequest(context, request, String.class,
                    new QrCodeResponseCallback(this));
        }
    }

    /**
     * 动画的方式显示和隐藏
     *
     * @param show 是否显示
     */
    public final void animateSlide(boolean show) {
        // Removes a pending automatic hide so it cannot undo this slide later.
        handler.removeMessages(1);
        float fromx = 0;
        float tox = 0;
        // With slideDistance 300, showing runs translationX from 300 to 0 and also clears the
        // new-message light, while hiding runs from 0 to 300.
        if (show) {
            //show
            fromx = slideDistance;
            // visible changes when the animation starts, not when it ends.
            visible = true;
            messageLight.clearAnimation();
            messageLight.setVisibility(INVISIBLE);
        } else {
            //hide
            tox = slideDistance;
            visible = false;
        }
        PropertyValuesHolder p1 =
                PropertyValuesHolder.ofFloat("translationX", fromx, tox);
        // translationY stays at 0 from start to end, so the slide is purely horizontal.
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("translationY", 0, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, p1, p2);
        animator.setDuration(200);
        // The listener sets the arrow direction when the animation ends.
        animator.addListener(new SlideAnimatorListener(this, show));
        animator.start();
    }

    /**
     * 隐藏提示消息红点
     */
    public final void hideMessageLight() {
        messageLight.clearAnimation();
        messageLight.setVisibility(INVISIBLE);
    }

    /**
     * 设置新的消息列表
     */
    public void setData(ArrayList<ItemInfo> messageInfoList) {
        // A fresh adapter is needed because the old one still holds the previous list.
        messages = messageInfoList;
        ChatAdapter adapter = new ChatAdapter(messages, context);
        chatList.setAdapter(adapter);
        chatList.scrollToPosition(messages.size() - 1);
    }

    public void setHasNewMessage(boolean b) {

    }

    /**
     * 聊天组件展现标记
     */
    public boolean visible = true;

}
