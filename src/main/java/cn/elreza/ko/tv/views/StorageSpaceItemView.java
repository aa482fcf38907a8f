/*
 * Builds and binds one row of a storage list. The constructor inflates the row, loads its images,
 * attaches one shared click listener to the storage and set-default rows, and fills the title,
 * status and icon from the StorageInfo. updateDefaultState switches the row between its default
 * and non-default looks and sets whether the set-default row can take focus.
 * StorageItemClickListener reads the context, path, storage and defaultSelected fields, so clicks
 * see the default state only after updateDefaultState has run.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageUtils;

public final class StorageSpaceItemView {
    public View rootView;
    Context context;
    /**
     * Only forwarded to the file browser as the file_show_mode extra.
     */
    String path;
    /**
     * False until updateDefaultState runs; while true, a set-default click does nothing.
     */
    boolean defaultSelected = false;
    StorageInfo storage;
    private ImageView flagView;
    private ImageView iconView;
    private TextView headView;
    private RelativeLayout storageLayout;
    private TextView titleView;
    public LinearLayout setDefaultLayout;
    private StoreStatusView statusView;
    private TextView setDefaultText;
    private ImageView setDefaultIcon;
    private ImageView bgView;

    public StorageSpaceItemView(Context context, StorageInfo storage, String path) {
        this.context = context;
        this.path = path;
        // Inflating against a throwaway FrameLayout with attach set to false resolves the root's
        // layout params without adding it to any parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.ko_storage_space_item, new FrameLayout(context), false);
        iconView = (ImageView) rootView.findViewById(R.id.storage_space_item_iv_icon);
        // The local icon is shown right away and may be replaced below once the storage type is
        // known.
        ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ico_my_local.png"), iconView);
        flagView = (ImageView) rootView.findViewById(R.id.storage_space_item_iv_flag);
        ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ico_my_select_tag.png"), flagView);
        headView = (TextView) rootView.findViewById(R.id.storage_space_item_tv_head);
        storageLayout = (RelativeLayout) rootView.findViewById(R.id.storage_space_item_rly_storage);
        titleView = (TextView) rootView.findViewById(R.id.storage_space_item_tv_title);
        setDefaultLayout = (LinearLayout) rootView.findViewById(R.id.storage_space_item_lyt_setdefaul);
        statusView = (StoreStatusView) rootView.findViewById(R.id.storage_space_item_ssv_status);
        setDefaultText = (TextView) rootView.findViewById(R.id.storage_space_item_tv_setdefaul);
        setDefaultIcon = (ImageView) rootView.findViewById(R.id.storage_space_item_ico_setdefaul);
        ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ico_my_btn_select.png"), setDefaultIcon);
        bgView = (ImageView) rootView.findViewById(R.id.storage_space_item_iv_bg);
        // The storage row opens the file browser, the set-default row makes it the ROM root.
        StorageItemClickListener storageItemClickListener = new StorageItemClickListener(this, (byte) 0);
        storageLayout.setOnClickListener(storageItemClickListener);
        setDefaultLayout.setOnClickListener(storageItemClickListener);
        ImageUtils.getInstance().showImageRounded(ResourceLoader.getDrawableUri("bg_grid_sub.png"), bgView, 0, context.getResources().getDimensionPixelSize(R.dimen.radius8px));
        this.storage = storage;
        // With a null storage, the row keeps its default texts and local icon; updateDefaultState
        // reads storage.path, so it needs a non-null storage.
        if (storage != null) {
            statusView.setStorage(storage);
            titleView.setText(storage.getName());
            // icon depends on the storage kind: local, SD card or other
            if (storage.type == StorageInfo.TYPE_INTERNAL) {
                ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ico_my_local.png"), iconView);
            } else if (storage.getName().indexOf("SDCard") != -1) {
                ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ico_my_sdcard.png"), iconView);
            } else {
                ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ico_my_store_space.png"), iconView);
            }
        }
    }

    public final void updateDefaultState(String selectedPath) {
        boolean focusable = true;
        // Paths are compared by exact string equality, so the same directory written with a
        // trailing slash counts as different.
        defaultSelected = storage.path.equals(selectedPath);
        if (defaultSelected) {
            setDefaultText.setText(R.string.ko_is_default_location);
            flagView.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ico_my_btn_select.png"), setDefaultIcon);
            headView.setVisibility(View.GONE);
        } else {
            setDefaultText.setText(R.string.ko_set_default_location);
            flagView.setVisibility(View.GONE);
            ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ico_my_btn_unselect.png"), setDefaultIcon);
            headView.setVisibility(View.VISIBLE);
        }
        // Disabled storages lose focus on the set-default row, so the D-pad cannot reach it. This
        // does not change whether the row is clickable.
        if (storage.disabled) {
            focusable = false;
        }
        // focusable starts as true on each call, so a storage that becomes enabled regains focus
        // on the next update.
        setDefaultLayout.setFocusable(focusable);
    }
}
