/*
 * Opens the team and camera sub-screens of a drill plan, with a plan passed as the data extra, and
 * checks their lists and where a tap leads. withPlan builds that extra from the plan JSON used by
 * the plan screen's tests, and row waits until the first holder exists, since binding can come
 * after start returns. The team test also checks the dial intent, and the camera test follows into
 * the player.
 */
package com.dalrania.securityenterprise.ui.home.activity.contingency;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.activity.monitoring.MonitoringPlayActivity;
import com.jaldatec.medical.home.activity.ContingencyPlanActivityTest;
import com.jaldatec.medical.home.bean.PlanDetailBean;

import org.junit.Test;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContingencyPlanTeamActivityTest extends AppTest {

    /** The intent the drill plan screen opens a plan's sub-screen with. */
    static Intent withPlan() {
        // The JSON is parsed into PlanDetailBean.DataBean, the type put under the data extra.
        return new Intent().putExtra("data", JSON.parseObject(ContingencyPlanActivityTest.plan(0, 7), PlanDetailBean.DataBean.class));
    }

    private static View row(RecyclerView list) {
        // findViewHolderForAdapterPosition returns null until position 0 is laid out, so the wait
        // comes first.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void J035_J036_theTeamIsListedAndAMemberIsCalled() {
        ContingencyPlanTeamActivity activity = start(ContingencyPlanTeamActivity.class, withPlan());
        View row = row(activity.findViewById(R.id.recyclerView));
        assertEquals("王五", ((TextView) row.findViewById(R.id.names)).getText().toString());
        // The permission is granted before the tap so the click can go straight on to start the
        // dialer.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.team_phone).performClick();
        // The dialer is read from the activity's started intents: ACTION_DIAL with a tel: URI
        // holding the member's number.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void J035_aPlanWithoutTeamShowsTheNoDataView() {
        // An empty DataBean has no team list, so the screen must fall back to no_data_view.
        Intent intent = new Intent().putExtra("data", new PlanDetailBean.DataBean());
        ContingencyPlanTeamActivity activity = start(ContingencyPlanTeamActivity.class, intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void J037_J038_aPlanCameraOpensThePlayer() {
        ContingencyPlanVideoActivity activity = start(ContingencyPlanVideoActivity.class, withPlan());
        View row = row(activity.findViewById(R.id.recyclerView));
        assertEquals("东门", ((TextView) row.findViewById(R.id.titles)).getText().toString());
        row.performClick();
        // The player is started with the camera's name and stream URL as extras.
        MonitoringPlayActivity player = follow(activity, MonitoringPlayActivity.class);
        assertEquals("东门", player.getIntent().getStringExtra("name"));
        assertEquals("http://127.0.0.1:9/a.m3u8", player.getIntent().getStringExtra("url"));
    }
}
