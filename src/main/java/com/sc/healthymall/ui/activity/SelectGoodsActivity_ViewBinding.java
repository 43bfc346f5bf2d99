/*
 * Assigns seven view fields of a SelectGoodsActivity from a source view and wires tv_search, which
 * has no field of its own, to the no-argument onViewClicked. The search view is held only in this
 * object, so unbind can remove its listener after clearing the activity's fields. unbind works
 * once and throws on a second call.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.MultiStateView;

/**
 * Binds SelectGoodsActivity's views; a tap on tv_search goes to onViewClicked.
 */
public class SelectGoodsActivity_ViewBinding implements Unbinder {
  private SelectGoodsActivity target;

  /**
   * The only reference to the search view, because the activity keeps no field for it.
   */
  private View tvSearchView;

  @UiThread
  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
    // The decor view is the search root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The description names only the method, so a layout without tv_search fails with a message
    // about onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, matching the handler's empty parameter list.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind throws at the check instead of reaching the already-null
    // tvSearchView.
    this.target = null;

    target.toolbar = null;
    target.tvTitleName = null;
    target.llSearch = null;
    target.etKeyword = null;
    target.mRecycleView = null;
    target.multiStateView = null;
    target.swipeRefresh = null;

    // Removing the listener drops its captured reference to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
