/*
 * Looks up MyBrokerageActivity's ten bound views by id and wires the query icon and the withdraw
 * button to its onViewClicked through a DebouncingOnClickListener. The two clickable views are
 * also kept in fields of this class, so unbind can detach their listeners after the target's
 * fields have been nulled. unbind clears target first, so it works once and any repeat call throws
 * IllegalStateException.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class MyBrokerageActivity_ViewBinding implements Unbinder {
  private MyBrokerageActivity target;

  /**
   * Kept so unbind can remove the click listener after target.ivQuery has already been set to
   * null.
   */
  private View ivQueryView;

  private View btnWithdrawView;

  @UiThread
  public MyBrokerageActivity_ViewBinding(MyBrokerageActivity target) {
    // Searches the whole window, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBrokerageActivity_ViewBinding(final MyBrokerageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView and castView are used instead of the one-step lookup because the untyped
    // view is also needed for the listener. The description names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_query, "field 'ivQuery' and method 'onViewClicked'");
    target.ivQuery = Utils.castView(view, R.id.iv_query, "field 'ivQuery'", ImageView.class);
    ivQueryView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvTodyIncome = Utils.findRequiredViewAsType(source, R.id.tv_tody_income, "field 'tvTodyIncome'", TextView.class);
    target.tvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulatedIncome, "field 'tvAccumulatedIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    // Same wiring as the query icon; both views route into the one onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rbBankcard = Utils.findRequiredViewAsType(source, R.id.rb_bankcard, "field 'rbBankcard'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBrokerageActivity target = this.target;
    // A repeat unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.ivQuery = null;
    target.tvSum = null;
    target.tvTodyIncome = null;
    target.tvAccumulatedIncome = null;
    target.btnWithdraw = null;
    target.rbZhifubao = null;
    target.rbWeixin = null;
    target.rbBankcard = null;

    // Uses the saved view references, since the target's own fields were nulled just above.
    ivQueryView.setOnClickListener(null);
    ivQueryView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
