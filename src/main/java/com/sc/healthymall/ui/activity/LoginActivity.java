/*
 * Shows the login screen as two swipeable tabs, password login and SMS code login, each backed by
 * a fragment. initData fills parallel title and fragment lists, hands both to FragmentVpAdapter,
 * and then links the TabLayout to the pager.
 */
package com.sc.healthymall.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.adapter.FragmentVpAdapter;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.fragment.CodeLoginFragment;
import com.sc.healthymall.ui.fragment.PasswordLoginFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录: the launcher, with a password tab and an SMS code tab.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp_login)
    ViewPager mViewpager;
    /**
     * Titles and fragments are matched by index, so both lists must be filled in the same order
     * and to the same length.
     */
    private List<String> list_str = new ArrayList<>();
    private List<Fragment> list_fragment = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, false, "登录");
    }

    @Override
    protected void initData() {
        list_str.add("密码登录");
        list_str.add("验证码登录");
        list_fragment.add(new PasswordLoginFragment());
        list_fragment.add(new CodeLoginFragment());
        // The adapter is set before setupWithViewPager, so the tabs are built from its page
        // titles.
        mViewpager.setAdapter(new FragmentVpAdapter(getSupportFragmentManager(), list_fragment, list_str));
        tablayout.setupWithViewPager(mViewpager);
    }
}
