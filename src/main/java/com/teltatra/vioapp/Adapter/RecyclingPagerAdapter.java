package com.teltatra.vioapp.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A PagerAdapter whose pages come from getView, like a list adapter. A page the pager removes is
 * kept and handed back as convertView for the next page it asks for.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayList<View> recycleBin = new ArrayList<View>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        if (!recycleBin.isEmpty()) {
            convertView = recycleBin.remove(recycleBin.size() - 1);
        }
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycleBin.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns the page for position, filling convertView when it is not null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
