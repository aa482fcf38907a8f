/*
 * When the default storage root path changes, each storage item view in the activity's spaceViews
 * list receives the new path so it can update its default-state display.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.data.RootPathListener;
import cn.elreza.ko.tv.views.StorageSpaceItemView;

/**
 * 设置默认存储器路径监听事件
 */
final class StorageSpacesCallback implements RootPathListener {
    /** Field Declaration */
    final StorageSpacesActivity activity;

    StorageSpacesCallback(StorageSpacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRootPathChanged(String rootPath) {
        for (StorageSpaceItemView view : activity.spaceViews) {
            view.updateDefaultState(rootPath);
        }
    }
}
