/*
 * Builds a tab host from the tabs a subclass supplies: onCreateView asks supplyTabs for the list,
 * inflates one strip TextView per tab and backs a ViewPager with an adapter that creates each
 * tab's fragment in the child fragment manager. Strip children and mTabs share positions. That is
 * why each strip view's tag is its page index, and why onPageSelected can restyle strip child i
 * from mTabs entry i. A tap on the strip moves the pager, and the pager's selection callback
 * restyles the strip, so both paths end in onPageSelected.
 */
package com.cs.supers.wallpaper.view.indicatorfragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host: a ViewPager of the tabs' fragments under a search bar, and a tab strip showing each
 * tab's name and icon (the selected tab shows its selected icon). Swiping or tapping a tab shows it.
 */
public abstract class IndicatorFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private final List<TabInfo> mTabs = new ArrayList<TabInfo>();
    private ViewPager mPager;
    private LinearLayout mTabStrip;

    /**
     * Fills the tabs, in strip order; returns the index of the tab to open first.
     */
    protected abstract int supplyTabs(List<TabInfo> tabs);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v1_main_indicator, container, false);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        mTabStrip = (LinearLayout) view.findViewById(R.id.tabs);
        // onCreateView runs again whenever the view is rebuilt. Without clearing, supplyTabs would
        // append a second copy of every tab, and the strip and pager would no longer match.
        mTabs.clear();
        int first = supplyTabs(mTabs);
        int position = 0;
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.v1_main_tab, mTabStrip, false);
            tab.setText(mTabs.get(i).name);
            tab.setTag(i);
            tab.setOnClickListener(mTabClickListener);
            mTabStrip.addView(tab);
            // The returned value is matched against TabInfo.index, not the list position. With tab
            // indexes 10, 20 and 30 and a return of 20, position becomes 1. No match leaves
            // position 0, and with duplicate indexes the last match wins.
            if (mTabs.get(i).index == first)
                position = i;
        }
        mPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // The listener is attached after this jump, so onPageSelected is called by hand below to
        // style the first tab.
        mPager.setCurrentItem(position, false);
        mPager.setOnPageChangeListener(this);
        onPageSelected(position);
        return view;
    }

    // Not onClick of this class: subclasses handle their own views' clicks.
    private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in onCreateView is the page position. The pager scrolls smoothly and
            // then calls onPageSelected.
            mPager.setCurrentItem((Integer) v.getTag());
        }
    };

    @Override
    public void onPageSelected(int position) {
        // Reads strip children and mTabs side by side, so it needs exactly one strip child per
        // tab, in the same order.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            TabInfo info = mTabs.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.green : R.color.text_black));
            tab.setCompoundDrawablesWithIntrinsicBounds(null, selected ? info.selectedIcon : info.icon, null, null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a new fragment only when the child manager holds none
            // for this position. Fragment.instantiate needs a public no-argument constructor.
            return Fragment.instantiate(getActivity(), mTabs.get(position).fragment.getName());
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).name;
        }
    }

    public static class TabInfo {
        private final int index;
        private final String name;
        private final Drawable icon;
        private final Drawable selectedIcon;
        private final Class fragment;

        public TabInfo(int index, String name, Drawable icon, Drawable selectedIcon, Class fragment) {
            this.index = index;
            this.name = name;
            this.icon = icon;
            this.selectedIcon = selectedIcon;
            this.fragment = fragment;
        }
    }
}
