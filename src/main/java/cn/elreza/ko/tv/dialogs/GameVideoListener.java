/*
 * Like changes with the new count, plus replay and exit callbacks, for the game video dialog.
 */
package cn.elreza.ko.tv.dialogs;

public interface GameVideoListener {

    void onLikeChanged(boolean isLiked, int likedSum);

    void onReplay();

    void onExit();

}
