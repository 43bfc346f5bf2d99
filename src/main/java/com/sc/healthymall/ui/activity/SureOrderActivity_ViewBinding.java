/*
 * Wires SureOrderActivity's annotated fields to views in its layout and connects the submit button
 * to onViewClicked. The constructor looks up each view in the given root and assigns it straight
 * into the activity's package-visible fields. unbind reverses this and must be called only once.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.MultiStateView;

public class SureOrderActivity_ViewBinding implements Unbinder {
  private SureOrderActivity target;

  private View tvUpOrderView;

  @UiThread
  public SureOrderActivity_ViewBinding(SureOrderActivity target) {
    // Uses the window's decor view as the root, so every view is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // A plain view lookup is done first because the same view supplies both the tvUpOrder field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_up_order, "field 'tvUpOrder' and method 'onViewClicked'");
    target.tvUpOrder = Utils.castView(view, R.id.tv_up_order, "field 'tvUpOrder'", TextView.class);
    // The submit view is kept so unbind can detach its listener after the activity's field has
    // been cleared.
    tvUpOrderView = view;
    // ButterKnife's debouncing listener drops clicks arriving in quick succession, so a double tap
    // opens the payment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureOrderActivity target = this.target;
    // Clearing target to null makes a second unbind call fail with this exception instead of
    // acting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.mRecycleView = null;
    target.multiStateView = null;
    target.swipeRefresh = null;
    target.tvUpOrder = null;
    target.tvTotal = null;

    // Removing the listener breaks the listener's hold on the activity once the bindings are gone.
    tvUpOrderView.setOnClickListener(null);
    tvUpOrderView = null;
  }
}
