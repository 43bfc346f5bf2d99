/*
 * Attaches CodeLoginFragment's fields to views found under a given root view and routes clicks on
 * four of them to onViewClicked. The constructor does every lookup and listener setup. unbind
 * undoes them by clearing the fields and detaching the listeners. unbind may run only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.sc.healthymall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class CodeLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CodeLoginFragment target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View sendCodeView;
  private View loginView;
  private View forgetPsdView;
  private View registerView;

  @UiThread
  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the id is missing or the view has the wrong type; the quoted
    // string names the field in that error.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    // Each clickable view gets a ButterKnife debouncing listener that forwards the clicked view to
    // the fragment's single onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLine is declared as a plain View, so it is looked up without a cast and gets no listener.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    forgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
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
    CodeLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a call that comes in during the teardown already
    // sees the bindings as released.
    this.target = null;

    target.etPhoneNumber = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvLine = null;
    target.btnLogin = null;
    target.tvForgetPsd = null;
    target.tvRegister = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPsdView.setOnClickListener(null);
    forgetPsdView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
