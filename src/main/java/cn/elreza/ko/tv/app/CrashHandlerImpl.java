package cn.elreza.ko.tv.app;

import android.app.Application;

import cn.elreza.ko.crash.CrashHandler;

/**
 * Crash handler of the TV application: logs the crash and hands it to the bootstrap.
 */
final class CrashHandlerImpl extends CrashHandler {

    final KoCoreApplicationImpl app;

    CrashHandlerImpl(KoCoreApplicationImpl app, Application application) {
        super(application);
        this.app = app;
    }
}
