/*
 * Player record parsed from JSON, carrying identity, versions, total and daily scores, ranks and
 * per-product usage, plus transient match state that neither Gson nor Java serialization stores.
 * Product usage arrives as the products array; getProductCount scans such an array for one type,
 * while buildProductCounts copies it into the productCounts lookup, which stays null until that
 * method runs.
 */
package cn.elreza.ko.bnet.model;

import android.util.SparseIntArray;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.io.Serializable;

public class PlayerStats extends UserInfoEntry implements Serializable {


    @SerializedName("userID")
    public KOInteger userId = new KOInteger();
    /**
     * Unlike most counters here, this and the rankFirst to rankThird fields have no initializer
     * and stay null when the JSON omits them.
     */
    @SerializedName("defeatCount")
    public KOInteger defeatCount;
    @SerializedName("products")
    public ProductUsage[] products;

    @SerializedName("gameversion")
    public int gameVersion;
    @SerializedName("sdkversion")
    public int sdkVersion;


    @SerializedName("totalRound")
    public KOInteger totalRound = new KOInteger();
    @SerializedName("a")
    public KOInteger scoreA = new KOInteger();
    @SerializedName("b")
    public KOInteger scoreB = new KOInteger();
    @SerializedName("c")
    public KOInteger scoreC = new KOInteger();
    @SerializedName("daya")
    public KOInteger dayScoreA = new KOInteger();
    @SerializedName("dayb")
    public KOInteger dayScoreB = new KOInteger();
    @SerializedName("dayc")
    public KOInteger dayScoreC = new KOInteger();
    @SerializedName("rankFirst")
    public KOInteger rankFirst;
    @SerializedName("rankSecond")
    public KOInteger rankSecond;
    @SerializedName("rankThird")
    public KOInteger rankThird;
    @SerializedName("ext0")
    public KOInteger ext0 = new KOInteger();
    @SerializedName("ext9")
    public KOInteger ext9 = new KOInteger();

    @SerializedName("clienttype")
    public int clientType;

    @SerializedName("rank")
    public KOInteger rank = new KOInteger();
    @SerializedName("lastrank")
    public KOInteger lastRank = new KOInteger();


    /**
     * Transient fields hold run-time match state; serialization and parsing skip them, so a
     * deserialized object has them at their defaults.
     */
    transient public boolean ready;
    transient public boolean finished;
    transient public boolean online;
    transient public int roundStatus;
    transient public int level;
    transient public boolean hasStatus;
    /** 道具使用统计 */
    transient public SparseIntArray productCounts;


    /**
     * Returns the count of the first entry whose productId equals productType, or 0 for a null
     * array or no match; null entries are skipped, but a non-null entry needs non-null productId
     * and count.
     */
    public static int getProductCount(ProductUsage[] products, int productType) {
        int count = 0;
        if (products != null) {
            for (int i = 0; i < products.length; i++) {
                ProductUsage productUsage = products[i];
                if (productUsage != null && productUsage.productId.getValue() == productType) {
                    count = productUsage.count.getValue();
                    break;
                }
            }
        }
        return count;
    }

    public final void buildProductCounts() {
        // A fresh map on each call drops earlier counts; when two entries share a productId, the
        // later one overwrites the earlier.
        productCounts = new SparseIntArray();
        if (products != null && products.length > 0) {
            for (ProductUsage product : products) {
                if (product != null) {
                    productCounts.put(product.productId.getValue(), product.count.getValue());
                }
            }
        }
    }

}
