/*
 * Click handler shared by the step buttons: a click on nextButton calls showNextStep.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.view.View;

/**
 * 上一步/下一步按钮
 */
final class ImageTypeClickListener implements View.OnClickListener {
    private final ImageTypeTeachStepsActivity activity;

    ImageTypeClickListener(ImageTypeTeachStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.nextButton) {
            activity.showNextStep();
        } else {
            // Any other view, not only previousButton, calls showPreviousStep.
            activity.showPreviousStep();
        }
    }
}
