/*
 * Attaches a HomePageFragment to the views of an inflated layout and later detaches it. The
 * constructor looks up each id under source, casts it to the field's type and stores it on the
 * target. For the eleven clickable views it also keeps the view in a private field and sets a
 * listener that forwards the click to the target's onViewClicked. unbind reverses this: it nulls
 * every target field, then removes each stored listener, and it may run only once per binding.
 */
package com.sc.healthymall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.NoScrollViewPager;
import com.youth.banner.Banner;

/**
 * Implements Unbinder, so whoever holds this object calls unbind to release the fragment's view
 * references and click listeners.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private HomePageFragment target;

    /**
     * Each clickable view is also kept here, apart from the target's field, so unbind can still
     * reach it to remove its listener after the target's fields have been nulled.
     */
    private View tvCityView;
    private View tvSearchView;
    private View ivAdvertisingLeftView;
    private View ivAdvertisingTopView;
    private View ivLeftLowerView;
    private View ivRightLowerView;
    private View tvMoreView;
    private View ivAdvertisingCenterView;
    private View llGoods1View;
    private View llGoods2View;
    private View llGoods3View;

    /**
     * Must run on the UI thread with source as a root that contains every listed id; a missing id
     * or a view of the wrong type throws, and the fields after it stay unbound.
     */
    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup: it holds the raw View so the same object can be cast
        // for the field, kept for unbind and given a listener.
        View view;
        // The description string names the field and the method and is used in the error message
        // if tv_city cannot be found under source.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onViewClicked once. Every clickable view shares
        // that one handler, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
        // call. They need no stored copy because unbind has no listener to remove from them.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_advertising_left, "field 'ivAdvertisingLeft' and method 'onViewClicked'");
        target.ivAdvertisingLeft = Utils.castView(view, R.id.iv_advertising_left, "field 'ivAdvertisingLeft'", ImageView.class);
        ivAdvertisingLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_advertising_top, "field 'ivAdvertisingTop' and method 'onViewClicked'");
        target.ivAdvertisingTop = Utils.castView(view, R.id.iv_advertising_top, "field 'ivAdvertisingTop'", ImageView.class);
        ivAdvertisingTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_lower, "field 'ivLeftLower' and method 'onViewClicked'");
        target.ivLeftLower = Utils.castView(view, R.id.iv_left_lower, "field 'ivLeftLower'", ImageView.class);
        ivLeftLowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_lower, "field 'ivRightLower' and method 'onViewClicked'");
        target.ivRightLower = Utils.castView(view, R.id.iv_right_lower, "field 'ivRightLower'", ImageView.class);
        ivRightLowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_advertising_center, "field 'ivAdvertisingCenter' and method 'onViewClicked'");
        target.ivAdvertisingCenter = Utils.castView(view, R.id.iv_advertising_center, "field 'ivAdvertisingCenter'", ImageView.class);
        ivAdvertisingCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of the three goods slots binds an image, a name and a price view. Only the
        // enclosing LinearLayout of a slot gets a listener, so a tap on the slot reaches
        // onViewClicked with that layout as its argument.
        target.ivGoods1 = Utils.findRequiredViewAsType(source, R.id.iv_goods1, "field 'ivGoods1'", ImageView.class);
        target.tvGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_name1, "field 'tvGoodsName1'", TextView.class);
        target.tvGoodsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price1, "field 'tvGoodsPrice1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods1, "field 'llGoods1' and method 'onViewClicked'");
        target.llGoods1 = Utils.castView(view, R.id.ll_goods1, "field 'llGoods1'", LinearLayout.class);
        llGoods1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGoods2 = Utils.findRequiredViewAsType(source, R.id.iv_goods2, "field 'ivGoods2'", ImageView.class);
        target.tvGoodsName2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_name2, "field 'tvGoodsName2'", TextView.class);
        target.tvGoodsPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price2, "field 'tvGoodsPrice2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods2, "field 'llGoods2' and method 'onViewClicked'");
        target.llGoods2 = Utils.castView(view, R.id.ll_goods2, "field 'llGoods2'", LinearLayout.class);
        llGoods2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGoods3 = Utils.findRequiredViewAsType(source, R.id.iv_goods3, "field 'ivGoods3'", ImageView.class);
        target.tvGoodsName3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_name3, "field 'tvGoodsName3'", TextView.class);
        target.tvGoodsPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price3, "field 'tvGoodsPrice3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods3, "field 'llGoods3' and method 'onViewClicked'");
        target.llGoods3 = Utils.castView(view, R.id.ll_goods3, "field 'llGoods3'", LinearLayout.class);
        llGoods3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab layout and NoScrollViewPager are bound only as fields, with no listener; any
        // link between them is made outside this binding.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", NoScrollViewPager.class);
    }

    /**
     * Call at most once per binding: a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else, so this
        // binding stops holding the fragment while the rest of the references are released.
        HomePageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields keeps the released view tree from staying reachable
        // through the fragment.
        target.tvCity = null;
        target.tvSearch = null;
        target.banner = null;
        target.ivAdvertisingLeft = null;
        target.ivAdvertisingTop = null;
        target.ivLeftLower = null;
        target.ivRightLower = null;
        target.tvMore = null;
        target.ivAdvertisingCenter = null;
        target.ivGoods1 = null;
        target.tvGoodsName1 = null;
        target.tvGoodsPrice1 = null;
        target.llGoods1 = null;
        target.ivGoods2 = null;
        target.tvGoodsName2 = null;
        target.tvGoodsPrice2 = null;
        target.llGoods2 = null;
        target.ivGoods3 = null;
        target.tvGoodsName3 = null;
        target.tvGoodsPrice3 = null;
        target.llGoods3 = null;
        target.tablayout = null;
        target.vpGoods = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the fragment; then the stored view is released. These fields are nulled here rather than
        // at the top because this step still needs them.
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivAdvertisingLeftView.setOnClickListener(null);
        ivAdvertisingLeftView = null;
        ivAdvertisingTopView.setOnClickListener(null);
        ivAdvertisingTopView = null;
        ivLeftLowerView.setOnClickListener(null);
        ivLeftLowerView = null;
        ivRightLowerView.setOnClickListener(null);
        ivRightLowerView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        ivAdvertisingCenterView.setOnClickListener(null);
        ivAdvertisingCenterView = null;
        llGoods1View.setOnClickListener(null);
        llGoods1View = null;
        llGoods2View.setOnClickListener(null);
        llGoods2View = null;
        llGoods3View.setOnClickListener(null);
        llGoods3View = null;
    }
}
