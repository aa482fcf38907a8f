/*
 * Formats a KOInteger for display, showing -- for null or zero and otherwise the text from
 * KOInteger.getText.
 */
package cn.elreza.ko.bnet.stats;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

public class ValueFormatter {

    private static final Logger logger = Logger.getLogger(ValueFormatter.class);

    public static String formatValue(KOInteger value) {
        String text = "--";
        if (null != value && value.getValue() != 0) { // 检查值
            text = KOInteger.getText(value);
        }
        return text;
    }


}
