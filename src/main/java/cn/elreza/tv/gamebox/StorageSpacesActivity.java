/*
 * Builds a horizontal row of storage item views, one per entry in StorageManager's shared storage
 * list, and marks the root storage that RomPathManager reports. onCreate registers one listener
 * with RomPathManager's listener list and one with StorageManager, binds the layout views, and
 * then does the first build. onDestroy removes both listeners. The paused and refreshPending
 * fields are package-visible and are read in the lifecycle methods. When refreshPending is set,
 * onResume rebuilds the views once and clears the flag.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.views.StorageSpaceHorizontalScrollView;
import cn.elreza.ko.tv.views.StorageSpaceItemView;
import cn.elreza.ko.util.DisplayUtils;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageSpacesActivity extends KoCoreBaseActivity {
    private static final Logger logger = Logger.getLogger(StorageSpacesActivity.class);
    /**
     * Both listener objects are built once, holding this activity, so the same instances
     * registered in onCreate can be found and removed in onDestroy.
     */
    private StorageSpacesCallback storageListener = new StorageSpacesCallback(this);
    private StorageSpacesCompletionListener deviceListener = new StorageSpacesCompletionListener(this);
    private LinearLayout rootLayout;
    private StorageSpaceHorizontalScrollView scrollView;
    private ImageView operationTipView;
    /**
     * Replaced by a new list on every build; it holds the item views in the same left-to-right
     * order they are added to rootLayout.
     */
    List<StorageSpaceItemView> spaceViews;
    private String fileShowMode;
    /**
     * Read in onResume: when true the views are rebuilt and the flag is reset to false, so one
     * pending request causes one rebuild.
     */
    boolean refreshPending = false;
    /**
     * Set to true in onPause before super.onPause(), and back to false in onResume after
     * super.onResume().
     */
    boolean paused = false;

    /**
     * Rebuilds from scratch: the view list is renewed and rootLayout is emptied first, so repeated
     * calls never duplicate items. On a null or empty storage list the layout stays empty,
     * spaceViews is an empty list, and no focus runnable is posted.
     */
    final void buildStorageViews() {
        List<StorageInfo> storageInfoList = StorageManager.getInstance().storageList;
        this.spaceViews = new ArrayList<>();
        this.rootLayout.removeAllViews();
        if ((storageInfoList != null) && (!storageInfoList.isEmpty())) {
            // Sorts StorageManager's own list in place, using StorageInfo's natural ordering, so
            // the shared list keeps this order afterwards.
            Collections.sort(storageInfoList);
            StorageInfo defaultStorage = RomPathManager.getInstance(this).findRootStorage(this);
            // Three or fewer entries fit in a root exactly one screen wide. With four or more, a
            // 260px-dimension spacer goes first and the scroll view's left padding becomes the
            // 260px and 53px dimensions added together.
            if (storageInfoList.size() < 4) {
                // 不足4个设备，根布局使用屏幕宽度
                int screenWidth = DisplayUtils.getDisplayWidth(this);
                this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // 超过三个设备
                View localDeviceBg = new View(this);
                ViewGroup.LayoutParams localDeviceBgLp = new ViewGroup.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.ko_dimen_260px),
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                localDeviceBg.setLayoutParams(localDeviceBgLp);
                // The spacer is added before the loop, so it stays the first child and every item
                // view follows it.
                this.rootLayout.addView(localDeviceBg);
                this.scrollView.setLeftPadding(
                        getResources().getDimensionPixelOffset(R.dimen.ko_dimen_260px)
                                + getResources().getDimensionPixelOffset(R.dimen.ko_dimen_53px)
                );
                this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
            }
            int count = storageInfoList.size();
            for (int i = 0; i < count; i++) {
                StorageInfo storageInfo = storageInfoList.get(i);
                new StringBuilder("Storage [")
                        .append(storageInfo.getId())
                        .append("] ")
                        .append(storageInfo.path);
                StorageSpaceItemView spaceView = new StorageSpaceItemView(this, storageInfo, fileShowMode);
                // Each item compares its own path against the root storage's path to set its
                // default state.
                spaceView.updateDefaultState(defaultStorage.path);
                this.rootLayout.addView(spaceView.rootView);
                this.spaceViews.add(spaceView);
            }
            this.rootLayout.postInvalidate();
            // Focus is requested by a runnable posted to run 200 ms later rather than directly, so
            // it runs after this method returns and all new children are attached.
            rootLayout.postDelayed(new FocusFirstItemRunnable(this), 200);
        }
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ko_storage_space_activity);
        this.fileShowMode = getIntent().getStringExtra("file_show_mode");
        RomPathManager romPathManager = RomPathManager.getInstance(this);
        StorageSpacesCallback listener = this.storageListener;
        // The manager's listener list is created on first registration; this activity adds to that
        // public field directly instead of going through a method.
        if (romPathManager.listeners == null) {
            romPathManager.listeners = new ArrayList<>();
        }
        romPathManager.listeners.add(listener);
        StorageManager.getInstance().addListener(this.deviceListener);
        this.rootLayout = (LinearLayout) findViewById(R.id.storage_space_hfv_root);
        this.scrollView = (StorageSpaceHorizontalScrollView) findViewById(R.id.storage_space_sshs_root);

        this.operationTipView = (ImageView) findViewById(R.id.operation_iv_tips);
        String url = ResourceLoader.getDrawableUri("ico_operation_footer_type_2.png");
        ImageUtils.getInstance().showImage(url, this.operationTipView);
        this.operationTipView.setVisibility(View.GONE);
        // This must stay after the findViewById calls, because buildStorageViews uses rootLayout
        // and scrollView.
        buildStorageViews();
        this.focusDrawableRes = R.drawable.ko_space_item_view_selected;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RomPathManager romPathManager = RomPathManager.getInstance(this);
        StorageSpacesCallback listener = this.storageListener;
        // The listener is removed only when the list exists and contains it, so a destroy without
        // a matching registration does nothing.
        if (romPathManager.listeners != null && !romPathManager.listeners.isEmpty()
                && romPathManager.listeners.contains(listener)) {
            romPathManager.listeners.remove(listener);
        }
        StorageManager.getInstance().removeListener(this.deviceListener);
    }

    @Override
    protected void onPause() {
        this.paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        // Applies a rebuild that was requested while the screen was not resumed, then clears the
        // flag.
        if (this.refreshPending) {
            buildStorageViews();
            this.refreshPending = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
