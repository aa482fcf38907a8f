/*
 * Wraps an AnimationController as a Runnable whose run passes it to the static
 * AnimationController.runPending.
 */
package cn.elreza.ko.design;

final class ForwardRunnable implements Runnable {
    final AnimationController controller;

    ForwardRunnable(AnimationController animationController) {
        this.controller = animationController;
    }

    @Override
    public final void run() {
        AnimationController.runPending(this.controller);
    }
}
