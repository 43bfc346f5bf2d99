/*
 * Connects ApplyForSignedActivity's annotated fields to views found by id under a root view, and
 * routes button clicks to its onViewClicked. Building the binding fills the fields, and unbind
 * sets them to null and removes the listener.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class ApplyForSignedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private ApplyForSignedActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the button.
     */
    private View btnApplySignedView;

    @UiThread
    public ApplyForSignedActivity_ViewBinding(ApplyForSignedActivity target) {
        // Uses the window's decor view as the root, so the ids are searched in the whole content
        // of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyForSignedActivity_ViewBinding(final ApplyForSignedActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the id is not in the layout, and the text passed here names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_applySigned, "field 'btnApplySigned' and method 'onViewClicked'");
        target.btnApplySigned = Utils.castView(view, R.id.btn_applySigned, "field 'btnApplySigned'", Button.class);
        btnApplySignedView = view;
        // The debouncing listener filters rapid repeated taps, so a quick double tap sends one
        // apply request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.spSelectCompany = Utils.findRequiredViewAsType(source, R.id.sp_select_company, "field 'spSelectCompany'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyForSignedActivity target = this.target;
        // Calling unbind twice fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.toolbar = null;
        target.btnApplySigned = null;
        target.spSelectCompany = null;

        // Removing the listener stops a late click from calling into an activity whose fields are
        // already null.
        btnApplySignedView.setOnClickListener(null);
        btnApplySignedView = null;
    }
}
