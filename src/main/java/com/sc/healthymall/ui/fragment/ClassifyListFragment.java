/*
 * Shows one category's subcategories in a three-column grid, without any network call. newInstance
 * puts the category bean in the fragment arguments, onCreate reads it back, and lazyFetchData
 * builds the adapter from its classification list. A tap opens SelectGoodsActivity with the tapped
 * subcategory's id under the extra "type".
 */
package com.sc.healthymall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.ClassifyListBean;
import com.sc.healthymall.ui.activity.SelectGoodsActivity;
import com.sc.healthymall.ui.adapter.ClassifyListAdapter;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.ui.weight.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表的Fragment
 */
public class ClassifyListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM = "param";
    private ClassifyListBean classifyListBean;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private List<ClassifyListBean.ClassificationBean> mlist = new ArrayList<>();
    private ClassifyListAdapter mAdapter;

    /**
     * The bean goes into the arguments as a Serializable, so it can be restored if the fragment is
     * recreated.
     */
    public static ClassifyListFragment newInstance(ClassifyListBean classifyListBean) {
        Bundle args = new Bundle();
        ClassifyListFragment fragment = new ClassifyListFragment();
        args.putSerializable(ARG_PARAM, classifyListBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without newInstance has no arguments, and classifyListBean then stays
        // null.
        if (getArguments() != null) {
            classifyListBean = (ClassifyListBean) getArguments().getSerializable(ARG_PARAM);
        }
    }

    @Override
    protected void lazyFetchData() {
        // The data comes from the bean restored in onCreate, so the fragment must have been
        // created through newInstance.
        mlist = classifyListBean.getClassification();
        mAdapter = new ClassifyListAdapter(R.layout.item_classify_list, mlist);
        mRecycleView.setAdapter(mAdapter);
        multiStateView.setViewState(0);
        // The tap position indexes mlist, the same list given to the adapter.
        mRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyListBean.ClassificationBean classificationBean = mlist.get(position);
                String id = classificationBean.getId();
                Intent intent = new Intent(getActivity(), SelectGoodsActivity.class);
                intent.putExtra("type", id);
                startActivity(intent);
            }

        });
    }

    @Override
    public void onRefresh() {
        // The data is fixed by the arguments, so a refresh has nothing to reload and only stops
        // the spinner.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycleview;
    }
}
