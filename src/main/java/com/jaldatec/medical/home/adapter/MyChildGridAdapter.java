/*
 * Binds each child-grid entry to a title, an image loaded through StringUtil.GlidCro, and an add
 * icon. The parent grid sets state, and 0 hides the icon. The entry's own statu chooses between a
 * blank icon for entries already added and an add image. Tapping the add image posts an EvenMyApp
 * event with the entry's ids and 1 on the default EventBus.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.EvenBus.EvenMyApp;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.home.bean.MyAppBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyChildGridAdapter extends BaseQuickAdapter<MyAppBean.HomeGridBean, BaseViewHolder> {

    private int state=-1;
    private int statu=0;


    public MyChildGridAdapter(int layoutResId, List<MyAppBean.HomeGridBean> data) {
        super(layoutResId, data);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    @Override

    protected void convert(BaseViewHolder helper, MyAppBean.HomeGridBean item) {

        Log.e("XBanner", "loadBanner: "+item.getTitle()+item.getIds());

        helper
                .setText(R.id.grid_name,item.getTitle())
        ;

        ImageView gridImg= helper.getView(R.id.grid_img);

     // mContext is cast to Activity, so this adapter must be attached inside an Activity.
     StringUtil.GlidCro((Activity) mContext,gridImg,item.getImgs());

        ImageView edit=helper.getView(R.id.edit);

        if (state==0){
            edit.setVisibility(View.GONE);
        }else {
            edit.setVisibility(View.VISIBLE);

        }

        // Both branches set the image and the listener because the view may be recycled from a row
        // in the other state.
        if (item.getStatu()==1){
            edit.setImageResource(0);
            edit.setOnClickListener(null); // a recycled cell's add tap goes with it
        }else {
            edit.setImageResource(R.mipmap.addimg);
            edit.setOnClickListener(view->{

                EventBus.getDefault().post(new EvenMyApp(""+item.getIds(),1));
                // The icon is cleared at once on tap, but the item's statu is unchanged here, so a
                // rebind before the list is updated shows the add image again.
                edit.setImageResource(0);
                Log.e("editeditedit",item.getIds()+"@@11="+item.getTitle());
            });
        }


    }
}
