/*
 * Builds an untitled dialog whose only content is a ProgressBar spinner, for callers to show while
 * a request runs and dismiss when it ends.
 */
package com.sc.healthymall.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a request runs.
 */
public class DialogUtils {
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // The window feature must be requested before setContentView adds content, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
