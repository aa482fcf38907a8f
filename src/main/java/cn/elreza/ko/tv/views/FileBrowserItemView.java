/*
 * A file browser row that inflates ko_file_browser_item into itself and keeps its name, icon and
 * APK icon views. The setters write to those views only when the new value differs from the one
 * last stored. setKOFile shows the file's md5 in the same text view that setFileName uses, so
 * whichever is called last decides the text.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.FileItem;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ImageUtils;

public class FileBrowserItemView extends RelativeLayout {
    private static final Logger logger = Logger.getLogger(FileBrowserItemView.class);

    private String iconUrl;
    private String fileName;

    private FileItem koFile;

    private ImageView iconView;
    private ImageView apkIconView;
    private TextView fileNameView;

    public FileBrowserItemView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.ko_file_browser_item, this, true);
        // The row itself does not take focus, leaving focus handling to the list or parent that
        // holds it.
        setFocusable(false);
        setFocusableInTouchMode(false);
        fileNameView = (TextView) findViewById(R.id.file_browser_item_tv_name);
        iconView = (ImageView) findViewById(R.id.file_browser_item_iv_icon);
        apkIconView = (ImageView) findViewById(R.id.file_browser_item_iv_apk_icon);
    }

    public ImageView getApkIconView() {
        return apkIconView;
    }

    public TextView getFileNameView() {
        return fileNameView;
    }

    public void setFileName(String fileName2Set) {
        // Equal names, compared with equals, skip the setText call.
        if (fileName == null || !fileName.equals(fileName2Set)) {
            fileName = fileName2Set;
            fileNameView.setText(fileName);
        }
    }

    public void setIconUrl(String codeiconUrl) {
        if (iconUrl == null || !fileName.equals(codeiconUrl)) {
            Context context = getContext();
            // The corner radius comes from the radius8px dimension, converted to whole pixels.
            int radius4Corner = context.getResources().getDimensionPixelSize(R.dimen.radius8px);

            // ko_item_default_bg_big_shape is passed as the default image for this load.
            ImageUtils.getInstance().showImageRounded(codeiconUrl, iconView,
                    R.drawable.ko_item_default_bg_big_shape, radius4Corner);
        }
    }

    public void setKOFile(FileItem koFile2Set) {
        // Compared by reference, so a different FileItem object with the same contents still
        // rewrites the text.
        if (koFile == null || koFile != koFile2Set) {
            koFile = koFile2Set;
            fileNameView.setText(koFile.md5);
        }
    }
}
