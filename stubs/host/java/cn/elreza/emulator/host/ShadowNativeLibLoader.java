package cn.elreza.emulator.host;

import cn.elreza.ko.resource.ResourceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host stand-in for loading the engines' native libraries: this host cannot System.load a device
 * .so, so a library counts as loaded when its file is where ResourceManager looks for it (the app's
 * native library dir, or the downloaded files/kolibs, or anywhere when dynamic loading is off, as
 * System.loadLibrary would find a built-in one). The cores' shadows ask isLoaded before working.
 */
@Implements(ResourceManager.class)
public class ShadowNativeLibLoader {
    static final Set<String> loaded = ConcurrentHashMap.newKeySet();

    @RealObject
    ResourceManager realObject;

    public static boolean isLoaded(String libName) {
        return loaded.contains(libName);
    }

    public static void reset() {
        loaded.clear();
    }

    @Implementation
    protected void loadNativeLib(String libName, String libFileName) {
        if (!realObject.dynamicLoadEnabled) {
            loaded.add(libName);
            return;
        }
        String dynamicDir = ReflectionHelpers.getField(realObject, "dynamicLoadDir");
        if ((realObject.nativeLibDir != null && new File(realObject.nativeLibDir, libFileName).exists())
                || (dynamicDir != null && new File(dynamicDir, libFileName).exists())) {
            loaded.add(libName);
        }
    }
}
