package com.youku.player;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the video player SDK's base configuration (SDK not available here): the app
 * subclasses it to give the player its download path and cache screens.
 */
public abstract class YoukuPlayerBaseConfiguration {

    protected final Context context;

    public YoukuPlayerBaseConfiguration(Context context) {
        this.context = context;
    }

    public abstract String configDownloadPath();

    public abstract Class<? extends Activity> getCachedActivityClass();

    public abstract Class<? extends Activity> getCachingActivityClass();
}
