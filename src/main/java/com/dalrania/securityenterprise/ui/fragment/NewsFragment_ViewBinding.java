/*
 * Connects NewsFragment to its layout. The three tab labels become fields, each forwarding its
 * clicks to onTabClicked, and news_rv is bound as the list. unbind undoes this once, and a second
 * call throws.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

/**
 * ButterKnife binding, kept by hand since the build runs no annotation processor.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Held so unbind can remove the listeners from the three tabs.
   */
  private View newsSystemClick;
  private View newsNoticeClick;
  private View newsAssistantClick;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // Each tab view is found once, cast to TextView for the field, and reused for the listener; a
    // missing id or another view class throws with the quoted text.
    view = Utils.findRequiredView(source, R.id.news_system, "field 'newsSystem' and method 'onTabClicked'");
    target.newsSystem = Utils.castView(view, R.id.news_system, "field 'newsSystem'", TextView.class);
    newsSystemClick = view;
    // Clicks are debounced, so a quick double tap on a tab starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_notice, "field 'newsNotice' and method 'onTabClicked'");
    target.newsNotice = Utils.castView(view, R.id.news_notice, "field 'newsNotice'", TextView.class);
    newsNoticeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_assistant, "field 'newsAssistant' and method 'onTabClicked'");
    target.newsAssistant = Utils.castView(view, R.id.news_assistant, "field 'newsAssistant'", TextView.class);
    newsAssistantClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'newsRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first so the fragment can no longer reach its views after release.
    target.newsSystem = null;
    target.newsNotice = null;
    target.newsAssistant = null;
    target.newsRv = null;

    // Removing the listeners drops the references they hold to the fragment.
    newsSystemClick.setOnClickListener(null);
    newsSystemClick = null;
    newsNoticeClick.setOnClickListener(null);
    newsNoticeClick = null;
    newsAssistantClick.setOnClickListener(null);
    newsAssistantClick = null;
  }
}
