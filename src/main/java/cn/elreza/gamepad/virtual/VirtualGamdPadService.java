/*
 * Android Service that creates an IVGPSImp in onCreate, returns its binder from onBind and tears
 * it down in onDestroy. The static helpers bind a ServiceConnection to it from the same package
 * and unbind it again.
 */
package cn.elreza.gamepad.virtual;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.elreza.gamepad.GamePadManager;

public class VirtualGamdPadService extends Service {
	private IVGPS mIVGPS;

	public static boolean bindServiceAsAPP(Context context,ServiceConnection mServiceConnection){
		boolean result=false;
		try {
			Intent intent=new VGPIntent();
			// Limiting the intent to this app's package makes it resolve only to the service
			// shipped in this package.
			intent.setPackage(context.getPackageName());
			// BIND_AUTO_CREATE starts the service if it is not running; any exception is printed
			// and leaves the result false.
			result=context.bindService(intent, mServiceConnection,Context.BIND_AUTO_CREATE);
			System.out.println("bindService"+result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}
	public static boolean unbindServiceConnect(Context context,ServiceConnection mServiceConnection){
		// Returns true whenever unbindService returns; an IllegalArgumentException for a
		// connection that is not bound propagates to the caller.
		context.unbindService(mServiceConnection);
		return true;
	}
	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("onBind:"+this.getApplication().getPackageName()+":"+intent.getAction()+"thread:"+Thread.currentThread().getId());
		// onCreate runs before any onBind, so mIVGPS is already set here; an intent with a
		// different action gets null.
		return mIVGPS.onAPPBind(intent);
	}
	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("onUnbind:"+intent);
		return super.onUnbind(intent);
	}
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		System.out.println("onRebind:"+this.getApplication().getPackageName()+":"+intent.getAction()+"thread:"+Thread.currentThread().getId());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("onStartCommand:"+intent);
		return START_STICKY_COMPATIBILITY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GamePadManager.getInstance(getApplication());
		mIVGPS=new IVGPSImp(this.getApplicationContext());
		System.out.println("onCreate:"+this.getApplication().getPackageName());
	}

	@Override
	public void onDestroy() {
		mIVGPS.destory();
		mIVGPS=null;
		System.out.println("onDestroy");
		stopSelf();
		super.onDestroy();
	}

}
