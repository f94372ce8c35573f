/*
 * Centered popup that fills three text views from a meeting bean and a timestamp given to its
 * constructor, and closes when its confirm button is tapped.
 */
package com.dalrania.securityenterprise.ui.common.pop;

import android.content.Context;
import android.widget.TextView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.mode.MeetingBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Confirms a meeting sign-in: the meeting, its place and the sign-in time (the answer's
 * timestamp, epoch seconds).
 */
public class MeetingPop extends CenterPopupView {
    private final MeetingBean bean;
    /**
     * Passed to DataFormatUtil.times as its decimal text; the pattern shows the time only to the
     * minute.
     */
    private final long timestamp;

    public MeetingPop(Context context, MeetingBean bean, long timestamp) {
        super(context);
        this.bean = bean;
        this.timestamp = timestamp;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_meeting;
    }

    /**
     * The texts are set once, when the popup is created, each after a fixed caption. The timestamp
     * is turned into a string and formatted as year-month-day hour:minute.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.meeting_name)).setText("会议：" + bean.getMeetingName());
        ((TextView) findViewById(R.id.meeting_address)).setText("地点：" + bean.getMeetingAddress());
        ((TextView) findViewById(R.id.meeting_time)).setText("签到时间：" + DataFormatUtil.times(timestamp + "", "yyyy-MM-dd HH:mm"));
        // The confirm button only closes the popup; it sends nothing.
        findViewById(R.id.pop_sure).setOnClickListener(v -> dismiss());
    }
}
