/*
 * Shows a list of File objects for FileBrowserActivity, each as a FileBrowserItemView with its
 * name and an icon. Directories get a folder icon, and files the game manager can parse are bound
 * through FileBrowserActivity.bindFileItemView. Any other file gets an icon chosen by its
 * extension: the packaged app's icon for APKs, the picture itself for common image types, and
 * fixed drawables for video, audio and everything else. A view passed back by the list is reused
 * instead of a new one being created.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.FileItem;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.views.FileBrowserItemView;

import java.io.File;
import java.util.List;
import java.util.Locale;

final class FileBrowserListAdapter extends BaseAdapter {

    final FileBrowserActivity activity;
    private Context context;
    private List<File> files;
    private LayoutInflater inflater;

    public FileBrowserListAdapter(FileBrowserActivity browserActivity, Context itemContext,
                                  List<File> fileList) {
        activity = browserActivity;
        context = itemContext;
        files = fileList;
        inflater = LayoutInflater.from(itemContext);
        new StringBuilder("Total file size is:").append(files.size());
    }

    public final int getCount() {
        // A null list is shown as empty.
        if (files == null)
            return 0;
        return files.size();
    }

    public final Object getItem(int position) {
        // There is no bounds check, so the position must lie within the list.
        return files.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FileBrowserItemView itemView;
        // A recycled view is cast straight to FileBrowserItemView, so the list must only pass back
        // views this adapter created.
        if (convertView == null)
            itemView = new FileBrowserItemView(context);
        else
            itemView = (FileBrowserItemView) convertView;
        File file = files.get(position);
        itemView.setFileName(file.getName());
        // Anything that is not a regular file, directories included, gets the folder icon in the
        // final else.
        if (file.isFile()) {
            // Files that parseLocalFile recognises are shown through bindFileItemView and skip the
            // extension handling below.
            FileItem fileItem = KoGameManager.getInstance().parseLocalFile(file);
            if (fileItem != null)
                FileBrowserActivity.bindFileItemView(itemView, fileItem);
            else {
                String iconUrl;
                // The extension is the text after the last dot, lowercased with the default
                // locale, so "Game.APK" gives "apk". A name with no dot has lastIndexOf -1, so the
                // whole name is taken: "README" gives "readme" and falls through to the default
                // drawable.
                String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase(Locale.getDefault());
                if (ext.equals("apk")) {
                    // APK files show the icon of the packaged application
                    String path = file.getPath();
                    PackageManager packageManager = activity.getPackageManager();
                    // Pointing sourceDir and
                    // publicSourceDir at the archive lets loadIcon read resources from an APK that
                    // is not installed.
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    // When the archive cannot be parsed the icon is cleared, so a recycled view
                    // does not keep the icon of another APK.
                    if (packageInfo != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        applicationInfo.sourceDir = path;
                        applicationInfo.publicSourceDir = path;
                        Drawable icon = applicationInfo.loadIcon(packageManager);
                        itemView.getApkIconView().setImageDrawable(icon);
                    } else
                        itemView.getApkIconView().setImageDrawable(null);
                    // The APK's icon is already set directly on the icon view; setIconUrl below
                    // still gets called with this value.
                    iconUrl = "";
                } else {
                    if ((ext.equals("jpg")) || (ext.equals("gif")) || (ext.equals("png")) || (ext.equals("jpeg")) || (ext.equals("bmp"))) {
                        iconUrl = "file://" + file.getPath();
                        file.getAbsolutePath();
                        file.getPath();
                    } else {
                        // Extensions are matched exactly after lowercasing, so "MKV" counts as
                        // video but "mpeg" or "m4a" fall through to the default drawable.
                        if ((ext.equals("avi")) || (ext.equals("rmvb")) || (ext.equals("wmv")) || (ext.equals("mp4")) || (ext.equals("mkv")))
                            iconUrl = ResourceLoader.getDrawableUri("bg_grid2.png");
                        else {
                            if ((ext.equals("wav")) || (ext.equals("mp3")))
                                iconUrl = ResourceLoader.getDrawableUri("bg_grid3.png");
                            else
                                iconUrl = ResourceLoader.getDrawableUri("bg_grid5.png");
                        }
                    }
                }
                itemView.setIconUrl(iconUrl);
            }
        } else
            itemView.setIconUrl(ResourceLoader.getDrawableUri("ico_my_file_folder.png"));
        return itemView;
    }
}
