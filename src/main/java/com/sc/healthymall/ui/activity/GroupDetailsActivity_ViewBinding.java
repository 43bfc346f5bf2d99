/*
 * Finds the group-details activity's toolbar, profile text views, avatar, rate input and set-rate
 * button in a view tree and assigns them to its fields. A press on the button calls the activity's
 * no-argument onViewClicked. unbind may run only once; it clears every bound field and detaches
 * the button's listener.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  private GroupDetailsActivity target;

  /**
   * The button is held separately so its listener can still be removed after target.btnSetRate is
   * nulled.
   */
  private View btnSetRateView;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Searching from the decor view covers the whole window content, and a required id that is
    // missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.tvHigherAgent = Utils.findRequiredViewAsType(source, R.id.tv_higherAgent, "field 'tvHigherAgent'", TextView.class);
    target.tvHigherCompany = Utils.findRequiredViewAsType(source, R.id.tv_higherCompany, "field 'tvHigherCompany'", TextView.class);
    target.tvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_totalSales, "field 'tvTotalSales'", TextView.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'etRate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_setRate, "field 'btnSetRate' and method 'onViewClicked'");
    target.btnSetRate = Utils.castView(view, R.id.btn_setRate, "field 'btnSetRate'", Button.class);
    btnSetRateView = view;
    // The handler takes no view argument because this is the only clickable view. The debouncing
    // listener drops rapid repeat presses.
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
    GroupDetailsActivity target = this.target;
    // target is nulled on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvRegisterTime = null;
    target.tvHigherAgent = null;
    target.tvHigherCompany = null;
    target.tvTotalSales = null;
    target.etRate = null;
    target.btnSetRate = null;

    btnSetRateView.setOnClickListener(null);
    btnSetRateView = null;
  }
}
