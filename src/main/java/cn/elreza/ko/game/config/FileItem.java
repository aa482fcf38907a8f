/*
 * Serializable plain record of one file entry: directory flag, name, path, MD5, item type and
 * size.
 */
package cn.elreza.ko.game.config;

import java.io.Serializable;

/**
 * [文件项]
 */
public final class FileItem implements Serializable {
    // [是否目录]
    public boolean isDirectory;

    // [文件名称]
    public String name;

    // [文件路径]
    public String path;

    // [文件MD5]
    public String md5;

    public int itemType;

    // [文件大小]
    public long size;
}
