// Stand-in for the ViewPagerIndicator library: a row of dots, one per page, with the current page
// in the checked colour; only what this app (through BannerViewPager) calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.LTGRAY;
    private int checkedColor = Color.WHITE;
    private int radius;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = Math.round(3 * getResources().getDisplayMetrics().density);
    }

    /** Dot colours for the other pages and for the current page. */
    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    /** Dot radius in pixels. */
    public void setSliderRadius(int radius) {
        this.radius = Math.max(0, radius);
        requestLayout();
        invalidate();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(0, pageSize);
        if (currentPosition >= this.pageSize) {
            currentPosition = Math.max(0, this.pageSize - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * The checked dot jumps straight to the selected page and nothing is animated while scrolling,
     * unlike the real IndicatorView, whose slide modes move the dot during the scroll.
     */
    public void onPageSelected(int position) {
        if (position >= 0 && position < pageSize) {
            currentPosition = position;
            invalidate();
        }
    }

    private int gap() {
        return radius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : pageSize * radius * 2 + (pageSize - 1) * gap();
        int height = pageSize == 0 ? 0 : radius * 2;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize == 0 || radius == 0) {
            return;
        }
        int rowWidth = pageSize * radius * 2 + (pageSize - 1) * gap();
        float startX = (getWidth() - rowWidth) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPosition ? checkedColor : normalColor);
            canvas.drawCircle(startX + i * (radius * 2 + gap()), cy, radius, paint);
        }
    }
}
