/*
 * Lists broadcast programs by voice name. Each row shows a marker when its entry in booleans is
 * true, and callers read or replace that array to change which rows are marked.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.RadioEntity;

import java.util.List;

/**
 * Broadcast programs by name; booleans[i] marks the selected row.
 */
public class RadioAdapter extends BaseAdapter {
    private final Context context;
    private final List<RadioEntity.DataBean> list;
    /**
     * One flag per row, indexed like list; getView reads booleans[i] for row i.
     */
    private boolean[] booleans;

    public RadioAdapter(Context context, List<RadioEntity.DataBean> list) {
        this.context = context;
        this.list = list;
        // Sized from the list at construction, so a null list gives a zero-length array. A
        // replacement through setBooleans must cover every row the list then has.
        booleans = new boolean[getCount()];
    }

    public List<RadioEntity.DataBean> getList() {
        return list;
    }

    public boolean[] getBooleans() {
        return booleans;
    }

    public void setBooleans(boolean[] booleans) {
        this.booleans = booleans;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row view is reused, and only a new one is inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_radio, parent, false);
        }
        ((TextView) view.findViewById(R.id.item_radio_tv)).setText(list.get(i).getVoiceName());
        // The marker is shown for a true flag and removed from layout for a false one.
        view.findViewById(R.id.item_radio_iv).setVisibility(booleans[i] ? View.VISIBLE : View.GONE);
        return view;
    }
}
