/*
 * Connects OtherAccountActivity's view fields to its layout and wires the submit button to
 * onViewClicked. The two-argument constructor looks up each id under source and fails if a view is
 * absent or of the wrong type. The submit button is kept in btnSubmitView so that unbind can
 * remove its listener. unbind throws on a second call, nulls every bound field, and then detaches
 * that listener.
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

public class OtherAccountActivity_ViewBinding implements Unbinder {
  private OtherAccountActivity target;

  /**
   * Kept apart from target.btnSubmit so that the listener can still be removed after the fields
   * are nulled.
   */
  private View btnSubmitView;

  @UiThread
  public OtherAccountActivity_ViewBinding(OtherAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherAccountActivity_ViewBinding(final OtherAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // One lookup serves both the btnSubmit field and the click handler; castView checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores a second tap until the first has been handled, which keeps a
    // quick double tap from sending two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.etName = null;
    target.etTel = null;
    target.tvType = null;
    target.etAccount = null;
    target.btnSubmit = null;
    target.tvTip = null;

    // Clearing the listener drops the reference to the activity that the listener captured.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
