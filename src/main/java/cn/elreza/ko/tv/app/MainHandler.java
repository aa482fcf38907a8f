package cn.elreza.ko.tv.app;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of the application. Message 1 (arg1 = game id, sent when the virtual gamepad
 * asks to start one of my games) opens that game through the launcher's game-box entry.
 */
final class MainHandler extends Handler {

    final Application application;

    MainHandler(Application application) {
        super(Looper.getMainLooper());
        this.application = application;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            Intent intent = new Intent("ko.intent.action.GAME_FROM_KOGAMEBOX");
            intent.setPackage(application.getPackageName());
            intent.putExtra("EVENT", 0);
            intent.putExtra("GAMEID", msg.arg1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
