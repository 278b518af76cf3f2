/*
 * Pages over a fixed list of prebuilt views. instantiateItem attaches the view at a position and
 * returns that same view as the page key, so isViewFromObject can match by identity. destroyItem
 * detaches the view again without discarding it.
 */
package com.belraren.common.widget.emoji.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiVpAdapter extends PagerAdapter {

    private List<View> views;

    public EmojiVpAdapter(List<View> views){
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return views == null?0:views.size();
    }

    public List<View> getViewList(){
        return views;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
