/*
 * Feeds banner pictures to a youth Banner. Each page is a bare ImageView stretched to fill the
 * page and loaded with Glide from pictureUrl. Tapping a page posts the entry's connectJump on an
 * RxManager under the tag "banner" only when its type is "2"; other types do nothing on tap.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrania.securityenterprise.ui.home.mode.BannerBean;
import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerBean, HomeBannerAdapter.BannerViewHolder> {
    private RxManager rxManager = new RxManager();

    public HomeBannerAdapter(List<BannerBean> bannerBeans){
        super(bannerBeans);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the picture to the page size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        Glide.with(holder.imageView.getContext())
                .load(data.getPictureUrl())
                .into(holder.imageView);
        holder.itemView.setOnClickListener(v -> {
            //type = 2 时发送 getConnectJump 的跳转地址
            if (data.getType() != null && data.getType().equals("2")){
                rxManager.post("banner",data.getConnectJump());
            }
        });
    }

    /**
     * The holder's itemView is the ImageView itself, also kept in a typed field so onBindView
     * needs no cast or view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public BannerViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
