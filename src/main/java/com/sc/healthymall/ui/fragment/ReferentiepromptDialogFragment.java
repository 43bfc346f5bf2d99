/*
 * Builds an alert with a confirm and a cancel button, and only confirm reaches the host, through
 * the listener captured in onAttach. Attaching to an activity that does not implement
 * OnDialogListener throws ClassCastException at attach time, before any dialog shows.
 */
package com.sc.healthymall.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Prompt shown to a user without real-name verification; its button tells the host activity, which
 * must implement OnDialogListener.
 */
public class ReferentiepromptDialogFragment extends DialogFragment {

    public interface OnDialogListener {
        void onDialogClick();
    }

    public OnDialogListener mlistener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mlistener = (OnDialogListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("您还未完成实名认证，实名认证后才能提现")
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert closes itself after this callback, as an AlertDialog button
                        // does.
                        mlistener.onDialogClick();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
