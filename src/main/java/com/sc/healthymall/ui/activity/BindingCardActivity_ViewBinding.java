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

/**
 * Binds the activity's view fields and sends btn_submit clicks to onViewClicked. unbind undoes
 * both.
 */
public class BindingCardActivity_ViewBinding implements Unbinder {
  private BindingCardActivity target;

  private View btnSubmitView;

  @UiThread
  public BindingCardActivity_ViewBinding(BindingCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardActivity_ViewBinding(final BindingCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvCardNumber'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    BindingCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.tvCardholder = null;
    target.tvCardNumber = null;
    target.etPhone = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
