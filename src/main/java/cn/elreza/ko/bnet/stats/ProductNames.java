/*
 * Maps a product type to a localized display name: coin for 127 and 133, copper for 102, 103, 128,
 * 130 and 134, diamond for 100, and otherwise the number itself as text.
 */
package cn.elreza.ko.bnet.stats;

import android.content.Context;

import cn.elreza.ko.R;
import cn.elreza.ko.log.Logger;

public class ProductNames {

    private static final Logger logger = Logger.getLogger(ProductNames.class);

    public static String getProductName(Context context, int productType) {
        // The decimal string is the fallback, so type 999 yields "999".
        String name = String.valueOf(productType);


        switch (productType) {
            case 127:
            case 133:// 金币
                name = context.getString(R.string.ko_product_name_coin);
                break;
            case 102:
            case 103:
            case 128:
            case 130:
            case 134:
                // 铜板
                name = context.getString(R.string.ko_product_name_coppor);
                break;
            case 100:
                name = context.getString(R.string.ko_product_name_diamond);
                break;
            default:
                break;

        }

        return name;
    }
}
