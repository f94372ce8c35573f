/*
 * Stand-in for youth banner, written from the app's callers. One non-generic Banner offers both
 * APIs the app uses:
 *  - 2.x: setAdapter(BannerAdapter) ... setIndicator(RectangleIndicator), start();
 *  - 1.x: setImages + setImageLoader (+ titles, style, indicator gravity, OnBannerListener), start().
 * Pages sit in a ViewPager2. Once started, and while auto play is on, the banner moves to the next
 * page every loop time (wrapping from the last page to the first); a touch pauses it until the
 * finger lifts, and a lifecycle given to addBannerLifecycleObserver pauses it while stopped.
 * Styles and gravities take the 1.x numbers: style 0 shows no indicator, 1-2 an indicator, 3-5 an
 * indicator and the page title; gravity 5 puts the indicator left, 7 right, anything else centre.
 * All indicators are drawn as RectangleIndicator.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Both APIs end in setPagerAdapter, which moves countObserver to the new adapter so that the
 * indicator's count follows inserts and removals. One Runnable drives auto play, and only
 * schedule() posts it, after removing any pending copy, so that at most one is queued; it runs
 * only once start() has set started, with auto play on and the lifecycle not stopped. start()
 * reads the 1.x images, style and titles once, so they must be set before it. The indicator
 * gravity takes effect only when an indicator is added.
 */
public class Banner extends FrameLayout {

    private static final long DEFAULT_LOOP_TIME = 3000;

    private final ViewPager2 viewPager;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private RectangleIndicator indicator;
    private TextView titleView;
    private RecyclerView.Adapter<?> adapter;

    private long loopTime = DEFAULT_LOOP_TIME;
    private boolean autoPlay = true;
    private boolean started;
    private boolean paused;

    private List<?> images;
    private List<String> titles;
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int bannerStyle = 1;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // When the last page is showing, the stub jumps back to page 0 without animation.
                // The library's default infinite loop instead pads its adapter with extra pages at
                // both ends, so moving past the last page scrolls on smoothly.
                viewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, loopTime);
        }
    };

    private final RecyclerView.AdapterDataObserver countObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateIndicator();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateIndicator();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setPageTransformer(transformers);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
                if (titleView != null && titles != null && position < titles.size()) {
                    titleView.setText(titles.get(position));
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---- 2.x API ----

    public Banner setAdapter(BannerAdapter adapter) {
        setPagerAdapter(adapter);
        return this;
    }

    /** Pauses the loop while the owner is stopped and ends it when the owner is destroyed. */
    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    paused = false;
                    schedule();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    paused = true;
                    removeCallbacks(loop);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    started = false;
                    removeCallbacks(loop);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        return this;
    }

    /** Clips the banner to a rounded rectangle with this corner radius in pixels. */
    public Banner setBannerRound(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        return this;
    }

    public Banner setIndicator(RectangleIndicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | indicatorGravity));
        updateIndicator();
        return this;
    }

    // ---- 1.x API ----

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.loopTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    // ---- both ----

    /** Shows the pages (building them from setImages when given) and starts auto play. */
    public Banner start() {
        if (images != null) {
            setPagerAdapter(new ImagePagesAdapter(new ArrayList<Object>(images)));
            if (bannerStyle != 0 && indicator == null) {
                setIndicator(new RectangleIndicator(getContext()));
            }
            if (bannerStyle >= 3 && titles != null) {
                showTitles();
            }
        }
        started = true;
        schedule();
        return this;
    }

    private void setPagerAdapter(RecyclerView.Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(countObserver);
        }
        adapter = newAdapter;
        adapter.registerAdapterDataObserver(countObserver);
        viewPager.setAdapter(newAdapter);
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setCount(adapter == null ? 0 : adapter.getItemCount());
            indicator.setCurrent(viewPager.getCurrentItem());
        }
    }

    private void showTitles() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
            int pad = (int) (6 * getResources().getDisplayMetrics().density);
            titleView.setPadding(pad, pad, pad, pad * 3);
            addView(titleView, indexOfChild(viewPager) + 1, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        int current = viewPager.getCurrentItem();
        titleView.setText(current < titles.size() ? titles.get(current) : "");
    }

    private void schedule() {
        removeCallbacks(loop);
        if (started && autoPlay && !paused) {
            postDelayed(loop, loopTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(loop);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    /** The 1.x pages: one ImageView per image, filled by the ImageLoader, taps to the OnBannerListener. */
    private class ImagePagesAdapter extends BannerAdapter<Object, RecyclerView.ViewHolder> {

        ImagePagesAdapter(List<Object> images) {
            super(images);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindView(final RecyclerView.ViewHolder holder, Object data, int position, int size) {
            ImageView imageView = (ImageView) holder.itemView;
            if (imageLoader != null) {
                imageLoader.displayImage(imageView.getContext(), data, imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (bannerListener != null && position != RecyclerView.NO_POSITION) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
        }
    }
}
