/*
 * Binds each patrol check item to its content text and a yes/no radio pair. The user's choice is
 * written back into the item: yes sets status 1 and no sets status 0. After the user goes through
 * the rows, the item list's statuses hold the answers.
 */
package com.jaldatec.medical.home.adapter;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.PatroScanBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class PatroScanAdapter extends BaseQuickAdapter<PatroScanBean.DataBean.PatrolRecordChecksListBean, BaseViewHolder> {

    private int state = 0;

    public PatroScanAdapter(int layoutResId, List<PatroScanBean.DataBean.PatrolRecordChecksListBean> data) {
        super(layoutResId, data);
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatroScanBean.DataBean.PatrolRecordChecksListBean item) {


        // getRoutineInspection() is used without a null check, so each item must carry one.
        helper.setText(R.id.titles, item.getRoutineInspection().getContent());

        RadioGroup rg = helper.getView(com.jaldatec.medical.R.id.rg);
        RadioButton rby = helper.getView(com.jaldatec.medical.R.id.rb_yes);
        RadioButton rbn = helper.getView(com.jaldatec.medical.R.id.rb_no);

        // Status 1 checks yes. Any other value checks no, so every row starts with exactly one
        // choice made. A recycled row's listener is dropped first, so it does not write this
        // choice into the item it was bound to before.
        rg.setOnCheckedChangeListener(null);
        if (item.getStatus() == 1) {
            rby.setChecked(true);
            rbn.setChecked(false);
        } else {
            rby.setChecked(false);
            rbn.setChecked(true);
        }

        // Attached only after the initial checks, so restoring the saved choice does not fire it
        // or rewrite the status.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other checkedId, such as -1 when the group is cleared, leaves the status as
                // it was.
                switch (checkedId) {
                    case com.jaldatec.medical.R.id.rb_yes:
                        item.setStatus(1);
                        break;
                    case com.jaldatec.medical.R.id.rb_no:
                        item.setStatus(0);
                        break;
                }
            }
        });

    }
}
