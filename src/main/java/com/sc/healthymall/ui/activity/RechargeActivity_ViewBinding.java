/*
 * Connects the recharge screen's views to fields of RechargeActivity and sends two clicks to its
 * onViewClicked. The two-argument constructor finds each view by id under a source view and stores
 * it in the activity. It also keeps the two clickable views so their listeners can be removed
 * later. unbind then clears every field and listener once, and a second call throws.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View tvExplainView;

  private View btnRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With only the activity given, the lookup root is the window's decor view, so the activity's
    // layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the id is absent or
    // the view has another type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rbBankcard = Utils.findRequiredViewAsType(source, R.id.rb_bankcard, "field 'rbBankcard'", RadioButton.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onViewClicked'");
    target.tvExplain = Utils.castView(view, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    tvExplainView = view;
    // The explain text and the recharge button both call the same onViewClicked with the clicked
    // view. The debouncing listener drops further clicks until the next frame turns clicks back
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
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
    RechargeActivity target = this.target;
    // Clearing this.target before anything else makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.rbZhifubao = null;
    target.rbWeixin = null;
    target.rbBankcard = null;
    target.etSum = null;
    target.tvExplain = null;
    target.btnRecharge = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
