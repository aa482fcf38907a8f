/*
 * Holds, in a mutable static field, a JSON array of koCode and rawCode pairs, in the shape a
 * Mapping list parses from with MappingListToken.
 */
package cn.elreza.gamepad.mapping2;

public final class KeyMappingData {
    /**
     * Sixteen pairs, with no koCode and no rawCode repeated. Since the field is non-final, any
     * code can replace it.
     */
    public static String mappingJson = "[{\"koCode\":96,\"rawCode\":39},{\"koCode\":97,\"rawCode\":37},{\"koCode\":99,\"rawCode\":38},{\"koCode\":100,\"rawCode\":49},{\"koCode\":109,\"rawCode\":48},{\"koCode\":108,\"rawCode\":53},{\"koCode\":102,\"rawCode\":45},{\"koCode\":103,\"rawCode\":33},{\"koCode\":104,\"rawCode\":42},{\"koCode\":19,\"rawCode\":51},{\"koCode\":20,\"rawCode\":47},{\"koCode\":21,\"rawCode\":29},{\"koCode\":22,\"rawCode\":32},{\"koCode\":105,\"rawCode\":41},{\"koCode\":107,\"rawCode\":36},{\"koCode\":106,\"rawCode\":34}]";
}
