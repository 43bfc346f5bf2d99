/*
 * Connects a PasswordLoginFragment to its inflated layout using Butter Knife helpers. The
 * constructor looks up each required view by id and stores it in the fragment's fields. Clicks on
 * the login button, the forgot-password text and the register text all go to the fragment's single
 * onViewClicked method. The three clicked views are also kept here so unbind can detach their
 * listeners. unbind may run only once, and afterwards the fragment's view fields are null.
 */
package com.sc.healthymall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sc.healthymall.R;

public class PasswordLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private PasswordLoginFragment target;

    /**
     * These three references exist only so unbind can remove the click listeners it installed.
     */
    private View btnLoginClickTarget;
    private View tvForgetPsdClickTarget;
    private View tvRegisterClickTarget;

    @UiThread
    public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name in its message if the id is
        // missing from the layout or the view has another type, so a layout mismatch fails at bind
        // time instead of later as a null field.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginClickTarget = view;
        // The debouncing listener drops a click that arrives right after another accepted click,
        // so a rapid double tap on login reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method with the clicked view, so the fragment
                // must branch on the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
        target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
        tvForgetPsdClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        tvRegisterClickTarget = view;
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
        PasswordLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.tvForgetPsd = null;
        target.tvRegister = null;

        // Detaching the anonymous listeners, which capture the fragment, stops the views from
        // keeping the fragment reachable after unbind.
        btnLoginClickTarget.setOnClickListener(null);
        btnLoginClickTarget = null;
        tvForgetPsdClickTarget.setOnClickListener(null);
        tvForgetPsdClickTarget = null;
        tvRegisterClickTarget.setOnClickListener(null);
        tvRegisterClickTarget = null;
    }
}
