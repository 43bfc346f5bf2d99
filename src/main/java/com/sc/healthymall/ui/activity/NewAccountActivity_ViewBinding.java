/*
 * Connects NewAccountActivity's view fields to its layout and wires the next button to
 * onViewClicked. The two-argument constructor looks up each id under source, and a view that is
 * absent or of the wrong type makes it fail. The next button is looked up once, cast into the
 * btnNext field, and kept in btnNextView so that unbind can remove its click listener. unbind
 * refuses a second call, nulls every bound field, and then drops the listener.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class NewAccountActivity_ViewBinding implements Unbinder {
  private NewAccountActivity target;

  /**
   * Holds the button that owns the click listener, so unbind can detach it even after
   * target.btnNext has been cleared.
   */
  private View btnNextView;

  @UiThread
  public NewAccountActivity_ViewBinding(NewAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAccountActivity_ViewBinding(final NewAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", EditText.class);
    target.tvKh = Utils.findRequiredViewAsType(source, R.id.tv_kh, "field 'tvKh'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvCardNumber'", EditText.class);
    target.ivDelAccount = Utils.findRequiredViewAsType(source, R.id.iv_del_account, "field 'ivDelAccount'", ImageView.class);
    target.tvEnsuringSafety = Utils.findRequiredViewAsType(source, R.id.tv_ensuring_safety, "field 'tvEnsuringSafety'", TextView.class);
    // findRequiredView is used here rather than a typed lookup because the same View also needs a
    // listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops extra taps that arrive before the current one has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardholder = null;
    target.tvKh = null;
    target.tvCardNumber = null;
    target.ivDelAccount = null;
    target.tvEnsuringSafety = null;
    target.btnNext = null;
    target.tvTitleName = null;
    target.toolbar = null;

    // Removing the listener releases its reference to the activity it captured.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
