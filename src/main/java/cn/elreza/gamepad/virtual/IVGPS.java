/*
 * Hands out a binder for a bind Intent and releases resources through destory.
 */
package cn.elreza.gamepad.virtual;

import android.content.Intent;

public interface IVGPS {

    IVGPAidl$Stub onAPPBind(Intent intent);

    void destory();
}
