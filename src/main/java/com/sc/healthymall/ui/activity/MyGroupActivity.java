/*
 * Shows the team screen as two tabs, each a GroupFragment in a ViewPager. initData builds the tab
 * titles and the fragments in matching order, hands both lists to FragmentVpAdapter, and then
 * links the TabLayout to the pager so the tab strip follows the pages.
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
import com.sc.healthymall.ui.fragment.GroupFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队: first and second wave, each a GroupFragment tab.
 */
public class MyGroupActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp_group)
    ViewPager vpGroup;

    /**
     * Tab titles: entry i names page i of list_fragment, so both lists must keep the same length
     * and order.
     */
    private List<String> list_str = new ArrayList<>();
    private List<Fragment> list_fragment = new ArrayList<>();
    FragmentVpAdapter fragmentVpAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_group;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.myGroup));
    }

    @Override
    protected void initData() {
        list_str.add("第一波");
        list_str.add("第二波");
        // Passes "1" to the first tab's fragment and "2" to the second, in the same order as the
        // titles above.
        list_fragment.add(GroupFragment.newInstance("1"));
        list_fragment.add(GroupFragment.newInstance("2"));
        fragmentVpAdapter = new FragmentVpAdapter(getSupportFragmentManager(), list_fragment, list_str);
        vpGroup.setAdapter(fragmentVpAdapter);
        // Runs after setAdapter because the TabLayout builds its tabs from the pager's adapter.
        tablayout.setupWithViewPager(vpGroup);
    }
}
