/*
 * Handles clicks on both rows of a StorageSpaceItemView, telling them apart by view id. The
 * storage row opens FileBrowserActivity with the storage's name and path, plus the owner's path as
 * the file_show_mode extra. The set-default row makes the storage the ROM root path, and a toast
 * appears only when RomPathManager reports success.
 */
package cn.elreza.ko.tv.views;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.FileBrowserActivity;

final class StorageItemClickListener implements View.OnClickListener {
    final StorageSpaceItemView owner;

    private StorageItemClickListener(StorageSpaceItemView storageSpaceItemView) {
        owner = storageSpaceItemView;
    }

    StorageItemClickListener(StorageSpaceItemView view, byte ignored) {
        this(view);
    }

    @Override
    public final void onClick(View v) {
        // Views with any other id are ignored.
        int id = v.getId();
        if (id == R.id.storage_space_item_rly_storage) {
            Intent intent = new Intent();
            intent.setClass(owner.context, FileBrowserActivity.class);
            intent.putExtra(ExtraKeys.fileNameKey, owner.storage.getName());
            intent.putExtra(ExtraKeys.filePathKey, owner.storage.path);
            intent.putExtra("file_show_mode", owner.path);
            owner.context.startActivity(intent);
            return;
        }
        if (id == R.id.storage_space_item_lyt_setdefaul) {
            // Already the default: nothing changes and no toast is shown. This depends on
            // updateDefaultState having set the flag.
            if (owner.defaultSelected) {
                return;
            }
            if (RomPathManager.getInstance(owner.context).setRootPath(owner.context, owner.storage.path)) {
                ToastUtils.showToast(owner.context, R.string.ko_set_default_location_succeed);
            }
        }
    }
}
