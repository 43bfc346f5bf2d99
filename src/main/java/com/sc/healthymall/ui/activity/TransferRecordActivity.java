/*
 * Shows a transfer record screen with two swipeable tabs, 支出 (spending) and 收入 (income), each
 * backed by its own fragment. initData fills a title list and a fragment list in matching order
 * and hands both to FragmentVpAdapter. The ViewPager then gets the adapter and the TabLayout is
 * linked to it. The views themselves are bound from activity_circulate_record.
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
import com.sc.healthymall.ui.fragment.DisbursementFragment;
import com.sc.healthymall.ui.fragment.IncomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账记录
 */
public class TransferRecordActivity extends BaseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tab titles; index i must match the fragment at index i in list_fragment.
     */
    private List<String> list_str = new ArrayList<>();
    private List<android.support.v4.app.Fragment> list_fragment = new ArrayList<>();
    FragmentVpAdapter fragmentVpAdapter;
    @BindView(R.id.vp_circulate)
    ViewPager mViewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "记录");
    }

    @Override
    protected void initData() {
        list_str.add("支出");
        list_str.add("收入");
        list_fragment.add(new DisbursementFragment());
        list_fragment.add(new IncomeFragment());
        // The child fragment manager is not used here; getSupportFragmentManager hosts the pages
        // at activity level.
        fragmentVpAdapter = new FragmentVpAdapter(getSupportFragmentManager(), list_fragment, list_str);
        mViewpager.setAdapter(fragmentVpAdapter);
        // The pager has to have its adapter before the tabs are linked, so that the tabs can be
        // built from its pages.
        tablayout.setupWithViewPager(mViewpager);
        tablayout.setTabsFromPagerAdapter(fragmentVpAdapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_circulate_record;
    }
}
