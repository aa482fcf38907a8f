/*
 * Describes a video tag with a KOInteger id and a name, parsed from JSON by fromJson2 through the
 * VideoTagType token and written back as JSON by toString.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoTag implements Serializable {
    @SerializedName("tagID")
    public KOInteger tagId = new KOInteger();
    @SerializedName("tagName")
    public String tagName;

    public static VideoTag fromJson2(String json) {
        final Gson gson = new Gson();
        return gson.fromJson(json, new VideoTagType().getType());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof VideoTag) {
            VideoTag tmp = (VideoTag) obj;
            // Tags with equal tagId match; otherwise the result is Object identity, since the
            // parent of this class is Object.
            if (tagId.equals(tmp.tagId)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public final String toString() {
        return new Gson().toJson(this);
    }
}
