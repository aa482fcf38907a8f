/*
 * Uninstantiable class whose Class object stands for a null argument during method matching.
 */
package cn.elreza.ko.plugin.framework.utils;

class NullArgument {
    private NullArgument() {
    }
}
