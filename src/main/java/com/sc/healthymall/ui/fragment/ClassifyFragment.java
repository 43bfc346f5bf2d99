/*
 * Loads the category list from the server when the fragment first fetches data, then builds a
 * vertical strip with one RadioButton per category and a matching ClassifyListFragment page in a
 * NoScrollViewPager. Buttons, titles and pages share the same index, so clicking button i shows
 * page i. setView depends on mList, which is filled only in the request's onSuccess callback, so
 * nothing is built until the response arrives.
 */
package com.sc.healthymall.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.ClassifyListBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.adapter.FragmentVpAdapter;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.ui.weight.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class ClassifyFragment extends BaseFragment {
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.vp_classify)
    NoScrollViewPager vpClassify;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    FragmentVpAdapter fragmentVpAdapter;
    /**
     * The pages, one per category, passed to FragmentVpAdapter in the same order as list_str and
     * the buttons.
     */
    private List<Fragment> list_fragment = new ArrayList<>();
    /**
     * Page titles taken from each category's type name, in the same order as list_fragment.
     */
    private List<String> list_str = new ArrayList<>();
    private List<ClassifyListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, false, "分类");
    }

    @Override
    protected void lazyFetchData() {
        // Runs once the base fragment decides it is time to load data, rather than at view
        // creation.
        postClassify();
    }

    /**
     * 获取分类列表
     */
    private void postClassify() {
        Api.getApiService().postClassify()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ClassifyListBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ClassifyListBean>> classifyListBean) {
                        // The strip and pages are built only here, after the server data has
                        // replaced the empty list.
                        mList = classifyListBean.getData();
                        setView();
                    }
                });
    }

    /**
     * 动态添加RadioButton以及Fragment
     */
    private void setView() {
        // For each category, one title, one page and one button are added, all at index i.
        for (int i = 0; i < mList.size(); i++) {
            list_str.add(mList.get(i).getType_name());
            list_fragment.add(ClassifyListFragment.newInstance(mList.get(i)));

            RadioButton rb = new RadioButton(getActivity());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setTextSize(14);
            rb.setGravity(Gravity.CENTER);
            // A 1px bottom margin leaves a thin gap between stacked buttons.
            params.setMargins(0, 0, 0, 1);
            rb.setLayoutParams(params);
            // 去除系统默认的选择效果
            rb.setButtonDrawable(android.R.color.transparent);
            // 动态设置导航的样式内容
            rb.setText(mList.get(i).getType_name());
            rb.setPadding(10, 20, 10, 20);
            rb.setBackground(getResources().getDrawable(R.drawable.selector_radiobutton_bg));
            rb.setTextColor(getResources().getColorStateList(R.color.select_rbtext_bg));
            // The index is copied into a final local so the anonymous listener can capture it per
            // button.
            final int finalI = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpClassify.setCurrentItem(finalI);
                }
            });
            rgType.addView(rb);
            // The first button is checked so the strip matches page 0, which the pager shows after
            // setup.
            if (i == 0) {
                // 设置第一个RadioButton为被选中
                rgType.check(rb.getId());
            }
        }
        // 初始化ViewPager
        //实例化FragmentAdapter

        fragmentVpAdapter = new FragmentVpAdapter(getChildFragmentManager(), list_fragment, list_str);
        //给ViewPager设置适配器
        vpClassify.setAdapter(fragmentVpAdapter);
        // Opens on the first category, matching the checked button.
        vpClassify.setCurrentItem(0);
    }

}
