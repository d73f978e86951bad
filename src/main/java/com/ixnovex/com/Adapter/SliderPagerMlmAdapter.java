/*
 * Supplies view-pager pages built from the slider layout, each showing the image that Picasso
 * loads from the entry's getImage value rather than its slider value. The page view is returned as
 * its own key, so isViewFromObject compares views directly and destroyItem removes the same view
 * from the container.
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

public class SliderPagerMlmAdapter extends PagerAdapter {
    private LayoutInflater inflater = null;
    ArrayList<Slider_model> list_img = new ArrayList<Slider_model>();


    private Context context;

    // Constructor
    public SliderPagerMlmAdapter(Context context, ArrayList<Slider_model> list_img) {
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

    public Object instantiateItem(final ViewGroup container, final int position) {


        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.slider, container, false);


        ImageView imageView = view.findViewById(R.id.image);
        try {
            // Failed loads fall back to the store logo; an exception raised while building the
            // request is caught and ignored, leaving the page in place with no image set.
            Picasso.with(context).load(list_img.get(position).getImage()).error(R.drawable.d_store_logo).into(imageView);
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
