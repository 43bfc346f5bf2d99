/*
 * Connects the save-list activity's fields to views of its layout by id and routes clicks on the
 * delete text to onViewClicked; unbind reverses both. Each lookup fails at once if the id is
 * absent or the view has a different type.
 */
package com.sc.healthymall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.MultiStateView;

public class CarShopCollectActivity_ViewBinding implements Unbinder {
  private CarShopCollectActivity target;

  private View tvDeleteView;

  @UiThread
  public CarShopCollectActivity_ViewBinding(CarShopCollectActivity target) {
    // The single-argument form uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShopCollectActivity_ViewBinding(final CarShopCollectActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    // The delete view is kept in a field of its own so that unbind can detach its click listener.
    View view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps a
    // double tap from sending two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShopCollectActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.multiStateView = null;
    target.swipeRefresh = null;
    target.cbSelectAll = null;
    target.tvDelete = null;
    target.rlDel = null;
    target.tvTitleName = null;
    target.toolbar = null;

    // Detaching the listener drops the reference from the view back to the activity.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
