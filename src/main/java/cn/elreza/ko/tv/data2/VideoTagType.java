/*
 * Supplies Gson with the VideoTag type for VideoTag.fromJson2.
 */
package cn.elreza.ko.tv.data2;

import com.google.gson.reflect.TypeToken;

final class VideoTagType extends TypeToken<VideoTag> {
}
