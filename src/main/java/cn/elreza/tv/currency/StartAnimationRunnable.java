/*
 * Posted from onResume after 200 ms, it starts the title's slide-in, makes the input and button
 * focusable, and only then focuses the input, since requestFocus fails on an unfocusable view.
 */
package cn.elreza.tv.currency;

final class StartAnimationRunnable implements Runnable {

    final KCodeRechargeActivity activity;

    StartAnimationRunnable(KCodeRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.titleView.startAnimation(activity.titleSlideIn);
        activity.submitButton.setFocusable(true);
        activity.codeInput.setFocusable(true);
        activity.codeInput.requestFocus();
    }
}
