// Stand-in for PageIndicatorView: draws one dot per page and marks the selected one. The page count
// comes from app:piv_count, or from the ViewPager named by app:piv_viewPager, whose page changes it
// then follows.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixnovex.com.R;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private final int viewPagerId;
    private int count;
    private int selected;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        count = a.getInt(R.styleable.PageIndicatorView_piv_count, 0);
        viewPagerId = a.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, 0);
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewPager pager = viewPagerId == 0 ? null : (ViewPager) getRootView().findViewById(viewPagerId);
        if (pager == null) return;
        if (pager.getAdapter() != null) count = pager.getAdapter().getCount();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
        requestLayout();
    }

    public void setSelection(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (radius * 4 * count), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - radius * 4 * count) / 2;
        for (int i = 0; i < count; i++) {
            // Fixed blue and grey, and the fixed 4dp radius above, whatever colour or radius
            // attributes the layout sets; the library reads piv_selectedColor, piv_unselectedColor
            // and piv_radius.
            paint.setColor(i == selected ? 0xFF1E88E5 : 0xFFBDBDBD);
            canvas.drawCircle(left + radius * (4 * i + 2), getHeight() / 2f, radius, paint);
        }
    }
}
