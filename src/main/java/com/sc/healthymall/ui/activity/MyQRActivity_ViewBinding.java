/*
 * Looks up the three views that MyQRActivity uses by id and assigns them to its fields, then
 * clears them on unbind. The one-argument constructor searches the activity window's decor view,
 * so the layout must already be set.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.MyImageView;

public class MyQRActivity_ViewBinding implements Unbinder {
  private MyQRActivity target;

  @UiThread
  public MyQRActivity_ViewBinding(MyQRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQRActivity_ViewBinding(MyQRActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivQrBg = Utils.findRequiredViewAsType(source, R.id.iv_qr_bg, "field 'ivQrBg'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQRActivity target = this.target;
    // Nulling target first marks the binding released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.ivQrBg = null;
  }
}
