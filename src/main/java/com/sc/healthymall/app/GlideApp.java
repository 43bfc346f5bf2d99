/*
 * Static shorthand for Glide.with. Each overload calls the matching Glide.with overload, so the
 * manager follows that context's, activity's or fragment's lifecycle, and casts the result to
 * GlideRequests.
 */
package com.sc.healthymall.app;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for GlideRequests. The casts hold because GeneratedAppGlideModuleImpl makes Glide build
 * every request manager as a GlideRequests.
 */
public final class GlideApp {
    /**
     * Private, so no instance can be made; only the static methods are used.
     */
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // If a manager was not built as a GlideRequests, this cast throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
