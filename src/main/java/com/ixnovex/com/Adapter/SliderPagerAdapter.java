/*
 * Feeds a view pager with image pages, one per slider entry, each loaded with Picasso from the
 * entry's slider value into the slider layout. Each page view is also its own key: instantiateItem
 * returns it, isViewFromObject compares against it, and destroyItem removes it from the container.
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

public class SliderPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater = null;
    ArrayList<Slider_model> list_img = new ArrayList<Slider_model>();

    private Context context;

    // Constructor
    public SliderPagerAdapter(Context context, ArrayList<Slider_model> list_img) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list_img = list_img;
    }

    @Override
    public int getCount() {
        return list_img.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v.equals(obj);
    }

    public Object instantiateItem(final ViewGroup container,final int position) {


        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.slider, container, false);


        ImageView imageView = view.findViewById(R.id.image);

        try {
            // When the image fails to load Picasso shows the store logo; any exception thrown
            // while building the request is swallowed, so the page is still added without an
            // image.
            Picasso.with(context).load(list_img.get(position).getSilder()).error(R.drawable.d_store_logo).into(imageView);

        }catch (Exception e){

        }


        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
