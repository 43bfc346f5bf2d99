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
 * Binds the activity's view fields and sends btn_circulate clicks to onViewClicked. unbind undoes
 * both.
 */
public class CirculateActivity_ViewBinding implements Unbinder {
  private CirculateActivity target;

  private View btnCirculateView;

  @UiThread
  public CirculateActivity_ViewBinding(CirculateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirculateActivity_ViewBinding(final CirculateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_circulate, "field 'btnCirculate' and method 'onViewClicked'");
    target.btnCirculate = Utils.castView(view, R.id.btn_circulate, "field 'btnCirculate'", Button.class);
    btnCirculateView = view;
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
    CirculateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.tvBalance = null;
    target.etPhone = null;
    target.etSum = null;
    target.btnCirculate = null;

    btnCirculateView.setOnClickListener(null);
    btnCirculateView = null;
  }
}
