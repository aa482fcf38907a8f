/*
 * Callback through which item views report each key press, along with the view that received it.
 */
package cn.elreza.ko.tv.arena.view;

import android.view.KeyEvent;
import android.view.View;

public interface BattleItemKeyDownListener {

    public void onItemKeyDown(int keyCode, KeyEvent event, View view);
}
