/*
 * Builds a tab bar and a set of fragment pages at runtime, one per entry in titles. page and
 * listenCount are the hooks a subclass overrides to change the page type and the count channel.
 * All pages are added in a single transaction committed with commitNow, so select(0) can show and
 * hide them straight away. select shows the chosen page, hides the rest and recolours the tabs.
 * Count messages rewrite a tab's label.
 */
package com.dalrania.securityenterprise.ui.home.activity.hiddentrouble;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalrania.base.manager.UiManager;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.ui.home.fragment.HiddenMangerFragment;

import io.reactivex.functions.Consumer;

/**
 * Hidden-danger management: one tab per report status, each page a list of that status whose row
 * count the page posts under "num" + status and the tab shows. "上报" opens the report form.
 */
public class HiddenManagementActivity extends BaseActivity {
    /**
     * Order matters: index i is both the tab position and the status passed to page(i).
     */
    protected String[] titles = {"待指派", "待处理", "待验收", "已撤销", "已验收"};
    private TextView[] tabs;
    private Fragment[] pages;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hidden_management;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.hidden_report).setOnClickListener(v -> UiManager.switcher(mContext, UploadHiddenActivity.class));
        LinearLayout bar = findViewById(R.id.hidden_tabs);
        tabs = new TextView[titles.length];
        pages = new Fragment[titles.length];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < titles.length; i++) {
            // A final copy is needed for the click lambda to capture this tab's index.
            final int index = i;
            tabs[i] = new TextView(this);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setText(titles[i]);
            tabs[i].setOnClickListener(v -> select(index));
            // Zero width with weight 1 splits the bar equally among the tabs.
            bar.addView(tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            pages[i] = page(i);
            transaction.add(R.id.hidden_pages, pages[i]);
            listenCount(i);
        }
        // Committing now ensures the pages are attached before select's own transaction shows and
        // hides them.
        transaction.commitNow();
        select(0);
    }

    /** The page of tab index. */
    protected Fragment page(int index) {
        return HiddenMangerFragment.newInstance(index);
    }

    /** Makes the count that page index posts reach its tab. */
    protected void listenCount(int index) {
        // Example: page 2 posting 7 under "num2" makes the third tab read its title followed by
        // (7).
        mRxManager.on("num" + index, (Consumer<Integer>) count -> showCount(index, count));
    }

    protected void showCount(int index, int count) {
        // The label is rebuilt from titles each time, so repeated counts replace rather than
        // stack.
        tabs[index].setText(titles[index] + "(" + count + ")");
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.homecolor : R.color.text_main));
        }
        transaction.commit();
    }
}
