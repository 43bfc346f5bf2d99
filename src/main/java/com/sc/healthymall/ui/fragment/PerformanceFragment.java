/*
 * Fragment showing a vertical list of performance entries. initViews gives the RecyclerView a
 * linear layout manager. lazyFetchData then fills mList with default-constructed beans and
 * installs a new PerformanceAdapter over that list, so the adapter shows the beans' empty default
 * values.
 */
package com.sc.healthymall.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sc.healthymall.R;
import com.sc.healthymall.bean.PerformanceBean;
import com.sc.healthymall.ui.adapter.PerformanceAdapter;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.ui.weight.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class PerformanceFragment extends BaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private List<PerformanceBean.DataBean> mList = new ArrayList<>();
    private PerformanceAdapter mAdapter;

    /**
     * Builds the fragment with an empty argument bundle, so nothing is passed in.
     */
    public static PerformanceFragment newInstance() {
        Bundle args = new Bundle();
        PerformanceFragment fragment = new PerformanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Without a layout manager the RecyclerView lays out no items, so this must be set for the
        // adapter attached in lazyFetchData to display anything.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void lazyFetchData() {
        // Each call appends four default-constructed entries. mList is not cleared first, so two
        // calls leave 8 entries.
        for (int i = 0; i < 4; i++) {
            PerformanceBean.DataBean bean = new PerformanceBean.DataBean();
            mList.add(bean);
        }
        // A new adapter is created and attached on every call and handed the same shared list, so
        // the previous adapter is replaced rather than refreshed.
        mAdapter = new PerformanceAdapter(R.layout.item_performance);
        mAdapter.setNewData(mList);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance;
    }
}
