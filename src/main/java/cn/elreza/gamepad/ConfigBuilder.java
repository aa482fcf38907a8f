/*
 * Holds game pad settings set through chained config calls: an app key, a virtual game pad
 * extension flag and a select filter flag.
 */
package cn.elreza.gamepad;

public class ConfigBuilder {

    /**
     * Shared by all builders; isDEBUG reads only this field, and configLog returns the builder
     * without reading its argument.
     */
    public static boolean debug = false;
    private boolean isSurroptVGP;
    private boolean isFilterSeleect = false;
    private String keyKOAppKey;

    private void setKeyKOAppKey(String key) {
        this.keyKOAppKey = key;
    }

    public String getKeyKOAppKey() {
        return keyKOAppKey;
    }

    public ConfigBuilder configKOAppKey(String key) {
        this.setKeyKOAppKey(key);
        return this;
    }

    public ConfigBuilder configLog(boolean isDEBUG) {
        return this;
    }

    public boolean isDEBUG() {
        return ConfigBuilder.debug;
    }

    public boolean isFilterSeleect() {
        return isFilterSeleect;
    }

    public void setFilterSeleect(boolean isFilterSeleect) {
        this.isFilterSeleect = isFilterSeleect;
    }

    /**
     * Once enabled, no method here turns this flag off again.
     */
    public ConfigBuilder configVirtualGamePadExtand() {
        isSurroptVGP = true;
        return this;
    }


    public boolean isSurroptVGP() {
        return isSurroptVGP;
    }
}
