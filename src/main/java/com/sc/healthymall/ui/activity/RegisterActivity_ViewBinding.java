/*
 * Fills twelve view fields of a RegisterActivity from a source view. Four of them get a click
 * listener that hands the tapped view to onViewClicked, so one method can tell them apart by id.
 * The four clickable views are also kept in this object, so unbind can detach their listeners
 * after clearing the activity's fields. Construction needs every listed id to be present, and
 * unbind must be called only once.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

/**
 * Binds RegisterActivity's views and routes taps on tv_sendCode, tv_select_city, btn_register and
 * tv_protocol to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second call is rejected.
   */
  private RegisterActivity target;

  /**
   * The clickable views, kept so unbind can remove their listeners.
   */
  private View tvSendCodeView;
  private View tvSelectCityView;
  private View tvProtocolView;
  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Using the decor view as the root lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the uncast result of findRequiredView, which then
    // serves both the field and the listener.
    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // findRequiredView is used here instead of findRequiredViewAsType because the plain View is
    // also needed for setOnClickListener and the stored reference. castView then checks the type
    // for the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until it re-enables itself on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is forwarded, so onViewClicked can switch on its id for all four
        // views.
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rbShopper = Utils.findRequiredViewAsType(source, R.id.rb_shopper, "field 'rbShopper'", RadioButton.class);
    target.rbMerchant = Utils.findRequiredViewAsType(source, R.id.rb_merchant, "field 'rbMerchant'", RadioButton.class);
    target.rgSelectStatus = Utils.findRequiredViewAsType(source, R.id.rg_select_status, "field 'rgSelectStatus'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    tvSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above, before any field or
    // listener is touched again.
    this.target = null;

    target.etPhoneNumber = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.rbShopper = null;
    target.rbMerchant = null;
    target.rgSelectStatus = null;
    target.tvSelectCity = null;
    target.tvProtocol = null;
    target.btnRegister = null;
    target.toolbar = null;
    target.tvTitleName = null;

    // The listeners capture the activity. Removing them after the fields are nulled drops the
    // views' last hold on it, and the stored references are then cleared too.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvSelectCityView.setOnClickListener(null);
    tvSelectCityView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
