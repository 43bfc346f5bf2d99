/*
 * Looks up the activity's views under a root view, assigns them to its bound fields, and wires the
 * new-address button to onViewClicked. unbind reverses this and may be called only once.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.MultiStateView;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View btnNewAddressView;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, so the layout
    // must contain all six bound views.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_new_address, "field 'btnNewAddress' and method 'onViewClicked'");
    target.btnNewAddress = Utils.castView(view, R.id.btn_new_address, "field 'btnNewAddress'", Button.class);
    btnNewAddressView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one is
    // handled, so rapid taps start the new-address screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.mRecycleView = null;
    target.multiStateView = null;
    target.swipeRefresh = null;
    target.btnNewAddress = null;

    // The listener is removed so the button no longer holds the activity through it.
    btnNewAddressView.setOnClickListener(null);
    btnNewAddressView = null;
  }
}
