/*
 * A settings screen whose single action is logging out. The logout button posts event code 110 on
 * the event bus and closes this screen, leaving the logout itself to whoever handles that code.
 */
package com.sc.healthymall.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.healthymall.R;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.EventBusUtil;

/**
 * 设置: log out. MainActivity takes event 110 (clears the stored user, opens login).
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "设置");
    }

    /**
     * Nothing to load; the screen only reacts to the logout button.
     */
    @Override
    protected void initData() {
    }

    @OnClick(R.id.btn_logout)
    public void onViewClicked() {
        // Sent before finish, while this activity is still running.
        EventBusUtil.sendEvent(new Event(110));
        finish();
    }
}
