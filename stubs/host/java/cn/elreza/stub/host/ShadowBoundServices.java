package cn.elreza.stub.host;

import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Host stand-in: on a device, binding to a service of the app's own manifest creates that service once and hands
 * its onBind binder to the connection. Robolectric hands a null binder unless told; this shadow does what Android
 * does for the app's own services.
 */
@Implements(Instrumentation.class)
public class ShadowBoundServices extends ShadowInstrumentation {

    private final Map<String, IBinder> binders = new HashMap<>();

    @Override
    protected ServiceConnectionDataWrapper getServiceConnectionDataWrapper(Intent intent) {
        ServiceConnectionDataWrapper given = super.getServiceConnectionDataWrapper(intent);
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (given.binderForBindService != null || info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
            return given;
        }
        String name = info.serviceInfo.name;
        if (!binders.containsKey(name)) {
            try {
                Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                binders.put(name, service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return new ServiceConnectionDataWrapper(new ComponentName(app.getPackageName(), name), binders.get(name));
    }
}
