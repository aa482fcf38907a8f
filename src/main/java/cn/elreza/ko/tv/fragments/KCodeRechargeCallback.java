/*
 * Turns the asynchronous K code redemption result into feedback on screen. A failure maps the
 * error code to a tip string, marks the input with an error background and restarts its shake. A
 * success shows a toast, lists the received products in a prompt dialog, notifies the host
 * activity through OnRechargeListener and reports a statistics event. Both branches touch the UI
 * only while the fragment is still added.
 */
package cn.elreza.ko.tv.fragments;

import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.currency.sdk.bean.Product;

import cn.elreza.ko.bnet.stats.ProductNames;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Receives the redemption result and holds the fragment weakly. If the fragment has been left or
 * collected, the UI update is skipped, but failures are still logged.
 */
final class KCodeRechargeCallback extends com.calvilio.callback.StatusJsonCallback {

    private WeakReference<KCodeRechargeFragment> fragmentRef;

    public KCodeRechargeCallback(KCodeRechargeFragment fragment) {
        fragmentRef = new WeakReference<KCodeRechargeFragment>(fragment);
    }

    @Override
    public void onFail(int errCode, String msg) {
        KCodeRechargeFragment.logger.ee("exchange K code failed, errCode:%s, msg:%s", errCode, msg);
        KCodeRechargeFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            // Four codes have their own messages; any other code falls back to the general input
            // error text.
            switch (errCode) {
                case 1000:
                    fragment.tipsText.setText(fragment.getString(R.string.ko_kcode_error_five_times));
                    break;
                case 1009:
                    fragment.tipsText.setText(fragment.getString(R.string.ko_kcode_expired));
                    break;
                case 1010:
                    fragment.tipsText.setText(fragment.getString(R.string.ko_kcode_error));
                    break;
                case 1011:
                    fragment.tipsText.setText(
                            fragment.getString(R.string.ko_kcode_used));
                    break;
                default:
                    fragment.tipsText.setText(fragment.getString(R.string.ko_input_error));
                    break;
            }
            fragment.codeInput.setBackgroundResource(R.drawable.ko_input_error);
            // Resets the shake state to its start values because ShakeAnimationListener lowers
            // both, so every failure gets a full shake: swings of 6, 4, 2 and 0 degrees with a
            // step of 2.
            fragment.shakeCount = 3;
            fragment.rotateAngle = 6;
            fragment.shakeView(fragment.codeInput);
        }
    }

    @Override
    public void onSuccess(String msg, Object data) {
        Bag bag = (Bag) data;
        KCodeRechargeFragment fragment = fragmentRef.get();
        // isAdded also guards the getString and getFragmentManager calls below, which need an
        // attached fragment.
        if (fragment != null && fragment.isAdded()) {
            ToastUtils.showToast(fragment.getActivity(), R.string.ko_recharge_success);
            String i_know_that = fragment.getString(R.string.ko_i_know_that);
            StringBuilder sb = new StringBuilder();
            // With no products the builder stays empty, and the dialog still appears with an empty
            // list.
            if (bag != null && bag.products != null && bag.products.size() > 0) {
                for (Product product : bag.products) {
                    GameInfo gameInfo = KoGameManager.getInstance().getGame(product.gameID);
                    if (gameInfo != null) {
                        // The game name prefix is added only when the game manager knows the
                        // product's game id.
                        sb.append(String.format("[%s]", gameInfo.name));
                    }
                    // Each product becomes one line; for example, a product named Coin with count
                    // 5 under game G gives [G]Coinx5.
                    sb.append(String.format("%sx%d",
                            ProductNames.getProductName(fragment.getActivity(), product.productID), product.count));
                    sb.append("\n");
                }
            }
            PromptDialogFragment dlg = PromptDialogFragment.newInstance("", fragment.getString(R.string.ko_congratulations_you_get, sb.toString()), i_know_that, 10);
            dlg.show(fragment.getFragmentManager(), "kcodeInfoDialog");
            // rechargeListener is the activity cast in onAttach, so it is set whenever the
            // fragment is added.
            fragment.rechargeListener.onRechargeSuccess();
            if (fragment.getActivity() != null) {
                StatReporter.reportEvent(fragment.getActivity(), "tv_Main_Mall_Kcode_Success");
            }
        }
    }
}
