package cn.elreza.battle.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in (Robolectric shadow) that keeps CalviLioEngine from loading the native lobby
 * library: its natives are shadowed by {@link ShadowKoBattleJniJNI} and {@link ShadowJNIHelper}.
 */
@Implements(className = "com.calvilio.engine.sdk.CalviLioEngine", isInAndroidSdk = false)
public class ShadowCalviLioEngine {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
