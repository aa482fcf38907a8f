/*
 * Abstract startup object for the app. init2 publishes this instance as the singleton, then calls
 * initComponents, onInitialized and onCreate in that order, so subclass hooks see networking, file
 * paths, logging and crash handling already configured. handleCrash serves both crashes and normal
 * exit: it stops the first running service of the app's package and stops the log thread. It then
 * either passes the exception to the previous default handler or, with no exception, runs the exit
 * callback two seconds later.
 */
package cn.elreza.ko;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.elreza.ko.crash.CrashHandler;
import cn.elreza.ko.resource.ByteConstants;
import cn.elreza.ko.resource.ResourceInitializer;
import cn.elreza.ko.resource.SignatureUtils;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetRequestCacheManager;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.util.List;

/**
 * KO平台启动类.
 */
public abstract class AppBootstrap {

	/**
	 * 返回应用启动信息的单例
	 */
	public static AppBootstrap getInstance() {
		// Null until init2 has run.
		return instance;
	}

	static final Logger logger = Logger.getLogger(AppBootstrap.class);

	public static AppBootstrap instance;
	public Application application;
	public boolean debugMode = true;
	private Thread.UncaughtExceptionHandler defaultExceptionHandler;
	private CrashHandler crashHandler;

	/**
	 * 返回应用ID
	 * 
	 * @return
	 */
	public abstract int getAppId();

	/**
	 * 返回当前模块的所在的渠道
	 * 
	 * @return
	 */
	public abstract String getChannel();

	/**
	 * 返回是否对DEBUG模式的标志
	 * 
	 * @return
	 */
	public abstract boolean isDebugMode();

	public void init2(Application application) {
		ResourceInitializer.init();
		this.application = application;
		// getInstance() returns null before this assignment.
		AppBootstrap.instance = this;

		initComponents();
		onInitialized();
		onCreate(application);
	}

	/**
	 * 应用创建完成(组件初始化之后)时调用, 子类在此启动各自的模块
	 */
	public void onCreate(Application application) {
	}

	public void exit(ExitCallback callback) {
		// A null throwable selects the delayed exit path of handleCrash.
		this.handleCrash(null, callback);
	}

	public final void handleCrash(Throwable ex, final ExitCallback callback) {
		// stop service
		ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, but the loop stops after the first one
		// that belongs to this package.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo service : services) {
			if (application.getPackageName().equals(service.service.getPackageName())) {
				Intent intent = new Intent();
				intent.setComponent(service.service);
				application.stopService(intent);
				break;
			}
		}
		// stop log thread
		Logger.postDestoryLogThread();
		if (ex != null) {
			if (this.defaultExceptionHandler != null) {
				this.defaultExceptionHandler.uncaughtException(Thread.currentThread(), ex);
			}
		} else {
			// new Handler() binds to the calling thread's Looper, so this path must run on a
			// thread that has one, such as the main thread.
			new Handler().postDelayed(new ExitRunnable(this, callback), 2000);
		}
	}

	/**
	 * 系统低内存后引发的事件
	 */
	public void onLowMemory() {
	}

	/**
	 * 初始化应用启动所要用到的各个组件
	 */
	public void initComponents() {
		// 初始化KOLib网络请求模块
		NetWorkManager.getInstance().init(application);
		debugMode = isDebugMode();
		String channel = AppUtils.getKOChannel(application);
		// Plugins and one specific channel keep their channel name as the sub-id; all others use
		// "Default".
		String subId = !AppUtils.isAsPlugin(application) && !"Tencent_TVGame".equals(channel) ? "Default" : channel;
		FileSystemUtils.config(14, subId);
		// The flag is set only by MigrationListener.onSuccess, so a failed migration runs again on
		// the next start.
		if (!SharedPreferenceUtils.getBoolean(application, "kobox_dir_migrated", false)) {
			//migrate old dirs
			FileSystemBasicUtils.migrateOldRootDirs(application, new MigrationListener(this));
		}
		// 校验签名
		this.checkIntegrity();
		// start logthread
		Logger.startLogThread();
		// 设置崩溃报告
		this.defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		this.crashHandler = this.createCrashHandler();
		Thread.setDefaultUncaughtExceptionHandler(this.crashHandler);
		KORequestWorker.appVersionCode = cn.elreza.ko.util.AppUtils.getVersionCode(this.application);
		String cacheDirPath = getCacheDirPath();
		// getCacheDirPath returns an empty string when there is no application or cache dir, which
		// selects the overload without an explicit path.
		if (TextUtils.isEmpty(cacheDirPath)) {
			NetRequestCacheManager.configSaveDirPath(this.application);// 设置缓存文件夹
		} else {
			NetRequestCacheManager.configSaveDirPath(this.application, cacheDirPath);// 设置缓存文件夹
		}
	}

	/**
	 * 初始化所有的组件后触发调用
	 */
	public void onInitialized() {
	}

	public String getCacheDirPath() {
		if (this.application != null && this.application.getCacheDir() != null) {
			return this.application.getCacheDir().getAbsolutePath();
		}
		return "";
	}

	public void onCleanup() {

	}

	/**
	 * 创建崩溃处理
	 */
	protected CrashHandler createCrashHandler() {
		// The handler is also stored in the field; initComponents installs whatever this method
		// returns as the default uncaught exception handler.
		this.crashHandler = new CrashHandler(application.getApplicationContext());
		return this.crashHandler;
	}

	/**
	 * 检查应用签名, 校验失败时退出
	 */
	protected void checkIntegrity() {
		// The signature is verified only when isSignatureValid() returns false; a failed
		// verification calls exit(null), which stops services and logging.
		if (!isSignatureValid()) {
			if (!SignatureUtils.verify(SignatureUtils.getSignature(application), ByteConstants.EMPTY_BYTES)) {
				exit(null);
			}
		}
	}

	/**
	 * 返回为true时跳过签名校验
	 */
	public abstract boolean isSignatureValid();

}
