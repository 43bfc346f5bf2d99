/*
 * Wires a PersonalCenterFragment to its inflated layout. The constructor looks up each required
 * view in the source view, casts it to the declared type and stores it in the fragment's field.
 * For every tappable view it also installs a debouncing click listener that forwards the tapped
 * view to the fragment's single onViewClicked handler. Those tappable views are also kept in this
 * object's own fields so that unbind can later detach their listeners. unbind nulls the fragment's
 * view fields, clears each listener and drops the target, and a second call throws.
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

/**
 * Implements Unbinder so the owner can release all view references and click handlers through one
 * unbind call.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings. It doubles as the already-unbound marker: unbind sets it to
   * null and rejects any later call that finds null.
   */
  private PersonalCenterFragment target;

  /**
   * Each of these fields holds the raw View behind one click-bound fragment field. They exist only
   * so unbind can remove the listener set in the constructor, which is why views without a click
   * handler have no entry here.
   */
  private View tvAllView;
  private View tvObligationView;
  private View tvOverhangView;
  private View tvRecevingView;
  private View tvEvaluateView;
  private View tvSubscribeView;
  private View tvMyCollectView;
  private View tvMyAccountView;
  private View tvMyCoinView;
  private View tvMyBrokerageView;
  private View tvMyAddressView;
  private View tvMyQRCodeView;
  private View tvMySetView;
  private View rlMyDataView;
  private View tvMyIdcardView;
  private View tvServiceView;
  private View tvLichengView;
  private View ivTurnView;

  /**
   * Must run on the main thread. source is the root view to search. Every lookup is required, so a
   * layout that lacks any of these ids fails here with an exception naming the field, instead of
   * leaving a null field behind.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // Reused scratch variable: for each clickable view it holds the found view long enough to cast
    // it, remember it in the matching field and attach the listener.
    View view;
    // Display-only views go through findRequiredViewAsType, which finds and casts in one step
    // because they need no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // Clickable views are found untyped first, so the same reference can be cast into the fragment
    // field and also kept for unbinding. The description names both the field and the method, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView, reporting the field name,
    // rather than letting a ClassCastException surface later in the fragment.
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    ivTurnView = view;
    // The debouncing listener ignores rapid repeat taps and then passes the tapped view to
    // onViewClicked. That method must tell the views apart by their ids, since every tappable view
    // here shares it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // From here each clickable entry repeats the same four steps: find, cast, remember, listen.
    // Adding one means adding a private View field, a block like this, and both a null assignment
    // and a listener removal in unbind, or the listener would outlive the binding.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_overhang, "field 'tvOverhang' and method 'onViewClicked'");
    target.tvOverhang = Utils.castView(view, R.id.tv_overhang, "field 'tvOverhang'", TextView.class);
    tvOverhangView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onViewClicked'");
    target.tvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    tvSubscribeView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_my_account, "field 'tvMyAccount' and method 'onViewClicked'");
    target.tvMyAccount = Utils.castView(view, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
    tvMyAccountView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_my_brokerage, "field 'tvMyBrokerage' and method 'onViewClicked'");
    target.tvMyBrokerage = Utils.castView(view, R.id.tv_my_brokerage, "field 'tvMyBrokerage'", TextView.class);
    tvMyBrokerageView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_my_QR_code, "field 'tvMyQRCode' and method 'onViewClicked'");
    target.tvMyQRCode = Utils.castView(view, R.id.tv_my_QR_code, "field 'tvMyQRCode'", TextView.class);
    tvMyQRCodeView = view;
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
    // rlMyData is bound as a RelativeLayout rather than a TextView, so the whole container is the
    // click target. castView checks that type as well.
    view = Utils.findRequiredView(source, R.id.rl_my_data, "field 'rlMyData' and method 'onViewClicked'");
    target.rlMyData = Utils.castView(view, R.id.rl_my_data, "field 'rlMyData'", RelativeLayout.class);
    rlMyDataView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAttestation sits between clickable entries but takes no listener, so it has no private
    // View field and unbind only nulls the fragment field.
    target.ivAttestation = Utils.findRequiredViewAsType(source, R.id.iv_attestation, "field 'ivAttestation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLicheng, "field 'tvLicheng' and method 'onViewClicked'");
    target.tvLicheng = Utils.castView(view, R.id.tvLicheng, "field 'tvLicheng'", TextView.class);
    tvLichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means an overriding subclass must still call this, otherwise the fragment fields and
   * listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing. A second call therefore finds
    // null and throws a clear IllegalStateException instead of failing on the listener fields,
    // which are already null after the first call.
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases its references to the view hierarchy, so later
    // access from the fragment sees null rather than detached views.
    target.tvTitleName = null;
    target.toolbar = null;
    target.ivHead = null;
    target.ivTurn = null;
    target.tvName = null;
    target.tvType = null;
    target.tvAll = null;
    target.tvObligation = null;
    target.tvOverhang = null;
    target.tvReceving = null;
    target.tvEvaluate = null;
    target.tvSubscribe = null;
    target.tvMyCollect = null;
    target.tvMyAccount = null;
    target.tvMyCoin = null;
    target.tvMyBrokerage = null;
    target.tvMyAddress = null;
    target.tvMyQRCode = null;
    target.tvMySet = null;
    target.rlMyData = null;
    target.tvMyIdcard = null;
    target.tvService = null;
    target.ivAttestation = null;
    target.tvLicheng = null;

    // Removing each listener breaks the path from the views back to the fragment through the
    // anonymous listener classes, which capture target; the private reference is then dropped too.
    // Every private View field set in the constructor has its pair here.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvObligationView.setOnClickListener(null);
    tvObligationView = null;
    tvOverhangView.setOnClickListener(null);
    tvOverhangView = null;
    tvRecevingView.setOnClickListener(null);
    tvRecevingView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
    tvMyCollectView.setOnClickListener(null);
    tvMyCollectView = null;
    tvMyAccountView.setOnClickListener(null);
    tvMyAccountView = null;
    tvMyCoinView.setOnClickListener(null);
    tvMyCoinView = null;
    tvMyBrokerageView.setOnClickListener(null);
    tvMyBrokerageView = null;
    tvMyAddressView.setOnClickListener(null);
    tvMyAddressView = null;
    tvMyQRCodeView.setOnClickListener(null);
    tvMyQRCodeView = null;
    tvMySetView.setOnClickListener(null);
    tvMySetView = null;
    rlMyDataView.setOnClickListener(null);
    rlMyDataView = null;
    tvMyIdcardView.setOnClickListener(null);
    tvMyIdcardView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvLichengView.setOnClickListener(null);
    tvLichengView = null;
    // ivTurnView is cleared last although it was bound first. The pairs are independent, so their
    // order has no effect.
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
  }
}
