/*
 * One step of a combo sequence, filled from JSON: the key code, the action, a label used only for
 * printing, and a sleep duration in milliseconds.
 */
package cn.elreza.gamepad.bean;

public class Combo$Event {
    public int action;
    public int code;
    public String des;
    public int duration;

    public String toString() {
        return String.format("Commbo:des[%s],code[%d],action[%d],duration[%d]", new Object[]{this.des, Integer.valueOf(this.code), Integer.valueOf(this.action), Integer.valueOf(this.duration)});
    }
}
