/*
 * Binds MerchantCenterFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's field and, for the thirteen clickable views, installs a listener
 * that forwards to onViewClicked. Those thirteen views are also kept in this object's own fields
 * so that unbind can detach their listeners. unbind nulls the target reference, every view field
 * and every stored click view, and a second call throws.
 */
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

public class MerchantCenterFragment_ViewBinding implements Unbinder {
  /**
   * This holds the fragment until unbind; a null value means the bindings have already been
   * cleared.
   */
  private MerchantCenterFragment target;

  /**
   * These click views are kept only so that unbind can remove their listeners and drop the
   * references.
   */
  private View nameClick;
  private View myDataClick;
  private View attestationClick;
  private View myBrokerClick;
  private View productManagerClick;
  private View rlMyDataClick;
  private View serviceClick;
  private View mySetClick;
  private View allClick;
  private View obligationClick;
  private View overhangClick;
  private View receivingClick;
  private View evaluateClick;

  @UiThread
  public MerchantCenterFragment_ViewBinding(final MerchantCenterFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // iv_turn is bound only as a field and gets no click listener, so tapping it never reaches
    // onViewClicked.
    target.ivTurn = Utils.findRequiredViewAsType(source, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    // For clickable views the view is looked up once and then cast, so the same View object
    // becomes both the field value and the stored click view.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameClick = view;
    // The DebouncingOnClickListener filters out rapid repeat clicks, then passes the clicked view
    // to the fragment's onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_type has no listener and is only filled with the level name.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_data, "field 'tvMyData' and method 'onViewClicked'");
    target.tvMyData = Utils.castView(view, R.id.tv_my_data, "field 'tvMyData'", TextView.class);
    myDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attestation, "field 'tvAttestation' and method 'onViewClicked'");
    target.tvAttestation = Utils.castView(view, R.id.tv_attestation, "field 'tvAttestation'", TextView.class);
    attestationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_broker, "field 'tvMyBroker' and method 'onViewClicked'");
    target.tvMyBroker = Utils.castView(view, R.id.tv_my_broker, "field 'tvMyBroker'", TextView.class);
    myBrokerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_manager, "field 'tvProductManager' and method 'onViewClicked'");
    target.tvProductManager = Utils.castView(view, R.id.tv_product_manager, "field 'tvProductManager'", TextView.class);
    productManagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole rl_my_data row is clickable, and it opens the same screen as tv_name.
    view = Utils.findRequiredView(source, R.id.rl_my_data, "field 'rlMyData' and method 'onViewClicked'");
    target.rlMyData = Utils.castView(view, R.id.rl_my_data, "field 'rlMyData'", RelativeLayout.class);
    rlMyDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    serviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_set, "field 'tvMySet' and method 'onViewClicked'");
    target.tvMySet = Utils.castView(view, R.id.tv_my_set, "field 'tvMySet'", TextView.class);
    mySetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAttestation gets no listener; its visibility is driven by the account request in the
    // fragment.
    target.ivAttestation = Utils.findRequiredViewAsType(source, R.id.iv_attestation, "field 'ivAttestation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    allClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_obligation, "field 'tvObligation' and method 'onViewClicked'");
    target.tvObligation = Utils.castView(view, R.id.tv_obligation, "field 'tvObligation'", TextView.class);
    obligationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overhang, "field 'tvOverhang' and method 'onViewClicked'");
    target.tvOverhang = Utils.castView(view, R.id.tv_overhang, "field 'tvOverhang'", TextView.class);
    overhangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receving, "field 'tvReceving' and method 'onViewClicked'");
    target.tvReceving = Utils.castView(view, R.id.tv_receving, "field 'tvReceving'", TextView.class);
    receivingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    evaluateClick = view;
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
    // The target is copied to a local before the field is cleared, so the lines below can still
    // null the fragment's fields.
    MerchantCenterFragment target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping a detached view hierarchy alive
    // after the view is destroyed.
    target.tvTitleName = null;
    target.toolbar = null;
    target.ivHead = null;
    target.ivTurn = null;
    target.tvName = null;
    target.tvType = null;
    target.tvMyData = null;
    target.tvAttestation = null;
    target.tvMyBroker = null;
    target.tvProductManager = null;
    target.rlMyData = null;
    target.tvService = null;
    target.tvMySet = null;
    target.ivAttestation = null;
    target.tvAll = null;
    target.tvObligation = null;
    target.tvOverhang = null;
    target.tvReceving = null;
    target.tvEvaluate = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped;
    // otherwise a surviving view would keep the fragment reachable.
    nameClick.setOnClickListener(null);
    nameClick = null;
    myDataClick.setOnClickListener(null);
    myDataClick = null;
    attestationClick.setOnClickListener(null);
    attestationClick = null;
    myBrokerClick.setOnClickListener(null);
    myBrokerClick = null;
    productManagerClick.setOnClickListener(null);
    productManagerClick = null;
    rlMyDataClick.setOnClickListener(null);
    rlMyDataClick = null;
    serviceClick.setOnClickListener(null);
    serviceClick = null;
    mySetClick.setOnClickListener(null);
    mySetClick = null;
    allClick.setOnClickListener(null);
    allClick = null;
    obligationClick.setOnClickListener(null);
    obligationClick = null;
    overhangClick.setOnClickListener(null);
    overhangClick = null;
    receivingClick.setOnClickListener(null);
    receivingClick = null;
    evaluateClick.setOnClickListener(null);
    evaluateClick = null;
  }
}
