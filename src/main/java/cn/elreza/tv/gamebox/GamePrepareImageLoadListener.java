package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

final class GamePrepareImageLoadListener implements com.b.a.b.f.a {
    final GamePrepareActivity activity;

    private GamePrepareImageLoadListener(GamePrepareActivity gamePrepareActivity) {
        this.activity = gamePrepareActivity;
    }

    GamePrepareImageLoadListener(GamePrepareActivity gamePrepareActivity, byte b) {
        this(gamePrepareActivity);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(String str, View view) {
        GamePrepareActivity.access$3700(this.activity, false);
    }

    /**
     * This overload gets an extra reason object but is handled like the two-argument overload.
     */
    @Override
    public final void a(String str, View view, com.b.a.b.a.b reason) {
        GamePrepareActivity.access$3700(this.activity, false);
    }

    /**
     * Only the overload that receives a Bitmap passes true to access$3700; the other two pass
     * false.
     */
    @Override
    public final void a(String str, View view, Bitmap bitmap) {
        GamePrepareActivity.access$3700(this.activity, true);
    }
}
