/*
 * Keeps a stack of activities for each plugin, keyed by the plugin's package name, and uses those
 * stacks to decide whether an incoming intent can go to an activity that already exists.
 * recordActivity pushes an activity, removeActivity drops one by class name, and dispatchIntent
 * inspects or unwinds the stack according to a flag. One shared instance, created by Holder, is
 * reached through getInstance.
 */
package cn.elreza.ko.plugin.framework.manager;

import android.app.Activity;
import android.content.Intent;

import cn.elreza.ko.plugin.framework.bean.ActivityStack;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.util.concurrent.ConcurrentHashMap;

public class ActivityStackManager {

    private final static String TAG = ActivityStackManager.class.getSimpleName();

    /**
     * One stack per plugin package name, created by the first recordActivity for that name; the
     * concurrent map lets different threads look up and store stacks.
     */
    private ConcurrentHashMap<String, ActivityStack> activityStacks = new ConcurrentHashMap<String, ActivityStack>();

    /**
     * Package-private so Holder can construct the shared instance.
     */
    ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return Holder.INSTANCE;
    }

    public void recordActivity(String packageName, Activity activity) {
        new StringBuilder("record :").append(packageName).append(" class : ").append(activity.getClass().getName());
        ActivityStack activityStack = activityStacks.get(packageName);
        if (activityStack == null) {
            activityStack = new ActivityStack();
        }
        activityStack.push(activity);
        // The put is needed to store a newly created stack; for an existing stack it replaces the
        // entry with the same object.
        activityStacks.put(packageName, activityStack);
    }

    public void removeActivity(String packageName, String pluginActivityName) {
        new StringBuilder("remove : ").append(packageName).append(" class : ").append(pluginActivityName);
        ActivityStack activityStack = activityStacks.get(packageName);
        if (activityStack != null) {
            // A package with no recorded stack is ignored, so removing before any recordActivity
            // does nothing.
            activityStack.remove(pluginActivityName);
        }
    }

    /**
     * Delivers the intent to an activity already on the plugin's stack.
     *
     * @return false if the intent was delivered to an existing activity, true otherwise.
     */
    public boolean dispatchIntent(String packageName, String pluginActivityName, int flag, Intent intent) {
        boolean result = true;
        // Flag 1 checks only the top activity, flag 2 finishes every activity above the first
        // match from the top, and flag 3 or any other value returns true, meaning nothing was
        // delivered.
        switch (flag) {
            case 1:
                ActivityStack activityStack = activityStacks.get(packageName);
                if (activityStack != null) {
                    Activity target = activityStack.peek();
                    if (target.getClass().getName().equals(pluginActivityName)) {
                        new StringBuilder("peek : ").append(target.getClass().getName());
                        // Through reflection the target is paused, given the intent, then resumed,
                        // in that order.
                        Reflector.wrap(target).invokeNoArgs("performPause");
                        Reflector.wrap(target).callMethod("onNewIntent", new Object[]{intent});
                        Reflector.wrap(target).invokeNoArgs("onResume");
                        result = false;
                    }
                }
                break;
            case 2:
                activityStack = activityStacks.get(packageName);
                if (activityStack != null && activityStack.contains(pluginActivityName)) {
                    Activity target = activityStack.peek();
                    // The loop ends because contains confirmed the name is on the stack; e.g.
                    // stack A, B, C with C on top and target A pops and finishes C, then B, then
                    // delivers to A.
                    while (!target.getClass().getName().equals(pluginActivityName)) {
                        new StringBuilder("peek : ").append(target.getClass().getName());
                        activityStack.pop();
                        target.finish();
                        target = activityStack.peek();
                    }
                    Reflector.wrap(target).callMethod("onNewIntent", new Object[]{intent});
                    result = false;
                }
                break;
            case 3:
                break;
            default:
                result = true;

        }
        return result;
    }
}
