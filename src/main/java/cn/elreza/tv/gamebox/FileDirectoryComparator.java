/*
 * Orders File objects so that a directory comes before a regular file. Any other pair, such as two
 * directories, two files, or a pair in which a path is neither, compares as equal.
 */
package cn.elreza.tv.gamebox;

import java.io.File;
import java.util.Comparator;

final class FileDirectoryComparator implements Comparator {

    final FileBrowserActivity activity;

    private FileDirectoryComparator(FileBrowserActivity browserActivity) {
        activity = browserActivity;
    }

    FileDirectoryComparator(FileBrowserActivity browserActivity, byte ignored) {
        this(browserActivity);
    }

    // Directories sort before files; otherwise the order is kept
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        // Two directories skip this block and return 0; a directory then a file gives -1, and a
        // file then a directory gives 1.
        if ((!firstFile.isDirectory()) || (!secondFile.isDirectory())) {
            if ((firstFile.isDirectory()) && (secondFile.isFile()))
                return -1;
            if ((firstFile.isFile()) && (secondFile.isDirectory()))
                return 1;
        }
        return 0;
    }
}
