/*
 * Binds a PerformanceFragment's RecyclerView and MultiStateView fields to views in its layout by
 * id. Binding fails with an exception if either view is missing or has the wrong type. unbind
 * nulls both fields and may be called only once.
 */
package com.sc.healthymall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.MultiStateView;

public class PerformanceFragment_ViewBinding implements Unbinder {
    private PerformanceFragment target;

    @UiThread
    public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching the fields means any later unbind call hits the
        // IllegalStateException on the line above.
        this.target = null;

        target.mRecycleView = null;
        target.multiStateView = null;
    }
}
