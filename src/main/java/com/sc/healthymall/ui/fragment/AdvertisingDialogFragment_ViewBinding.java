/*
 * Wires AdvertisingDialogFragment's two ImageView fields to views in the inflated layout, and
 * sends clicks on both of them to its onViewClicked. The constructor does the lookups and sets the
 * listeners, and unbind undoes all of it and may run only once.
 */
package com.sc.healthymall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class AdvertisingDialogFragment_ViewBinding implements Unbinder {
    private AdvertisingDialogFragment target;

    private View ivAdvertisingView;
    private View tvCancleView;

    @UiThread
    public AdvertisingDialogFragment_ViewBinding(final AdvertisingDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'ivAdvertising' and method 'onViewClicked'");
        target.ivAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
        ivAdvertisingView = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so one
        // tap cannot call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both views pass the clicked view itself, and onViewClicked tells them apart by
                // its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", ImageView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AdvertisingDialogFragment target = this.target;
        // A second unbind finds target already null and throws, so a fragment must not unbind
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdvertising = null;
        target.tvCancle = null;

        // Removing the listeners drops the anonymous listeners that still hold the fragment
        // reference.
        ivAdvertisingView.setOnClickListener(null);
        ivAdvertisingView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
    }
}
