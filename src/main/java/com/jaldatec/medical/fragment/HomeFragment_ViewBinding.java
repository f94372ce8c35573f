/*
 * Connects HomeFragment to its inflated layout. The constructor looks up seven views, stores them
 * in the fragment's fields, and then gives eight buttons click listeners that all forward to
 * onViewClicked. Each of those buttons is also kept in a field of this class so unbind can detach
 * its listener later. unbind clears every field and listener and throws if called again.
 */
package com.jaldatec.medical.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldatec.medical.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private HomeFragment target;

    /**
     * Click-bound buttons, held only so unbind can remove their listeners.
     */
    private View view7f0901de;
    private View view7f0901d9;
    private View view7f0901dc;
    private View view7f0901df;
    private View view7f0901dd;
    private View view7f0901db;
    private View view7f0901da;
    private View view7f0901d8;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type, so a layout mismatch fails at bind
        // time rather than on first use.
        target.recyclerview_news = Utils.findRequiredViewAsType(source, R.id.recyclerview_news, "field 'recyclerview_news'", RecyclerView.class);
        // Ids here come from two R classes, and each must resolve to a view in the inflated
        // layout.
        target.recyclerview = Utils.findRequiredViewAsType(source, com.dalrania.securityenterprise.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.data_xuncha = Utils.findRequiredViewAsType(source, R.id.data_xuncha, "field 'data_xuncha'", TextView.class);
        target.ata_total = Utils.findRequiredViewAsType(source, com.dalrania.securityenterprise.R.id.ata_total, "field 'ata_total'", TextView.class);
        target.data_wait = Utils.findRequiredViewAsType(source, com.dalrania.securityenterprise.R.id.data_wait, "field 'data_wait'", TextView.class);
        target.data_yes = Utils.findRequiredViewAsType(source, com.dalrania.securityenterprise.R.id.data_yes, "field 'data_yes'", TextView.class);
        // One local variable is reused for each button. DebouncingOnClickListener drops further
        // clicks until its posted re-enable runs on the main thread, so a quick double tap opens
        // only one screen.
        view = Utils.findRequiredView(source, R.id.home_scan, "method 'onViewClicked'");
        view7f0901de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Every listener does the same thing: it passes the clicked view to onViewClicked, whose
        // switch on the view id picks the target.
        view = Utils.findRequiredView(source, R.id.home_moer, "method 'onViewClicked'");
        view7f0901d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_news, "method 'onViewClicked'");
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_yinhuan, "method 'onViewClicked'");
        view7f0901df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_peican, "method 'onViewClicked'");
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_new_more, "method 'onViewClicked'");
        view7f0901db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_more, "method 'onViewClicked'");
        view7f0901da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_chaxun, "method 'onViewClicked'");
        view7f0901d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Fails on a second call because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields keeps it from holding the old view tree after its
        // view is destroyed.
        target.recyclerview_news = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.data_xuncha = null;
        target.ata_total = null;
        target.data_wait = null;
        target.data_yes = null;

        // Each listener is removed before its field is dropped, so the buttons no longer reference
        // the fragment through their listeners.
        view7f0901de.setOnClickListener(null);
        view7f0901de = null;
        view7f0901d9.setOnClickListener(null);
        view7f0901d9 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f0901df.setOnClickListener(null);
        view7f0901df = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f0901db.setOnClickListener(null);
        view7f0901db = null;
        view7f0901da.setOnClickListener(null);
        view7f0901da = null;
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
    }
}
