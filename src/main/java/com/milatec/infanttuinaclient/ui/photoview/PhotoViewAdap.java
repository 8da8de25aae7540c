/*
 * Supplies a fixed list of prebuilt PhotoView pages to a ViewPager. Each page object is the view
 * itself: it is added to the container when instantiated and removed when destroyed, so
 * isViewFromObject only compares identities.
 */
package com.milatec.infanttuinaclient.ui.photoview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.milatec.infanttuinaclient.view.photoview.PhotoView;

import java.util.List;

public class PhotoViewAdap extends PagerAdapter {

    /**
     * A null list yields zero pages. instantiateItem assumes a non-null list, because the pager
     * only asks for positions below getCount.
     */
    public List<PhotoView> views;


    public PhotoViewAdap(List<PhotoView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
