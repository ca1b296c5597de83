/*
 * Runs once per process before any activity. It stores itself in a static field, starts the shared
 * helpers for storage, preferences, locale and network, and registers lifecycle callbacks. Those
 * callbacks keep ActivityStack matched to the activities that are created and not yet destroyed.
 */
package com.android.superli.btremote.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.base.utils.Utils;

import app.core.ActivityStack;
import app.core.AppInitializer;
import app.core.PrefsStore;
import app.locale.LanguageHelper;
import app.locale.SystemLocaleHelper;

import org.litepal.LitePal;

public class RemoteApplication extends Application {
    /**
     * Stays null until onCreate runs. Code that reads it, such as HidSender.init, must run after
     * the Application exists.
     */
    public static RemoteApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the helper inits, so anything they trigger can already read instance.
        instance = this;
        Utils.init(this);
        PrefsStore.init(this);
        LanguageHelper.applySystemLocale(this);
        SystemLocaleHelper.applyLocale(this);
        // LitePal must be initialized before any LitePalSupport bean, such as FunBean or KeyBean,
        // is saved or queried.
        LitePal.initialize(this);
        AppInitializer.initNetwork(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation and removed on destruction, so the stack holds only live
                // activities. The other callbacks are empty because the interface requires them.
                ActivityStack.instance.addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.instance.removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
