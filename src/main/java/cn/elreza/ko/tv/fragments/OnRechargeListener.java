/*
 * Implemented by the activity hosting KCodeRechargeFragment, which calls it after a successful
 * redemption.
 */
package cn.elreza.ko.tv.fragments;

public interface OnRechargeListener {
    /**
     * Recharge succeed
     */
    void onRechargeSuccess();
}
