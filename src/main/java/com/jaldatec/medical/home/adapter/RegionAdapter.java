/*
 * Feeds an AdapterView with patrol region records, one row per RecordBean.DataBean. Each row shows
 * the site name, a status label and the start and end patrol times formatted as dates. Rows are
 * inflated once and reused through a ViewHolder stored in the view's tag.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.RecordBean;

import java.util.List;

public class RegionAdapter extends BaseAdapter {

    /**
     * The list is held as passed in; count and rows read it directly on every call.
     */
    private List<RecordBean.DataBean> list;
    private Context context;

    public RegionAdapter(List<RecordBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The position doubles as the id, so ids follow positions rather than records.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means nothing can be recycled: inflate, build the holder and keep it in the
        // tag so later calls take the else branch.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_region, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name_tv.setText(list.get(i).getRegionalPatrolSite());
        String status="";
        // Status 0, 1 and 2 each map to a label; any other value leaves the text empty.
        switch (list.get(i).getStatus()){
            case 0:
                status="待巡查";
                break;
            case 1:
                status="已巡查";
                break;
            case 2:
                status="未巡查";
                break;
        }
        viewHolder.status_tv.setText(status);
        // Each time is appended to "" to make a string before going to TimeUtils.times with a
        // year, month and day pattern.
        viewHolder.start_tv.setText(TimeUtils.times(list.get(i).getStartPatrolTime()+"","yyyy年MM月dd日"));
        viewHolder.end_tv.setText(TimeUtils.times(list.get(i).getEndPatrolTime()+"","yyyy年MM月dd日"));
        return view;
    }

    /**
     * Holds the four TextViews looked up once per inflated row, so rebinding avoids findViewById.
     */
    class ViewHolder {
        private TextView name_tv;
        private TextView status_tv;
        private TextView start_tv;
        private TextView end_tv;

        public ViewHolder(View view) {
            name_tv = view.findViewById(R.id.item_region_name);
            status_tv = view.findViewById(R.id.item_region_status);
            start_tv = view.findViewById(R.id.item_region_start);
            end_tv = view.findViewById(R.id.item_region_end);

        }
    }

}
