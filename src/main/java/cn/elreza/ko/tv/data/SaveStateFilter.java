/*
 * Filename filter for File.listFiles that accepts save states named with a .ss or .pp extension
 * followed by one digit.
 */
package cn.elreza.ko.tv.data;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * 文件过滤器，{@link java.io.File#listFiles}
 */
public final class SaveStateFilter implements FilenameFilter {

    /**
     * 存档后缀名：(ss)或者(pp)加一个数字
     */
    private static final String FC_REGEX = ".+[.](pp|ss)[0-9]$";

    @Override
    public final boolean accept(File file, String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // The pattern is compiled on every call. game.ss0 and game.pp9 match, while game.ss10
            // and game.ss do not.
            return Pattern.compile(FC_REGEX).matcher(fileName).matches();
        }
        return false;
    }
}
