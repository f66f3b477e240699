/*
 * Backs a ViewPager with a fixed list of prebuilt views. Each page is the view at its position,
 * added to the pager when needed and removed when dropped, so the page key and the view are one
 * object.
 */
package com.hc.isee.view.fragment;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 地址列表
 */
public class AddressListAdapter extends PagerAdapter {
    public List<View> views;

    public AddressListAdapter(List<View> views) {
        this.views = views;

    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of an exception.
        if (views != null) {
            return views.size();
        }
        return 0;

    }


    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(views.get(position), 0); // 将view添加到viewpager容器中
        return views.get(position);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself.
        return view == object;
    }
}
