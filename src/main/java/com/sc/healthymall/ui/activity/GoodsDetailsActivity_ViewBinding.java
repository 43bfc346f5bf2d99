/*
 * Finds the goods-details activity's title, toolbar, web view and four text views in a view tree
 * and assigns them to the activity's fields. It also sends clicks on those four text views to the
 * activity's single onViewClicked(View) handler. The constructor does every lookup and listener
 * setup, and unbind reverses them and may run only once. The four clickable views are also held
 * here, so their listeners can still be detached after the activity's fields are cleared.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  /**
   * These are kept apart from the activity's typed fields because unbind nulls those fields before
   * it removes the listeners.
   */
  private View tvCollectView;
  private View tvAddCarView;
  private View tvPayView;
  private View tvServiceView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // The window's decor view is the search root, so each id must appear somewhere in the
    // activity's content; a required id that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
    // Each clickable view is found once, cast to TextView and stored. The listener passes the
    // clicked view through, so onViewClicked can tell the four apart by id, and the debouncing
    // listener filters out rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // The first call nulls target, so a second call lands here and throws; the binding can be used
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.mWebView = null;
    target.tvCollect = null;
    target.tvAddCar = null;
    target.tvPay = null;
    target.tvService = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
  }
}
