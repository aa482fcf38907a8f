/*
 * Runs the activity's copySaveStateFromAssets on an AsyncTask background thread and returns no
 * result. The constructor that takes a byte ignores it and delegates to the single-argument
 * constructor.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.os.AsyncTask;

final class PrepareTask extends AsyncTask<Void, Void, Void> {
    private final FbaNoviceTeachingActivity activity;

    PrepareTask(FbaNoviceTeachingActivity fbaNoviceTeachingActivity) {
        activity = fbaNoviceTeachingActivity;
    }

    PrepareTask(FbaNoviceTeachingActivity fbaNoviceTeachingActivity, byte b) {
        this(fbaNoviceTeachingActivity);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        activity.copySaveStateFromAssets();
        return null;
    }
}
