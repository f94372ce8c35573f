/*
 * Feeds warning records to a BaseAdapter-backed list view. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, then fills in the capture time, device location, a label for
 * the identification type and the captured image. The list passed to the constructor is held by
 * reference, so addList, getList and the caller all share and change the same list.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.WarnBean;

import java.util.List;

public class WarningAdapter extends BaseAdapter {
    /**
     * Used only to inflate rows. The separate activity field is what the image loader receives.
     */
    private Context context;
    private Activity activity;
    private List<WarnBean.DataBean.ListBean> list;


    /**
     * Appends the new items after the existing ones and redraws. The list given to the constructor
     * must be non-null, or this throws.
     */
    public void addList(List<WarnBean.DataBean.ListBean> li) {
        list.addAll(li);
        notifyDataSetChanged();
    }

    public List<WarnBean.DataBean.ListBean> getList(){
        return  list;
    }

    public WarningAdapter(Context context, Activity activity, List<WarnBean.DataBean.ListBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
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
        // Row ids are just positions, so a row's id changes when items are inserted before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no recycled row is available. A new row is inflated and its holder
        // stored in the tag so later calls can reuse it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_warning, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.item_warning_time.setText(TimeUtils.times(list.get(i).getCaptureTime()+"", "yyyy-MM-dd HH:mm"));//抓拍时间
        holder.item_warning_device.setText(list.get(i).getAddDeviceLocation());//设备地址

        // Types 0, 1 and 2 get fixed labels. Any other value leaves the recycled row's previous
        // label in place.
        switch (list.get(i).getIdentificationType()) {
            case 0://0相对人员
                holder.item_warning_name.setText("相对人员");
                break;
            case 1://1陌生人员
                holder.item_warning_name.setText("陌生人员");
                break;
            case 2://2疑似人员
                holder.item_warning_name.setText("疑似人员");
                break;
        }
        StringUtil.GlidImg(activity, holder.item_warning_iv, list.get(i).getUrlOfCapturedImage());
        return view;
    }

    /**
     * Looks up the four child views once per inflated row, so later binds of that row skip
     * findViewById.
     */
    class ViewHolder {
        private TextView item_warning_time, item_warning_name, item_warning_device;
        private ImageView item_warning_iv;

        public ViewHolder(View view) {
            item_warning_time = view.findViewById(R.id.item_warning_time);
            item_warning_name = view.findViewById(R.id.item_warning_name);
            item_warning_device = view.findViewById(R.id.item_warning_device);

            item_warning_iv = view.findViewById(R.id.item_warning_iv);
        }
    }



}
