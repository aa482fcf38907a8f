/*
 * A Gson-serialisable pair linking a raw key code to a koCode, each stored in JSON under its own
 * field name.
 */
package cn.elreza.gamepad.bean;

import com.google.gson.annotations.SerializedName;

public class Mapping {
    @SerializedName("koCode")
    private int koCode;
    @SerializedName("rawCode")
    private int rawCode;

    /**
     * Arguments are taken raw first, then ko, which is the reverse of the JSON field order above.
     */
    public Mapping(int rawCode, int koCode) {
        this.rawCode = rawCode;
        this.koCode = koCode;
    }

    public int getKoCode() {
        return this.koCode;
    }

    public int getRawCode() {
        return this.rawCode;
    }

    public void setKoCode(int koCode) {
        this.koCode = koCode;
    }

    public void setRawCode(int rawCode) {
        this.rawCode = rawCode;
    }

    /**
     * Fields are joined without a separator. For example, koCode 96 and rawCode 39 give
     * "koCode:96rawCode:39".
     */
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("koCode:").append(this.koCode);
        buffer.append("rawCode:").append(this.rawCode);
        return buffer.toString();
    }
}
