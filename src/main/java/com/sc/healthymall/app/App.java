/*
 * Keeps a static reference to the running application, set in onCreate. Activities are tracked
 * through lifecycle callbacks: each is added when created and removed when destroyed. The list
 * therefore holds the activities not yet destroyed, in creation order.
 */
package com.sc.healthymall.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a static handle on itself, and the open activities so exitApp can close them all.
 */
public class App extends Application {
    private static App app;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static App getAppContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        // Loops over a copy, so a removal from activities during the loop cannot throw
        // ConcurrentModificationException. finish() only asks an activity to close; each one
        // leaves the list later, in onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
