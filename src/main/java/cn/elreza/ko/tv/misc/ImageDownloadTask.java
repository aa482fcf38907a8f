/*
 * Background task that fetches each banner's icon into a cache directory unless a file is already
 * there. The target path is the cache directory string with the icon URL appended, and paths that
 * resolve outside the cache base are skipped.
 */
package cn.elreza.ko.tv.misc;

import android.os.AsyncTask;

import cn.elreza.ko.tv.data2.ActivityBanner;
import cn.elreza.ko.util.ImageUtils;

import java.io.File;
import java.io.IOException;

final class ImageDownloadTask extends AsyncTask {
  final StartEntrysCallback owner;
  private String cacheDir;

  public ImageDownloadTask(StartEntrysCallback owner, String cacheDir) {
        super();
        this.owner = owner;
        this.cacheDir = cacheDir;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] entryListArr) {
        // Only the first element of the parameter array, cast to ActivityBanner[][], is read.
        ActivityBanner[] entryList = ((ActivityBanner[][]) entryListArr)[0];
        for (ActivityBanner banner : entryList) {
          String url = banner.iconUrl;
          String fileName = this.cacheDir + banner.iconUrl;
          if (!isInsideCacheDir(fileName)) {
              continue;
          }
          if (!new File(fileName).exists()) {
              ImageUtils.getInstance().loadImageAsyn(url, fileName);
          }
        }
        return 0;
    }

    /**
     * Base is cacheDir itself when it ends with a separator, else its parent; e.g. base /data/c/
     * accepts /data/c/a.png but rejects /data/c/../x.png. An IOException counts as outside.
     */
    private boolean isInsideCacheDir(String fileName) {
        try {
            String base = (this.cacheDir == null || this.cacheDir.length() == 0) ? "." : this.cacheDir;
            File baseDir = base.endsWith(File.separator)
                ? new File(base) : new File(base).getAbsoluteFile().getParentFile();
            if (baseDir == null) {
                return false;
            }
            String basePath = baseDir.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return new File(fileName).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
