/*
 * Starts the title and container entry animations together on ModifySexActivity, using the
 * animation objects the activity already holds.
 */
package cn.elreza.tv.gamebox;

final class StartSexAnimationsRunnable implements Runnable {

  StartSexAnimationsRunnable(ModifySexActivity activity) {
    this.activity = activity;
  }

  final ModifySexActivity activity;

    @Override
    public final void run() {
        this.activity.titleView.startAnimation(this.activity.titleInAnimation);
        this.activity.containerLayout.startAnimation(this.activity.containerInAnimation);
    }
}
