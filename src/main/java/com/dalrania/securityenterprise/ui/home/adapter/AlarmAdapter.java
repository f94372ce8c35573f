/*
 * Lists alarm records as a timeline of item_police_record rows. Each row shows the user name, a
 * fixed call-source label and the alarm start time split into year, month-day and clock-time text.
 * convert hides the connector above the first row and the one below the last row, and it finds
 * those ends from the size of the list stored by the constructor.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AlarmBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;

import java.io.Serializable;
import java.util.List;

public class AlarmAdapter  extends MyBaseQuickAdapter<AlarmBean, BaseViewHolder> implements Serializable {


    private Context mContext;
    private List<AlarmBean> list;

    private int current = 1;
    private int type;


    public AlarmAdapter(Context context, List<AlarmBean> list) {
        super(R.layout.item_police_record, list);
        mContext = context;
        this.list = list;
    }


    @Override
    protected void convert(BaseViewHolder helper, final AlarmBean item) {
        // Both connectors are made visible first, so a recycled row that had one hidden starts
        // from a full line before the end checks hide what they need.
        View top = helper.getView(R.id.line_top);
        View bot=helper.getView(R.id.line_bot);
        bot.setVisibility(View.VISIBLE);
        top.setVisibility(View.VISIBLE);

        // With one item, only the bottom line is hidden. With two, position 0 loses its top line
        // and position 1 its bottom line. With five, position 0 loses its top line and position 4
        // its bottom line. With an empty list, nothing is hidden.
        if(list.size()>0){
            if(list.size()==1){
                bot.setVisibility(View.INVISIBLE);
            }else if(list.size()==2){

                switch (helper.getPosition()){
                    case 0:
                        top.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        bot.setVisibility(View.INVISIBLE);
                        break;
                }

            }else{
                if (helper.getPosition() == 0) {
                    top.setVisibility(View.INVISIBLE);
                } else if (helper.getPosition() == list.size() - 1) {
                    bot.setVisibility(View.INVISIBLE);
                }
            }
        }

         // The start time is turned into a String and formatted twice, once as the year and once
         // as month-day. The two parts are joined with a newline so the date column shows on two
         // lines.
         String year =  DataFormatUtil.times(item.getAlarmStartTime() + "", "yyyy");
         String monthDay = DataFormatUtil.times(item.getAlarmStartTime() + "", "MM-dd");

        helper.setText(R.id.names,item.getUserName())
                .setText(R.id.titles,"110电话报警")
                .setText(R.id.datas,year+"\n"+monthDay)
                .setText(R.id.times,DataFormatUtil.times(item.getAlarmStartTime() + "", "HH:mm:ss"));

    }
}
