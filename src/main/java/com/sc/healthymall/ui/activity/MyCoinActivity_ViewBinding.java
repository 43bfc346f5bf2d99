/*
 * Fills MyCoinActivity's six view fields from its layout and attaches a debounced listener to each
 * of the recharge, circulate and withdraw labels. All three listeners call the same onViewClicked,
 * which has to tell them apart by view id. The constructor must run after the layout is set.
 * Unbind nulls the fields and then detaches the listeners, after which the binding cannot be used
 * again.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

/**
 * Binds MyCoinActivity's views and routes taps on tv_recharge, tv_circulate and tv_withdraw to
 * onViewClicked.
 */
public class MyCoinActivity_ViewBinding implements Unbinder {
  private MyCoinActivity target;

  /**
   * The clickable views, kept so unbind can remove their listeners.
   */
  private View tvRechargeView;
  private View tvCirculateView;
  private View tvWithdrawView;

  @UiThread
  public MyCoinActivity_ViewBinding(MyCoinActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tvCoin is bound for display only and gets no listener.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    // A missing id throws before any listener is set; the message names both the field and the
    // method the view was meant to serve.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    // The debouncing listener lets one click through per frame, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup-cast-listen steps as for recharge; the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_circulate, "field 'tvCirculate' and method 'onViewClicked'");
    target.tvCirculate = Utils.castView(view, R.id.tv_circulate, "field 'tvCirculate'", TextView.class);
    tvCirculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; its listener routes to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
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
    MyCoinActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.tvCoin = null;
    target.tvRecharge = null;
    target.tvCirculate = null;
    target.tvWithdraw = null;

    // The listeners are removed through the views kept here, because the activity's fields were
    // nulled just above; this also drops each anonymous listener's reference to the activity.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvCirculateView.setOnClickListener(null);
    tvCirculateView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
