/*
 * Binds TransferRecordActivity's title, toolbar, tab bar and pager fields to views in its layout.
 * The constructor looks up each view by id and assigns it into the activity. unbind clears those
 * fields again and may be called only once.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class TransferRecordActivity_ViewBinding implements Unbinder {
  private TransferRecordActivity target;

  @UiThread
  public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
    // The decor view serves as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordActivity_ViewBinding(TransferRecordActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field when the layout lacks that
    // id or holds a view of another type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_circulate, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordActivity target = this.target;
    // A second unbind is refused with this exception, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.tablayout = null;
    target.mViewpager = null;
  }
}
