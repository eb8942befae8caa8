/*
 * Supplies ViewPager pages from a list of fragments, with optional tab titles from a parallel list
 * that TabLayout.setupWithViewPager reads through getPageTitle. The two-argument constructor
 * passes null titles, so every page title is then null.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.oc.reading.ocreadingsystem.base.BaseFragment;

import java.util.List;

/**
 * ViewPager 的页面适配器，可带标签标题（配合 TabLayout.setupWithViewPager）
 */
public class DynamicViewpagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public DynamicViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        this(fm, fragments, null);
    }

    public DynamicViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs
        // only when no fragment exists yet for a position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or the list lookup throws for the
        // extra positions.
        return titles == null ? null : titles.get(position);
    }
}
