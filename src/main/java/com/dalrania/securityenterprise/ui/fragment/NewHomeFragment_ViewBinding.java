/*
 * Binds nineteen view fields of NewHomeFragment from a given root view, and sends clicks on four
 * of them (moshi_tv, more_news_iv, xun_ll and yinhuan_ll) to the fragment's onClick. The
 * constructor must run after the layout is inflated, since every lookup is required and throws
 * when the id is absent or the view has another class. unbind reverses both parts: it nulls all
 * nineteen fields, detaches the four listeners and refuses a second call.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import com.dalrania.securityenterprise.R;

/**
 * ButterKnife binding, kept by hand since the build runs no annotation processor.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it once and throws if it is already
   * null.
   */
  private NewHomeFragment target;

  /**
   * These four are kept only so unbind can clear the listeners set on these views.
   */
  private View moreNewsIvClick;
  private View moshiTvClick;
  private View xunLlClick;
  private View yinhuanLlClick;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // scanIv is only looked up here; this binding sets no click on it.
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scanIv'", ImageView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.moshi_tv, "field 'moshiTv' and method 'onClick'");
    target.moshiTv = Utils.castView(view, R.id.moshi_tv, "field 'moshiTv'", TextView.class);
    moshiTvClick = view;
    // The listener is debounced, so a repeated tap before ButterKnife re-enables clicks reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_news_iv, "field 'moreNewsIv' and method 'onClick'");
    target.moreNewsIv = Utils.castView(view, R.id.more_news_iv, "field 'moreNewsIv'", RelativeLayout.class);
    moreNewsIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast, but each one, including
    // xun_num_tv and yinhuan_num_tv below, must still be in the layout with the stated class.
    target.recyclerviewNews = Utils.findRequiredViewAsType(source, R.id.recyclerview_news, "field 'recyclerviewNews'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerviewTop = Utils.findRequiredViewAsType(source, R.id.recyclerview_top, "field 'recyclerviewTop'", RecyclerView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerRank = Utils.findRequiredViewAsType(source, R.id.banner_rank, "field 'bannerRank'", Banner.class);
    target.bannerNo = Utils.findRequiredViewAsType(source, R.id.banner_no, "field 'bannerNo'", ImageView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    // noBanner and viewTop are typed as plain View, so a view of any class with these ids is
    // accepted.
    target.noBanner = Utils.findRequiredViewAsType(source, R.id.no_banner, "field 'noBanner'", View.class);
    view = Utils.findRequiredView(source, R.id.xun_ll, "field 'xunLl' and method 'onClick'");
    target.xunLl = Utils.castView(view, R.id.xun_ll, "field 'xunLl'", LinearLayout.class);
    xunLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xunNumTv = Utils.findRequiredViewAsType(source, R.id.xun_num_tv, "field 'xunNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yinhuan_ll, "field 'yinhuanLl' and method 'onClick'");
    target.yinhuanLl = Utils.castView(view, R.id.yinhuan_ll, "field 'yinhuanLl'", LinearLayout.class);
    yinhuanLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yinhuanNumTv = Utils.findRequiredViewAsType(source, R.id.yinhuan_num_tv, "field 'yinhuanNumTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.viewTop, "field 'viewTop'", View.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'topLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no view after its
    // binding is released.
    target.scanIv = null;
    target.moshiTv = null;
    target.moreNewsIv = null;
    target.recyclerviewNews = null;
    target.recyclerview = null;
    target.recyclerviewTop = null;
    target.topTitle = null;
    target.banner = null;
    target.bannerRank = null;
    target.bannerNo = null;
    target.noDataLl = null;
    target.noBanner = null;
    target.xunLl = null;
    target.xunNumTv = null;
    target.yinhuanLl = null;
    target.yinhuanNumTv = null;
    target.refreshLayout = null;
    target.viewTop = null;
    target.topLl = null;

    // Each anonymous listener captures the fragment, so removing it stops these views from holding
    // the fragment after unbind.
    moreNewsIvClick.setOnClickListener(null);
    moreNewsIvClick = null;
    moshiTvClick.setOnClickListener(null);
    moshiTvClick = null;
    xunLlClick.setOnClickListener(null);
    xunLlClick = null;
    yinhuanLlClick.setOnClickListener(null);
    yinhuanLlClick = null;
  }
}
