/*
 * Shows a ranking split into pages inside a youth banner. Each page is one vertical LinearLayout
 * built in code, and on bind it gets one TextView line for each PatrolRankBean of that page. How
 * many guards a page holds depends on how the caller split the list, because the adapter shows
 * whatever each inner list contains.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.ui.home.mode.PatrolRankBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Pages of the home patrol ranking: each page lists up to three guards with their place, name and
 * patrols done.
 */
public class ImageTitleAdapter2 extends BannerAdapter<List<PatrolRankBean>, ImageTitleAdapter2.PageHolder> {

    public ImageTitleAdapter2(List<List<PatrolRankBean>> pages) {
        super(pages);
    }

    @Override
    public PageHolder onCreateHolder(ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // ViewPager2 pages must fill the pager
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindView(PageHolder holder, List<PatrolRankBean> ranks, int position, int size) {
        LinearLayout page = (LinearLayout) holder.itemView;
        // Holders are reused across pages, so the old lines are removed first. Without this step a
        // page would still show the previous page's rows under its own.
        page.removeAllViews();
        for (PatrolRankBean rank : ranks) {
            TextView row = new TextView(page.getContext());
            // pos is zero-based, so pos 0 prints place 1 and pos 4 prints place 5.
            row.setText("第" + (rank.getPos() + 1) + "名  " + rank.getUserName() + "  巡查" + rank.getNum() + "次");
            page.addView(row);
        }
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View itemView) {
            super(itemView);
        }
    }
}
