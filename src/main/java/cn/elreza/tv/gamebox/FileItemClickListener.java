package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileBrowserActivity activity;

    private FileItemClickListener(FileBrowserActivity fileBrowserActivity) {
        this.activity = fileBrowserActivity;
    }

    /**
     * The byte argument only selects this constructor. Its value is ignored.
     */
    FileItemClickListener(FileBrowserActivity fileBrowserActivity, byte unused) {
        this(fileBrowserActivity);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is stored on the activity first, because openSelectedItem reads it from
        // there. A negative position opens nothing.
        this.activity.selectedPosition = position;
        if (this.activity.selectedPosition >= 0) {
            FileBrowserActivity.openSelectedItem(this.activity);
        }
    }
}
