/*
 * Binds eight view fields of MerchantsCertificationActivity by id and sends clicks on the two
 * certification rows to its onViewClicked. Each lookup throws if the view is missing or has the
 * wrong type, so the layout must contain every id. The two row views are also kept here so unbind
 * can detach their listeners after nulling the activity's fields. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.sc.healthymall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class MerchantsCertificationActivity_ViewBinding implements Unbinder {
  private MerchantsCertificationActivity target;

  @UiThread
  public MerchantsCertificationActivity_ViewBinding(MerchantsCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantsCertificationActivity_ViewBinding(final MerchantsCertificationActivity target,
      View source) {
    this.target = target;

    // Reused for both clickable rows. Each row is found once, cast into the activity field and
    // kept for unbind.
    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivIdentification = Utils.findRequiredViewAsType(source, R.id.iv_identification, "field 'ivIdentification'", ImageView.class);
    target.tvCertificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_certification_status, "field 'tvCertificationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_certification, "field 'rlCertification' and method 'onViewClicked'");
    target.rlCertification = Utils.castView(view, R.id.rl_certification, "field 'rlCertification'", RelativeLayout.class);
    rlCertificationView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCompanyIdentification = Utils.findRequiredViewAsType(source, R.id.iv_company_identification, "field 'ivCompanyIdentification'", ImageView.class);
    target.tvCompanyStatus = Utils.findRequiredViewAsType(source, R.id.tv_company_status, "field 'tvCompanyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_enterpriseAuthentication, "field 'rlEnterpriseAuthentication' and method 'onViewClicked'");
    target.rlEnterpriseAuthentication = Utils.castView(view, R.id.rl_enterpriseAuthentication, "field 'rlEnterpriseAuthentication'", RelativeLayout.class);
    rlEnterpriseAuthenticationView = view;
    // Same routing for the company row. onViewClicked tells the rows apart by view id.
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
    MerchantsCertificationActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.toolbar = null;
    target.ivIdentification = null;
    target.tvCertificationStatus = null;
    target.rlCertification = null;
    target.ivCompanyIdentification = null;
    target.tvCompanyStatus = null;
    target.rlEnterpriseAuthentication = null;

    // Removing the listeners drops their reference to the activity, which they captured as target.
    rlCertificationView.setOnClickListener(null);
    rlCertificationView = null;
    rlEnterpriseAuthenticationView.setOnClickListener(null);
    rlEnterpriseAuthenticationView = null;
  }

  /**
   * Held only so unbind can reach the rows after the activity's fields are nulled.
   */
  private View rlCertificationView;
  private View rlEnterpriseAuthenticationView;
}
