/*
 * Gson model of one product usage record (game, product and count), with a static mapping from
 * server product ids to the two sdk types that ProductNames recognises.
 */
package cn.elreza.ko.bnet.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ProductUsage implements Serializable {

    @SerializedName("gameID")
    public KOInteger gameId;
    @SerializedName("productID")
    public KOInteger productId;
    @SerializedName("count")
    public KOInteger count;


    /** 从服务器product类型转为iKO sdk类型 */
    public static int toProductType(int value) {
        // Values outside the six listed ids fall to the default branch and return 0.
        int result = 0;
        switch (value) {
            case 101919:
            case 101923:
            case 101926:
            case 101946:
                result = 134;
                break;
            case 100680:
            case 100011:
                result = 133;
                break;
            default:
                break;
        }

        return result;
    }

}
