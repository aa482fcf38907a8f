/*
 * Serializable record pairing a path with a size, without Gson key annotations.
 */
package cn.elreza.emulator.download;

import java.io.Serializable;

public final class PackageItem implements Serializable {

    public String path;

    public int size;
}
