/*
 * Accepts only entries whose name begins with a dot, such as ".nomedia"; the directory argument is
 * ignored.
 */
package cn.elreza.ko.resource;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 筛选隐藏文件用的过滤器.
 */
public final class HiddenFileFilter implements FilenameFilter {

    /*
     * (non-Javadoc)
     * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
     */
    @Override
    public final boolean accept(File file, String string) {
        return string.startsWith(".");
    }

}
