/*
 * Supplies view-pager pages, each inflated from the slider_b layout with the entry's slider image
 * loaded by Picasso. Because the page view itself is returned as the key, isViewFromObject is a
 * plain equality check and destroyItem can cast the key back to a view to remove it.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixnovex.com.Model.Slider_model;
import com.ixnovex.com.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SliderPagerAdapter2 extends PagerAdapter {
    private LayoutInflater inflater = null;
    ArrayList<Slider_model> dataList = new ArrayList<>();

    private Context context;

    // Constructor
    public SliderPagerAdapter2(Context context, ArrayList<Slider_model> dataList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v.equals(obj);
    }

    public Object instantiateItem(final ViewGroup container,final int position) {


        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.slider_b, container, false);


        ImageView imageView = view.findViewById(R.id.image);

        // A null slider value becomes the string "null" via the empty-string prefix; on load
        // failure the store logo is shown, and exceptions from this call reach the pager uncaught.
        Picasso.with(context)
                .load("" + dataList.get(position).getSilder())
                .error(R.drawable.d_store_logo)
                .into(imageView);

        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
