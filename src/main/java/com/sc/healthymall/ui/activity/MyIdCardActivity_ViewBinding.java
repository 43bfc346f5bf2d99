/*
 * Connects MyIdCardActivity to its layout. The constructor finds each view in the source hierarchy
 * by resource id, casts it to the field's type and stores it on the activity. Four of those views
 * (front frame, reverse frame, hand-held card image and upload button) also get debounced click
 * listeners that all call target.onViewClicked. unbind() reverses this by clearing every field and
 * listener, and it may run only once.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class MyIdCardActivity_ViewBinding implements Unbinder {
  private MyIdCardActivity target;

  /**
   * Raw view kept only so unbind can detach its listener; the activity's flUpFront field holds the
   * same view cast to FrameLayout.
   */
  private View flUpFrontView;

  private View flUpReverseView;

  private View ivHandIdcardView;

  private View btnUpView;

  @UiThread
  public MyIdCardActivity_ViewBinding(MyIdCardActivity target) {
    // Searches the window's decor view, which holds the whole activity layout, so it must run
    // after the content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIdCardActivity_ViewBinding(final MyIdCardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, saved here for
    // unbinding, then given its listener.
    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_trueName, "field 'etTrueName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardNumber, "field 'etCardNumber'", EditText.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.tvFrontUp = Utils.findRequiredViewAsType(source, R.id.tv_front_up, "field 'tvFrontUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_up_front, "field 'flUpFront' and method 'onViewClicked'");
    target.flUpFront = Utils.castView(view, R.id.fl_up_front, "field 'flUpFront'", FrameLayout.class);
    flUpFrontView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four views share this handler, so onViewClicked has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.ivReverse = Utils.findRequiredViewAsType(source, R.id.iv_reverse, "field 'ivReverse'", ImageView.class);
    target.tvReverseUp = Utils.findRequiredViewAsType(source, R.id.tv_reverse_up, "field 'tvReverseUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_up_reverse, "field 'flUpReverse' and method 'onViewClicked'");
    target.flUpReverse = Utils.castView(view, R.id.fl_up_reverse, "field 'flUpReverse'", FrameLayout.class);
    flUpReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_idcard, "field 'ivHandIdcard' and method 'onViewClicked'");
    target.ivHandIdcard = Utils.castView(view, R.id.iv_hand_idcard, "field 'ivHandIdcard'", ImageView.class);
    ivHandIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // clearing again, while the local still reaches the activity's fields.
    MyIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.tvTip = null;
    target.etTrueName = null;
    target.etCardNumber = null;
    target.ivFront = null;
    target.tvFrontUp = null;
    target.flUpFront = null;
    target.ivReverse = null;
    target.tvReverseUp = null;
    target.flUpReverse = null;
    target.ivHandIdcard = null;
    target.btnUp = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbinding.
    flUpFrontView.setOnClickListener(null);
    flUpFrontView = null;
    flUpReverseView.setOnClickListener(null);
    flUpReverseView = null;
    ivHandIdcardView.setOnClickListener(null);
    ivHandIdcardView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
  }
}
