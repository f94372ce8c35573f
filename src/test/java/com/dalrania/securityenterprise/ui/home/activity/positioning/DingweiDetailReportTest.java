/*
 * Checks that an item arriving with state 1 already shows its report button without a tap.
 * Pressing that button opens the hazard report form with jumpType 1.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.UploadHiddenActivity;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaBean;

import org.junit.Test;

import harness.AppTest;

import static com.jaldatec.medical.home.activity.Screens.row;
import static org.junit.Assert.assertEquals;

public class DingweiDetailReportTest extends AppTest {

    @Test
    public void J047_anAbnormalItemIsReportedAsAHazard() {
        loggedIn();
        XunchaBean bean = new XunchaBean();
        bean.setPatrolName("东门巡查");
        bean.setCheckItem("[{\"itemId\":1,\"item\":\"灭火器\",\"state\":1}]");
        DingweiDetailActivity a = start(DingweiDetailActivity.class, new Intent().putExtra("bean", bean));
        // Reads the row through the shared Screens helper rather than the one in the detail test.
        row((RecyclerView) a.findViewById(R.id.iid_recyclerview), 0).findViewById(R.id.xuncha_shangbao).performClick();
        UploadHiddenActivity report = follow(a, UploadHiddenActivity.class);
        assertEquals(1, report.getIntent().getIntExtra("jumpType", 0));
    }
}
