/*
 * Binds one grid cell per item: an icon, a title, an edit badge and an optional wobble on the
 * icon. The badge shows the add drawable only when the mode set through setStatus is non-zero and
 * the item's statu is not 1. The wobble follows the startAnimation flag.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;

import java.io.Serializable;
import java.util.List;

public class FunctionInnerAdapter extends MyBaseQuickAdapter<HomeFunctionBean, BaseViewHolder> implements Serializable {
    private List<HomeFunctionBean> mList;
    private Context mContext;
    private int status = 0;
    private boolean startAnimation = false;

    public FunctionInnerAdapter(Context mContext, List<HomeFunctionBean> mList) {
        super(R.layout.item_img,mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Stores the mode without refreshing; FunctionBotAdapter calls setStartAnimation right after
     * this, and that call's notifyDataSetChanged redraws with both values.
     */
    public void setStatus(int status){
        this.status = status;
    }

    public void setStartAnimation(boolean startAnimation){
        this.startAnimation = startAnimation;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        ImageView iv = helper.getView(R.id.grid_img);
        ImageView ivEdit = helper.getView(R.id.edit_iv);
        helper.setText(R.id.grid_name, item.getTitle());
        Glides.getInstance().load(mContext,item.getImgs(),iv);

        // The badge is reset to hidden before the checks, so a recycled cell never keeps a
        // previous item's badge.
        ivEdit.setImageResource(R.drawable.myapp_add);
        ivEdit.setVisibility(View.INVISIBLE);
        // A new animation is attached on each bind, and clearAnimation removes it when the flag is
        // off so recycled icons stop moving.
        if (startAnimation){
            iv.setAnimation(rotateAnimation());
        }else {
            iv.clearAnimation();
        }
        if (status == 0){
            ivEdit.setVisibility(View.INVISIBLE);
        }else {
            if (item.getStatu() == 1){
                ivEdit.setVisibility(View.INVISIBLE);
            }else {
                ivEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    private Animation rotateAnimation(){
        // Rotates between -2 and 2 degrees about the view's centre; with a 60 ms duration, reverse
        // mode and infinite repeats, the icon shakes back and forth until it is cleared.
        Animation rotate =new RotateAnimation(-2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatMode(Animation.REVERSE);//循环反向
        rotate.setRepeatCount(Animation.INFINITE);//重复次数
        rotate.setDuration(60);//设置动画持续时间
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        return rotate;
    }

}
