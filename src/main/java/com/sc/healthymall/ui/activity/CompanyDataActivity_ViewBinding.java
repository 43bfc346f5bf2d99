/*
 * Binds a CompanyDataActivity to its layout. The constructor finds each required view by id and
 * stores it, cast to its type, in a field of the activity. The gender label, the address label and
 * the save button get listeners that call the activity's onViewClicked, and those three views are
 * also kept here. unbind, allowed once, clears every activity field and removes the three
 * listeners. A second call throws an IllegalStateException.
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

public class CompanyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private CompanyDataActivity target;

  private View tvSexView;
  private View tvCompanyAddressView;
  private View btnSaveView;

  @UiThread
  public CompanyDataActivity_ViewBinding(CompanyDataActivity target) {
    // Searches from the decor view, so ids are found anywhere in the window; the content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDataActivity_ViewBinding(final CompanyDataActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPrincipal = Utils.findRequiredViewAsType(source, R.id.et_principal, "field 'etPrincipal'", EditText.class);
    View view;
    // The view is fetched untyped first so the same reference can be cast for the field and also
    // receive a listener. A missing id raises an error naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    // Each listener calls onViewClicked, which picks its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'etCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_companyAddress, "field 'tvCompanyAddress' and method 'onViewClicked'");
    target.tvCompanyAddress = Utils.castView(view, R.id.tv_companyAddress, "field 'tvCompanyAddress'", TextView.class);
    tvCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain input fields are only looked up and cast; they get no listener and are not kept for
    // unbind.
    target.etDetailsAddress = Utils.findRequiredViewAsType(source, R.id.et_details_address, "field 'etDetailsAddress'", EditText.class);
    target.etCompanyTel = Utils.findRequiredViewAsType(source, R.id.et_company_tel, "field 'etCompanyTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDataActivity target = this.target;
    // The check makes a repeated unbind fail before the listener fields below are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.etPrincipal = null;
    target.tvSex = null;
    target.etCompanyName = null;
    target.tvCompanyAddress = null;
    target.etDetailsAddress = null;
    target.etCompanyTel = null;
    target.btnSave = null;

    // Listeners are removed through the kept views, since the activity's fields were nulled above.
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvCompanyAddressView.setOnClickListener(null);
    tvCompanyAddressView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
