/*
 * A click changes room through the activity's static changeRoom and then removes the join
 * operation, in that order, whichever view was clicked.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

public final class FbaBNetStageModeClickListener implements View.OnClickListener {
    final FbaBNetStageModeActivity activity;

    protected FbaBNetStageModeClickListener(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activity = fbaBNetStageModeActivity;
    }

    @Override
    public final void onClick(View view) {
        FbaBNetStageModeActivity.changeRoom(this.activity);
        this.activity.removeJoinOperation();
    }
}
