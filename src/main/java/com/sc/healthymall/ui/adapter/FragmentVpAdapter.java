/*
 * Supplies a fixed list of fragments to a ViewPager, one page per fragment, with tab titles taken
 * from a parallel string list.
 */
package com.sc.healthymall.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments; //添加到ViewPager里的Fragment
    private List<String> mTabstrs;

    public FragmentVpAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> mTabstrs) {
        super(fm);
        this.mFragments = mFragments;
        this.mTabstrs = mTabstrs;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Page count follows the fragment list, not the title list.
        return mFragments.size();
    }

    //    返回标题
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo lets a shorter title list repeat: with three titles, page 4 uses title 1. The
        // title list must be non-empty.
        int p = position % mTabstrs.size();
        return mTabstrs.get(p);
    }
}
