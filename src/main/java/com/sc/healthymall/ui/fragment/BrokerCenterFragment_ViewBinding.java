package com.sc.healthymall.ui.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds BrokerCenterFragment's views and routes every view its onViewClicked switch handles
 * (iv_turn and tvLicheng included) to it, by R.id.
 */
public class BrokerCenterFragment_ViewBinding implements Unbinder {
  private BrokerCenterFragment target;

  /**
   * The clickable views, kept so unbind can remove their listeners.
   */
  private View tvMyAccountView;
  private View tvMyBrokerageView;
  private View tvMyPerformanceView;
  private View tvMyGroupView;
  private View tvGroupPerformanceView;
  private View tvMyQRCodeView;
  private View tvAllView;
  private View tvRecevingView;
  private View tvOverhangView;
  private View tvObligationView;
  private View tvEvaluateView;
  private View tvServiceView;
  private View rlMyDataView;
  private View ivTurnView;
  private View tvOrderManagerView;
  private View tvMyIdcardView;
  private View tvMyAddressView;
  private View tvMyCollectView;
  private View tvMySignedView;
  private View tvMyCoinView;
  private View tvMySetView;
  private View tvLichengView;

  @UiThread
  public BrokerCenterFragment_ViewBinding(final BrokerCenterFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_account, "field 'tvMyAccount' and method 'onViewClicked'");
    target.tvMyAccount = Utils.castView(view, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
    tvMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_brokerage, "field 'tvMyBrokerage' and method 'onViewClicked'");
    target.tvMyBrokerage = Utils.castView(view, R.id.tv_my_brokerage, "field 'tvMyBrokerage'", TextView.class);
    tvMyBrokerageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_performance, "field 'tvMyPerformance' and method 'onViewClicked'");
    target.tvMyPerformance = Utils.castView(view, R.id.tv_my_performance, "field 'tvMyPerformance'", TextView.class);
    tvMyPerformanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_group, "field 'tvMyGroup' and method 'onViewClicked'");
    target.tvMyGroup = Utils.castView(view, R.id.tv_my_group, "field 'tvMyGroup'", TextView.class);
    tvMyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_performance, "field 'tvGroupPerformance' and method 'onViewClicked'");
    target.tvGroupPerformance = Utils.castView(view, R.id.tv_group_performance, "field 'tvGroupPerformance'", TextView.class);
    tvGroupPerformanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_QR_code, "field 'tvMyQRCode' and method 'onViewClicked'");
    target.tvMyQRCode = Utils.castView(view, R.id.tv_my_QR_code, "field 'tvMyQRCode'", TextView.class);
    tvMyQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.ivAttestation = Utils.findRequiredViewAsType(source, R.id.iv_attestation, "field 'ivAttestation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receving, "field 'tvReceving' and method 'onViewClicked'");
    target.tvReceving = Utils.castView(view, R.id.tv_receving, "field 'tvReceving'", TextView.class);
    tvRecevingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overhang, "field 'tvOverhang' and method 'onViewClicked'");
    target.tvOverhang = Utils.castView(view, R.id.tv_overhang, "field 'tvOverhang'", TextView.class);
    tvOverhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_obligation, "field 'tvObligation' and method 'onViewClicked'");
    target.tvObligation = Utils.castView(view, R.id.tv_obligation, "field 'tvObligation'", TextView.class);
    tvObligationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_data, "field 'rlMyData' and method 'onViewClicked'");
    target.rlMyData = Utils.castView(view, R.id.rl_my_data, "field 'rlMyData'", RelativeLayout.class);
    rlMyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    ivTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_manager, "field 'tvOrderManager' and method 'onViewClicked'");
    target.tvOrderManager = Utils.castView(view, R.id.tv_order_manager, "field 'tvOrderManager'", TextView.class);
    tvOrderManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_idcard, "field 'tvMyIdcard' and method 'onViewClicked'");
    target.tvMyIdcard = Utils.castView(view, R.id.tv_my_idcard, "field 'tvMyIdcard'", TextView.class);
    tvMyIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_address, "field 'tvMyAddress' and method 'onViewClicked'");
    target.tvMyAddress = Utils.castView(view, R.id.tv_my_address, "field 'tvMyAddress'", TextView.class);
    tvMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "field 'tvMyCollect' and method 'onViewClicked'");
    target.tvMyCollect = Utils.castView(view, R.id.tv_my_collect, "field 'tvMyCollect'", TextView.class);
    tvMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_signed, "field 'tvMySigned' and method 'onViewClicked'");
    target.tvMySigned = Utils.castView(view, R.id.tv_my_signed, "field 'tvMySigned'", TextView.class);
    tvMySignedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_coin, "field 'tvMyCoin' and method 'onViewClicked'");
    target.tvMyCoin = Utils.castView(view, R.id.tv_my_coin, "field 'tvMyCoin'", TextView.class);
    tvMyCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_set, "field 'tvMySet' and method 'onViewClicked'");
    target.tvMySet = Utils.castView(view, R.id.tv_my_set, "field 'tvMySet'", TextView.class);
    tvMySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLicheng, "method 'onViewClicked'");
    tvLichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvMyAccount = null;
    target.tvMyBrokerage = null;
    target.tvMyPerformance = null;
    target.tvMyGroup = null;
    target.tvGroupPerformance = null;
    target.tvMyQRCode = null;
    target.tvTitleName = null;
    target.ivAttestation = null;
    target.tvAll = null;
    target.tvReceving = null;
    target.tvOverhang = null;
    target.tvObligation = null;
    target.tvEvaluate = null;
    target.tvService = null;
    target.rlMyData = null;
    target.ivTurn = null;
    target.tvOrderManager = null;
    target.tvMyIdcard = null;
    target.tvMyAddress = null;
    target.tvMyCollect = null;
    target.tvMySigned = null;
    target.tvMyCoin = null;
    target.tvMySet = null;

    tvMyAccountView.setOnClickListener(null);
    tvMyAccountView = null;
    tvMyBrokerageView.setOnClickListener(null);
    tvMyBrokerageView = null;
    tvMyPerformanceView.setOnClickListener(null);
    tvMyPerformanceView = null;
    tvMyGroupView.setOnClickListener(null);
    tvMyGroupView = null;
    tvGroupPerformanceView.setOnClickListener(null);
    tvGroupPerformanceView = null;
    tvMyQRCodeView.setOnClickListener(null);
    tvMyQRCodeView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvRecevingView.setOnClickListener(null);
    tvRecevingView = null;
    tvOverhangView.setOnClickListener(null);
    tvOverhangView = null;
    tvObligationView.setOnClickListener(null);
    tvObligationView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    rlMyDataView.setOnClickListener(null);
    rlMyDataView = null;
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
    tvOrderManagerView.setOnClickListener(null);
    tvOrderManagerView = null;
    tvMyIdcardView.setOnClickListener(null);
    tvMyIdcardView = null;
    tvMyAddressView.setOnClickListener(null);
    tvMyAddressView = null;
    tvMyCollectView.setOnClickListener(null);
    tvMyCollectView = null;
    tvMySignedView.setOnClickListener(null);
    tvMySignedView = null;
    tvMyCoinView.setOnClickListener(null);
    tvMyCoinView = null;
    tvMySetView.setOnClickListener(null);
    tvMySetView = null;
    tvLichengView.setOnClickListener(null);
    tvLichengView = null;
  }
}
