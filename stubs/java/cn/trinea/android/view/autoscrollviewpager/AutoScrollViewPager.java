/*
 * Stand-in for the trinea android-auto-scroll-view-pager library's AutoScrollViewPager
 * (cn.trinea.android.view.autoscrollviewpager), which is not served here. Only the members the app
 * calls: a ViewPager that, once startAutoScroll() is called, moves to the next page every interval
 * milliseconds (from the last page back to the first); setSlideBorderMode(SLIDE_BORDER_MODE_TO_PARENT)
 * lets the parent take a swipe that goes past the first or last page.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {

    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    private long interval = 1500;
    private int slideBorderMode;
    private boolean isAutoScroll;
    private boolean isStoppedByTouch;
    private float downX;
    private final Handler handler = new Handler();

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // No page moves are left queued once the pager is gone.
        handler.removeCallbacks(scrollTask);
        isAutoScroll = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Auto scroll waits while a finger is on the pager.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStoppedByTouch = true;
            handler.removeCallbacks(scrollTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
            isStoppedByTouch = false;
            startAutoScroll();
        }

        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT && getParent() != null && getAdapter() != null) {
            int last = getAdapter().getCount() - 1;
            boolean pastFirst = getCurrentItem() == 0 && ev.getX() > downX;
            boolean pastLast = getCurrentItem() == last && ev.getX() < downX;
            if (pastFirst || pastLast) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
