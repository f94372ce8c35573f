/*
 * Renders each questionnaire question as a row: a title with a bracketed type label, and a nested
 * vertical list of its options driven by a new QuestionnaireListChildAdapter. The mode set through
 * setStype decides whether that child adapter accepts clicks. Tapping an option flips its isclick
 * flag and redraws only that option.
 */
package com.jaldatec.medical.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.QuestionnaireListBean;

import java.util.List;

public class QuestionnaireListAdapter extends BaseQuickAdapter<QuestionnaireListBean.DataBean.ContentsBean, BaseViewHolder> {
    /**
     * Mode applied to every bound row: 0 passes true to the child's setAnClick and 1 passes false.
     * Any other value makes neither call. Defaults to 0.
     */
    private int stype = 0;


    public QuestionnaireListAdapter(int layoutResId, List<QuestionnaireListBean.DataBean.ContentsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only rows bound after this call see the new mode; rows already on screen keep their child
     * adapter until they are rebound.
     */
    public void setStype(int stype) {
        this.stype = stype;
    }

    @Override
    protected void convert(final BaseViewHolder helper, QuestionnaireListBean.DataBean.ContentsBean item) {
        // Stays empty for a type outside 0 to 3, so the title then ends in two spaces and nothing
        // more.
        String style="";
        switch (item.getType()){
            case 0:
                style="(单选)";
                break;
            case 1:
                style="(多选)";
                break;
            case 2:
                style="(填空)";
                break;
            case 3:
                style="(附件)";
                break;
        }
        // For example, title "Q" with type 1 shows "Q  (多选)", with two spaces before the label.
        helper.setText(R.id.que_title, item.getContentTitle() + "  " + style);
        RecyclerView recyclerview = helper.getView(com.dalrania.securityenterprise.R.id.recyclerview);
        // A fresh child adapter is built on every bind, so selection state survives only in the
        // option beans from getContentOptions.
        final QuestionnaireListChildAdapter childAdapter = new QuestionnaireListChildAdapter(R.layout.item_question_list_child,item.getContentOptions());
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(childAdapter);
        childAdapter.setStype(item.getType());
        // Hands the child the parent row's layout position along with the question type set just
        // above.
        childAdapter.setPoins(helper.getLayoutPosition());
        switch (stype){
            case 0:
                //可以点击对应位置
                childAdapter.setAnClick(true);
                break;
            case 1:
                childAdapter.setAnClick(false);
                break;
        }

        // Reports the tapped position through setOnClicPion first, then inverts that option's
        // isclick flag and redraws that one item.
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                        childAdapter.setOnClicPion(position);
                                                        if (childAdapter.getData().get(position).isIsclick()){
                                                            childAdapter.getData().get(position).setIsclick(false);
                                                            childAdapter.notifyItemChanged(position);
                                                        }else {
                                                            childAdapter.getData().get(position).setIsclick(true);
                                                            childAdapter.notifyItemChanged(position);
                                                        }
                                                    }
                                                }
        );

    }

}
