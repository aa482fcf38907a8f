/*
 * Creates, when the class is first loaded, the single ActivityStackManager that getInstance hands
 * out.
 */
package cn.elreza.ko.plugin.framework.manager;

class Holder {
    static ActivityStackManager INSTANCE = new ActivityStackManager();
}
