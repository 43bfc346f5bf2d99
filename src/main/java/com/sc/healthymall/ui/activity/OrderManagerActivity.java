/*
 * Shows two tabs, each backed by its own fragment, in a ViewPager under a toolbar. initData fills
 * list_str with tab titles and list_fragment with fragments at matching positions, and hands both
 * lists to FragmentVpAdapter. It then links the TabLayout to the pager so that choosing a tab and
 * swiping stay in step.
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
import com.sc.healthymall.ui.fragment.JadeLoverFragment;
import com.sc.healthymall.ui.fragment.JadeSweetheartFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp_group)
    ViewPager vpOrder;

    /**
     * Tab titles, matched by index with list_fragment: the title at position 0 labels the fragment
     * at position 0.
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
        initToolBar(toolbar, tvTitleName,true,getString(R.string.orderManager));
    }

    @Override
    protected void initData() {
        list_str.add("翡翠爱人");
        list_str.add("翡翠恋人");
        list_fragment.add(new JadeLoverFragment());
        list_fragment.add(new JadeSweetheartFragment());

        // The adapter receives both lists together, so changing the order in one list without the
        // other mislabels the tabs.
        fragmentVpAdapter = new FragmentVpAdapter(getSupportFragmentManager(),list_fragment,list_str);
        vpOrder.setAdapter(fragmentVpAdapter);
        // Linking makes the tabs follow the pager's adapter and current page.
        tablayout.setupWithViewPager(vpOrder);
        tablayout.setTabsFromPagerAdapter(fragmentVpAdapter);
    }

}
