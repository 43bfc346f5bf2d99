package com.sc.healthymall.utils;

import android.widget.Toast;

import com.sc.healthymall.app.App;

/**
 * Short toasts shown with the application's context.
 */
public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
