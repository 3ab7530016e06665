// Stand-in for the BannerViewPager library: a FrameLayout around a real ViewPager2 that shows the
// adapter's pages, forwards page taps and keeps an IndicatorView in step; only what this app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private IndicatorView indicatorView;
    private OnPageClickListener pageClickListener;
    private int pageMargin;
    private int indicatorRadius = -1;
    private int indicatorNormalColor = Color.LTGRAY;
    private int indicatorCheckedColor = Color.WHITE;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    indicatorView.onPageSelected(position);
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.pageClickListener = pageClickListener;
        }
        // The pager gets exactly the list's pages, with no endless looping from the last page back
        // to the first, whereas the real banner loops by default.
        viewPager.setAdapter(adapter);
        updateIndicator();
        return this;
    }

    // Accepted without effect: the stand-in has no auto play, page styles, reveal or slide
    // animations.
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        return this;
    }

    /** Gap between pages in pixels, applied by create(). */
    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    /** Indicator dot radius in pixels. */
    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        this.indicatorRadius = radius;
        if (indicatorView != null) {
            indicatorView.setSliderRadius(radius);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        if (indicatorView != null) {
            indicatorView.setSliderColor(normalColor, checkedColor);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        if (indicatorView != null) {
            indicatorView.setSliderColor(indicatorNormalColor, indicatorCheckedColor);
            if (indicatorRadius >= 0) {
                indicatorView.setSliderRadius(indicatorRadius);
            }
        }
        updateIndicator();
        return this;
    }

    /** Applies the settings made so far (adapter, page margin, indicator). */
    public BannerViewPager<T> create() {
        // In this stub setAdapter already attaches the adapter, so the pages show even when
        // create() is never called; the real BannerViewPager shows nothing until create() is
        // called.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        if (pageMargin > 0) {
            viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        }
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(
            ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    /** Called with the page's position when a page is tapped (this replaces a page's own click listener). */
    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
            if (adapter.getItemCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
        return this;
    }

    /** Replaces the pages with the list; null means no pages. */
    public void refreshData(List<T> list) {
        if (adapter != null) {
            adapter.setData(list);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorView == null) {
            return;
        }
        int count = adapter == null ? 0 : adapter.getItemCount();
        indicatorView.setPageSize(count);
        if (count > 0) {
            indicatorView.onPageSelected(Math.min(viewPager.getCurrentItem(), count - 1));
        }
    }
}
