/*
 * Lays out home function tiles, loading each tile's image through StringUtil.GlidCro and reporting
 * taps on the image as child clicks. In edit mode a delete icon is shown, and tapping it posts an
 * EvenMyApp event carrying the item id and the value 2 on the default EventBus.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.EvenBus.EvenMyApp;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StringUtil;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HListAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {

    /**
     * A value of 0 hides the edit icons and any other value shows them; setState only changes this
     * field, so rows already on screen change only when the adapter is notified.
     */
    private int state=0;

    public HListAdapter(int layoutResId, List<HomeFunctionBean> data) {
        super(layoutResId, data);
    }



    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        ImageView img=helper.getView(R.id.grid_img);
        StringUtil.GlidCro((Activity) mContext, img, item.getImgs());
        ImageView editImage = helper.getView(R.id.edit_iv);//修改或删除的图片
        helper.addOnClickListener(R.id.grid_img); //进入页面
        if (state==0){
            editImage.setVisibility(View.GONE);
        }else{
            editImage.setVisibility(View.VISIBLE);
        }
        // Items with status 1 get no icon and no listener; both are cleared so that a recycled row
        // does not keep the previous item's delete action.
        if (item.getStatu() == 1) {
            editImage.setImageResource(0);
            editImage.setOnClickListener(null); // a recycled row's delete tap goes with it
        } else {
            editImage.setImageResource(R.mipmap.deleimg);
            editImage.setOnClickListener(view -> {
                // The icon is cleared straight away, while removing the item is left to whoever
                // subscribes to the posted event.
                editImage.setImageResource(0);
                EventBus.getDefault().post(new EvenMyApp(item.getIds() + "", 2));//删除
                System.out.println("aaaaaaa");
            });
        }
    }
}
