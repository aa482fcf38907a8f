/*
 * Restarts a PartOfPictureImageView's panning from offset zero. It posts the scroller only when it
 * is not already running, so two pan loops never run together.
 */
package cn.elreza.ko.tv.views;

final class PictureScrollResetRunnable implements Runnable {
    final PartOfPictureImageView owner;

    PictureScrollResetRunnable(PartOfPictureImageView partOfPictureImageView) {
        owner = partOfPictureImageView;
    }

    @Override
    public final void run() {
        if (owner.scroller != null) {
            owner.scroller.offset = 0;
            PictureScrollRunnable scrollRunnable = owner.scroller;
            if (!scrollRunnable.running) {
                scrollRunnable.handler.post(scrollRunnable);
                // run() only works while this flag is true, so the posted loop proceeds only
                // because it is set here.
                scrollRunnable.running = true;
            }
        }
    }
}
