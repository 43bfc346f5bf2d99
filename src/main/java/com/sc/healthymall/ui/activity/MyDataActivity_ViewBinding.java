/*
 * Looks up MyDataActivity's views under a root view, stores them in the activity's fields, and
 * sends clicks on four views to target.onViewClicked through debounced listeners. The one-argument
 * constructor uses the window's decor view as the root, so it only works once the activity's
 * layout is set. unbind reverses the binding: it nulls the activity's fields and detaches every
 * listener, and it may run only once.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyDataActivity's views; clicks on the avatar row, gender, region and save go to
 * target.onViewClicked.
 */
public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private MyDataActivity target;

  /**
   * Kept only so unbind can detach their listeners; the avatar row and save button are not stored
   * on the activity at all.
   */
  private View rlHeadView;
  private View tvSexView;
  private View tvRegionView;
  private View btnSaveView;

  @UiThread
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string goes into the exception thrown when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    rlHeadView = view;
    // The same handler serves all four views, so it passes v on for the activity to tell which one
    // was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    // tv_sex is both a bound field and a click source, so it is looked up once and then cast; the
    // cast throws, naming tvSex, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onViewClicked'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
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
    MyDataActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.ivHead = null;
    target.etUserName = null;
    target.tvSex = null;
    target.tvRegion = null;

    // Detaching the listeners drops the anonymous listeners, each of which holds a reference to
    // the activity.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
