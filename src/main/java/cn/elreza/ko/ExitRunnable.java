/*
 * Posted by AppBootstrap.handleCrash two seconds after a normal exit; it runs the exit callback
 * when one was given.
 */
package cn.elreza.ko;

final class ExitRunnable implements Runnable {

	final AppBootstrap bootstrap;
	final ExitCallback exitCallback;

	ExitRunnable(AppBootstrap bootstrap, ExitCallback exitCallback) {
		this.bootstrap = bootstrap;
		this.exitCallback = exitCallback;
	}

	@Override
	public final void run() {
		if (exitCallback != null) {
			exitCallback.execute();
		}
		bootstrap.getAppId();
	}
}
