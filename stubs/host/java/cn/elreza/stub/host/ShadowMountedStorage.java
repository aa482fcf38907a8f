package cn.elreza.stub.host;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host stand-in: a TV box's shared storage is mounted. Robolectric reports it removed unless a test says otherwise,
 * and the app then writes its database and files at the machine's root; here it is mounted, in Robolectric's own
 * temporary folder for the run (the external storage directory Robolectric gives), for the start and every test.
 */
@Implements(Environment.class)
public class ShadowMountedStorage extends ShadowEnvironment {

    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }

    @Implementation
    protected static String getExternalStorageState(File path) {
        return Environment.MEDIA_MOUNTED;
    }
}
