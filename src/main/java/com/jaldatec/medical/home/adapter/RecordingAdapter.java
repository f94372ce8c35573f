/*
 * Lists stored recordings by file name, reusing recycled row views.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.RecordingEntity;

import java.util.List;

/**
 * Stored recordings by file name.
 */
public class RecordingAdapter extends BaseAdapter {
    private final List<RecordingEntity.DataBean> list;
    private final Context context;

    public RecordingAdapter(List<RecordingEntity.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public List<RecordingEntity.DataBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so nothing is drawn.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row view is reused, and only a new one is inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recording, parent, false);
        }
        ((TextView) view.findViewById(R.id.item_recording_tv)).setText(list.get(i).getFileName());
        return view;
    }
}
