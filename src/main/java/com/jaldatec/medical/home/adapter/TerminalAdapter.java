/*
 * Presents terminal areas as a checkable list. Each row shows an area name and a check icon. A
 * boolean array parallel to the list records which rows are checked, and callers match getIsCheck
 * against getList by index to read the selection.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.medical.R;
import com.jaldatec.medical.bean.TerminalEntity;

import java.util.List;

public class TerminalAdapter extends BaseAdapter {
    private List<TerminalEntity.DataBean> list;
    private Context context;

    /**
     * Returns the live array, not a copy, so writes by a caller change what rows display on the
     * next bind.
     */
    public boolean[] getIsCheck() {return isCheck; }

    private boolean[] isCheck;

    public List<TerminalEntity.DataBean> getList() {
        return list;
    }

    public TerminalAdapter(List<TerminalEntity.DataBean> list, Context context) {
        this.list = list;
        this.context = context;

        // Sized once from the list at construction. All flags start false, and a later index past
        // this size would throw.
        isCheck = new boolean[list.size()];
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_terminal, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.textView.setText(list.get(i).getAreaName());

        // The listener is set again on each bind so it uses this call's position i. A tap inverts
        // the flag and the icon, and only a check, not an uncheck, calls notifyDataSetChanged.
        viewHolder.item_terminal_ll.setOnClickListener(v -> {
            if (isCheck[i]) {
                viewHolder.imageView.setVisibility(View.GONE);
                isCheck[i] = false;
            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                isCheck[i] = true;
                Log.e("terminal", list.get(i).getAreaName());
                notifyDataSetChanged();
            }
        });
        //对可见性进行重置,为了解决数据错乱的问题

        viewHolder.imageView.setVisibility(isCheck[i] ? View.VISIBLE : View.GONE);

        return view;
    }

    /**
     * Holds the name, the check icon and the clickable row container, looked up once per inflated
     * view.
     */
    class ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private LinearLayout item_terminal_ll;

        public ViewHolder(View view) {
            textView = view.findViewById(R.id.item_terminal_tv);
            imageView = view.findViewById(R.id.item_terminal_iv);
            item_terminal_ll = view.findViewById(R.id.item_terminal_ll);
        }
    }

}
