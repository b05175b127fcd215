/*
 * Stand-in for the LikeButton library's LikeButton (com.like), which is not served here. A heart
 * that a tap toggles: filled red when liked, a grey outline when not. A tap calls the listener's
 * liked or unLiked; setLiked only changes what is shown. No animation.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean isChecked;
    private OnLikeListener likeListener;

    /**
     * Only the standard view attributes reach super. The library's own XML attributes, such as
     * icon type, icon size and drawables, are not read, so this heart always has the fixed colours
     * and the 32dp default size set below.
     */
    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean status) {
        isChecked = status;
        invalidate();
    }

    @Override
    public boolean performClick() {
        isChecked = !isChecked;
        invalidate();
        if (likeListener != null) {
            if (isChecked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h) * 0.8f;
        float left = getPaddingLeft() + (w - s) / 2;
        float top = getPaddingTop() + (h - s) / 2;
        heart.reset();
        heart.moveTo(left + s / 2, top + s);
        heart.cubicTo(left - s * 0.1f, top + s * 0.55f, left + s * 0.1f, top, left + s / 2, top + s * 0.3f);
        heart.cubicTo(left + s * 0.9f, top, left + s * 1.1f, top + s * 0.55f, left + s / 2, top + s);
        heart.close();
        if (isChecked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF9E9E9E);
        }
        canvas.drawPath(heart, paint);
    }
}
