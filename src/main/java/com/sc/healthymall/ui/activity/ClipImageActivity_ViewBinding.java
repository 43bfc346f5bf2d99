/*
 * Binds a ClipImageActivity to its layout views. The constructor finds each required view by id
 * and stores it, cast to its type, in a field of the activity. Clicks on the cancel button, the ok
 * button and the clip layout are all sent to the activity's onViewClicked. The three clickable
 * views are also kept in this object so that unbind can remove their listeners. unbind may run
 * only once after binding; it clears the activity's view fields and the listeners, and a second
 * call throws.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.ClipViewLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private ClipImageActivity target;

  private View btnCancelView;
  private View btnOkView;
  private View clipViewLayoutView;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole window; the
    // content view must already be set, or a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is fetched untyped first, so one reference serves both the typed field and the
    // listener. The message names the field and the method for any error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    btnCancelView = view;
    // All three listeners call the same onViewClicked, which has to tell the source apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onViewClicked'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clipViewLayout, "field 'clipViewLayout' and method 'onViewClicked'");
    target.clipViewLayout = Utils.castView(view, R.id.clipViewLayout, "field 'clipViewLayout'", ClipViewLayout.class);
    clipViewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom layout gets no listener, so it is not kept for unbind.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    // Checking first makes a second unbind fail with a clear IllegalStateException before any
    // listener field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.btn_cancel = null;
    target.bt_ok = null;
    target.clipViewLayout = null;
    target.bottom = null;

    // Listeners are removed through the kept references because the activity's own fields were
    // nulled just above.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    clipViewLayoutView.setOnClickListener(null);
    clipViewLayoutView = null;
  }
}
