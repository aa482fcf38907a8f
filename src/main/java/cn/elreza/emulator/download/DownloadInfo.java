/*
 * Gson-mapped download metadata; being Serializable, it relies on NativeLib also being
 * Serializable so the nativeLibs array can serialize.
 */
package cn.elreza.emulator.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    @SerializedName("originSize")
    public long originSize;

    @SerializedName("zipSize")
    public long zipSize;

    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("nativeLibs")
    public NativeLib[] nativeLibs;
}
