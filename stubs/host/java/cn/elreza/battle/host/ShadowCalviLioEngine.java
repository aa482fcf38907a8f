package cn.elreza.battle.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in (Robolectric shadow) that keeps CalviLioEngine from loading the native lobby
 * library: its natives are shadowed by {@link ShadowKoBattleJniJNI} and {@link ShadowJNIHelper}.
 * A shadowed class reads Robolectric's clock, so its package is instrumented too
 * (robolectric.properties): the login thread then stamps its login on the same clock.
 */
@Implements(className = "com.calvilio.engine.sdk.CalviLioEngine", isInAndroidSdk = false)
public class ShadowCalviLioEngine {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
