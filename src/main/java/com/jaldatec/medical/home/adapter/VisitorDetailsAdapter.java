/*
 * Shows a list of strings in a ListView, one row per string. Each row inflates R.layout.item_title
 * and writes its string into the title TextView. The list is held by reference, so changes to it
 * show once the adapter is notified.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldatec.medical.R;

import java.util.List;

/**
 * ListView rows of a scanned code's details, one text line each.
 */
public class VisitorDetailsAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;

    public VisitorDetailsAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows; getItem and getView still
        // need a non-null list.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when the ListView passes one, so inflation happens only when
        // none is given. attachToRoot is false because the ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_title, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.title)).setText(list.get(i));
        return view;
    }
}
