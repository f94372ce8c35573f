package com.jaldatec.medical.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.QuestionnaireListBean.DataBean.ContentsBean.ContentOptionsBean;

import java.util.List;

/**
 * The options of one questionnaire question. Choice questions (type 0 single, 1 multiple) show a
 * marker, filled when the option is chosen; fill-in and attachment questions show none. A single
 * choice keeps one option chosen. Taps reach the listener only while answering is allowed.
 */
public class QuestionnaireListChildAdapter extends BaseQuickAdapter<ContentOptionsBean, BaseViewHolder> {
    private int stype;
    private int poins;
    private boolean anClick = true;

    public QuestionnaireListChildAdapter(int layoutResId, List<ContentOptionsBean> data) {
        super(layoutResId, data);
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    /** The position of the question in the questionnaire. */
    public void setPoins(int poins) {
        this.poins = poins;
    }

    public void setAnClick(boolean anClick) {
        this.anClick = anClick;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(anClick ? listener : null);
    }

    /** An option is tapped: a single choice drops the other chosen option. */
    public void setOnClicPion(int position) {
        if (stype != 0) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (i != position && getData().get(i).isIsclick()) {
                getData().get(i).setIsclick(false);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentOptionsBean item) {
        helper.setText(R.id.titles, item.getOptionContent())
                .setGone(R.id.img, stype == 0 || stype == 1);
        ImageView img = helper.getView(R.id.img);
        img.setImageResource(item.isIsclick() ? R.drawable.shape_green_yuan : R.drawable.shape_gray_yuan);
    }
}
