/*
 * Draws page dots for a ViewPager. setViewPager records the pager and its current item, and
 * registers a listener that updates currentPage and redraws on each page change. onMeasure and
 * onDraw both read the page count from the pager's adapter. Without a pager or adapter the count
 * is 0, so the view is only padding plus one pixel wide and draws nothing.
 */
package com.teltatra.vioapp.Styles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one a page, centred. Every page gets a ring and the current
 * page is filled; it follows page changes of the pager given to setViewPager.
 */
public class CirclePageIndicator extends View {

    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: at density 2 the radius is 8 px and the stroke 2 px.
        radius = 4 * density;
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(density);
        paintStroke.setColor(0xFF757575);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(0xFF757575);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        currentPage = view.getCurrentItem();
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // The page count may have changed, so the view is measured again as well as redrawn.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Each dot is 2 radius wide with 1 radius gaps, plus one pixel. With radius 8, 3 pages and
        // no padding this gives 48 + 16 + 1 = 65 px.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Circles are 2 radius wide with 1 radius between them.
        float step = 3 * radius;
        float rowWidth = count * 2 * radius + (count - 1) * radius;
        // The row is centred in the space inside the padding: a 100 px wide view with a 64 px row
        // starts at 18.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + radius + i * step;
            // The ring's radius is cut by half the stroke so its outer edge stays within radius,
            // like the filled dot.
            canvas.drawCircle(cx, cy, radius - paintStroke.getStrokeWidth() / 2, paintStroke);
            if (i == currentPage) {
                canvas.drawCircle(cx, cy, radius, paintFill);
            }
        }
    }
}
