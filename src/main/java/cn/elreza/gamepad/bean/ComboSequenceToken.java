/*
 * Gson type token for a Stack of Combo$Event, used by Combo's constructor to parse its sequence
 * JSON.
 */
package cn.elreza.gamepad.bean;

import com.google.gson.reflect.TypeToken;

import java.util.Stack;

final class ComboSequenceToken extends TypeToken<Stack<Combo$Event>> {
    final Combo combo;

    ComboSequenceToken(Combo combo) {
        this.combo = combo;
    }
}
