/*
 * One shared object that pairs an IntentFilter for the close-system-dialogs broadcast with a
 * SystemDialogReceiver pointing back to it; the receiver reads listener from here. Nothing here
 * registers the receiver; callers take both public fields for that.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.content.IntentFilter;

import cn.elreza.ko.log.Logger;

/**
 * 系统窗口点击事件监听器.
 */
public class SystemDialogMonitor {
    /**
     * 监听广播Action类型(非对外Api).
     */
    public IntentFilter closeDialogFilter;
    /**
     * BroadcastReceiver(非对外Api).
     */
	/*
	 * IntentFilter用作添加intent过滤条件 Intent action
	 * 有Intent发送,接收
	 * BroadcastReceiver用来接收intent,setAction()方法设置filter类型
	 */
    public SystemDialogReceiver receiver;
    /**
     * 关闭监听.
     */
    DialogCloseListener listener;
    public Context context;
    private static SystemDialogMonitor instance;
    static final Logger logger = Logger.getLogger(SystemDialogMonitor.class);

    /**
     * 构造函数.
     */
    private SystemDialogMonitor() {
        this.closeDialogFilter = new IntentFilter(
                "android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.receiver = new SystemDialogReceiver(this);
    }

    /**
     * 获取实例对象.
     *
     * @return the instance
     */
    public static SystemDialogMonitor getInstance() {
        SystemDialogMonitor systemdialogmonitor;
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // keeps two racing first callers from building two monitors.
        if (SystemDialogMonitor.instance != null) {
            systemdialogmonitor = SystemDialogMonitor.instance;
        } else {
            synchronized (SystemDialogMonitor.class) {
                if (SystemDialogMonitor.instance == null) {
                    SystemDialogMonitor.instance = new SystemDialogMonitor();
                }
                systemdialogmonitor = SystemDialogMonitor.instance;
            }
        }
        return systemdialogmonitor;
    }
}
