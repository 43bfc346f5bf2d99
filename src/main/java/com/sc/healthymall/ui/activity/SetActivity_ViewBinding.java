/*
 * Binds the toolbar, title and logout button of a SetActivity from a source view and routes logout
 * taps to its no-argument onViewClicked. unbind clears those fields, detaches the listener and
 * throws if called again.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Kept so unbind can remove the click listener after the btnLogout field is already null.
   */
  private View btnLogoutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Binding from the decor view requires the activity's content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    // Debouncing keeps a quick double tap from posting the logout event twice.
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
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind throws at the check above instead of reaching the already-null
    // btnLogoutView.
    this.target = null;

    target.toolbar = null;
    target.tvTitleName = null;
    target.btnLogout = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
