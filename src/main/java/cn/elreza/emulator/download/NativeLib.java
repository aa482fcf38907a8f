/*
 * One entry of DownloadInfo.nativeLibs, pairing a library name with a cid.
 */
package cn.elreza.emulator.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NativeLib implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("cid")
    public String cid;
}
