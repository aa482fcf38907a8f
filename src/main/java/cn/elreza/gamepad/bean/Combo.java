/*
 * Parses a JSON array of steps into a Stack of Combo$Event with Gson and plays them back. launch
 * prints each step in order and sleeps for its duration. It checks a shared cancel flag before
 * each step, which cancle sets and reset clears, so the same Combo can be launched again.
 */
package cn.elreza.gamepad.bean;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public class Combo {
    public static final String DEFAULT_JOSN_COMMBO_SEQUENCE = "[{\"code\":20,\"action\":0,\"duration\":20,\"des\":\"↓\"},{\"code\":22,\"action\":0,\"duration\":30,\"des\":\"→\"},{\"code\":20,\"action\":1,\"duration\":20,\"des\":\"↓\"},{\"code\":100,\"action\":0,\"duration\":30,\"des\":\"Y\"},{\"code\":22,\"action\":1,\"duration\":30,\"des\":\"→\"},{\"code\":100,\"action\":1,\"duration\":20,\"des\":\"Y\"}]";
    /**
     * An AtomicBoolean, so a cancel set from another thread is visible to the thread running
     * launch.
     */
    private AtomicBoolean isCancle = new AtomicBoolean(false);
    public Stack<Combo$Event> mCommboSequence;

    public Combo(String json_commbo_sequence) {
        // The token supplies the full generic type, so Gson builds Combo$Event elements rather
        // than generic maps.
        this.mCommboSequence = (Stack) new Gson().fromJson(json_commbo_sequence, new ComboSequenceToken(this).getType());
    }

    public static void main(String[] args) {
        // Starts a ComboThread with this combo, then runs launch on the current thread.
        Combo combo = new Combo(DEFAULT_JOSN_COMMBO_SEQUENCE);
        new ComboThread(combo).start();
        combo.launch();
    }

    public void cancle() {
        // This interrupts the thread that calls cancle, which is not necessarily the thread
        // sleeping in launch.
        Thread.currentThread().interrupt();
        this.isCancle.set(true);
    }

    public void launch() {
        // A Stack iterator walks from the bottom up, so steps play in JSON array order. With the
        // default sequence that is six steps and 20+30+20+30+30+20 = 150 ms of sleep.
        Iterator it = this.mCommboSequence.iterator();
        while (it.hasNext()) {
            Combo$Event event = (Combo$Event) it.next();
            if (this.isCancle.get()) {
                System.out.println("combo be cancle");
                return;
            }
            System.out.println(event);
            try {
                Thread.sleep((long) event.duration);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void reset() {
        this.isCancle.set(false);
    }
}
