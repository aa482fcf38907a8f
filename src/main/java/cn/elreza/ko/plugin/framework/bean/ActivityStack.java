/*
 * Keeps one plugin's activities in a LinkedList whose head is the top of the stack. Every method
 * is synchronized on the instance, so pushes, pops and name scans from different threads never
 * interleave.
 */
package cn.elreza.ko.plugin.framework.bean;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 一个插件的 Activity 栈，栈顶为最近启动的 Activity
 */
public class ActivityStack {
    private final LinkedList<Activity> activities = new LinkedList<Activity>();

    public synchronized void push(Activity activity) {
        activities.addFirst(activity);
    }

    public synchronized Activity peek() {
        // Gives null instead of throwing when the stack is empty; pop on an empty stack likewise
        // does nothing.
        return activities.peekFirst();
    }

    public synchronized void pop() {
        activities.pollFirst();
    }

    public synchronized boolean contains(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除最上面一个该类的 Activity
     */
    public synchronized void remove(String className) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            // The scan runs from the head, so with two instances of one class only the more
            // recently pushed one is removed.
            if (it.next().getClass().getName().equals(className)) {
                it.remove();
                return;
            }
        }
    }
}
