/*
 * Shows a titled list of two share targets and reports the tapped one through the listener cast
 * from the host in onAttach; a host that does not implement OnDialogListener fails with
 * ClassCastException on attach.
 */
package com.sc.healthymall.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The share menu: 微信好友 calls the host back with "1", 朋友圈 with "2". The host activity must
 * implement OnDialogListener.
 */
public class ShareDialogFragment extends DialogFragment {

    public interface OnDialogListener {
        void onDialogClick(String flag);
    }

    private OnDialogListener mlistener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mlistener = (OnDialogListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"微信好友", "朋友圈"};
        return new AlertDialog.Builder(getActivity()).setTitle("分享到")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index into items, and tapping an item also
                        // closes the dialog.
                        mlistener.onDialogClick(which == 0 ? "1" : "2");
                    }
                })
                .create();
    }
}
