/*
 * Connects AuthenticationActivity's annotated fields to views found by id under a root view. Both
 * the ID card image and the approve button get a debouncing click listener that passes the clicked
 * view to onViewClicked, which branches on its id. unbind sets all seven fields to null and
 * removes both listeners, and a second call throws.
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

public class AuthenticationActivity_ViewBinding implements Unbinder {
    private AuthenticationActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View ivIDCardView;
    private View btnApproveView;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // Uses the window's decor view as the root, so ids are found anywhere in the content of
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the id is missing, and this text names both the field and the
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_ID_card, "field 'ivIDCard' and method 'onViewClicked'");
        target.ivIDCard = Utils.castView(view, R.id.iv_ID_card, "field 'ivIDCard'", ImageView.class);
        ivIDCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, which is how onViewClicked tells the image from
                // the button.
                target.onViewClicked(p0);
            }
        });
        target.tvIllustrate = Utils.findRequiredViewAsType(source, R.id.tv_illustrate, "field 'tvIllustrate'", TextView.class);
        target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_trueName, "field 'etTrueName'", EditText.class);
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardNumber, "field 'etCardNumber'", EditText.class);
        // The approve button goes through the same lookup, cast and listener steps as the image
        // above.
        view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'onViewClicked'");
        target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", Button.class);
        btnApproveView = view;
        // Debouncing drops rapid repeated taps, so a double tap does not start two verification
        // requests.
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
        AuthenticationActivity target = this.target;
        // Second unbind fails here rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.toolbar = null;
        target.ivIDCard = null;
        target.tvIllustrate = null;
        target.etTrueName = null;
        target.etCardNumber = null;
        target.btnApprove = null;

        // Listeners are removed so a late click cannot reach an activity whose fields are already
        // null.
        ivIDCardView.setOnClickListener(null);
        ivIDCardView = null;
        btnApproveView.setOnClickListener(null);
        btnApproveView = null;
    }
}
