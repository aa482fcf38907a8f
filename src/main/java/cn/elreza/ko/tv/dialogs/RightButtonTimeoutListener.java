/*
 * Timeout handler for the prompt fragment's countdown button: while the fragment is visible, it
 * acts as a right-button click, using the public right click listener in place of onRightClick,
 * then dismisses the fragment.
 */
package cn.elreza.ko.tv.dialogs;

public final class RightButtonTimeoutListener implements cn.elreza.ko.widget.button.TimeoutListener {

    final PromptDialogFragment mFragment;

    public RightButtonTimeoutListener(PromptDialogFragment dialog) {
        this.mFragment = dialog;
    }

    @Override
    public final void onTimeout() {
        if (mFragment.isVisible()) {
            if (mFragment.mRightClickListener != null) {
                mFragment.mRightClickListener.onClick(mFragment.mRightButton);
            } else {
                mFragment.onRightClick();
            }
            mFragment.dismiss();
        }
    }
}
