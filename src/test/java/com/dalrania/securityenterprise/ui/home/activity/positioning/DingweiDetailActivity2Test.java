/*
 * Covers the task-based patrol detail screen, opened with a task bean, a target id, a coordinate
 * pair and type 1. A finished task (status 1) shows its note read-only with no submit button. An
 * open task (status 0) requires a note, posts the record and broadcasts one list refresh.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaTaskBean;
import com.dalrania.securityenterprise.weight.baserx.RxManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DingweiDetailActivity2Test extends AppTest {

    /**
     * Each call logs in and builds a fresh task, and only the supervisors status differs between
     * the tests.
     */
    private DingweiDetailActivity2 open(int status) {
        loggedIn();
        XunchaTaskBean task = new XunchaTaskBean();
        task.setTargetedContent("检查消防通道");
        task.setPlaceName("北门");
        task.setSupervisorsStatus(status);
        task.setInspectionNotes("已清理");
        task.setRecordId(42);
        return start(DingweiDetailActivity2.class, new Intent().putExtra("data", task)
                .putExtra("id", "9").putExtra("latlng", "30.0001,120.0").putExtra("type", 1));
    }

    @Test
    public void J050_aDoneTaskIsLockedWithItsNote() {
        DingweiDetailActivity2 activity = open(1);
        assertEquals("检查消防通道", ((TextView) activity.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("已巡查", ((TextView) activity.findViewById(R.id.detail_saoma)).getText().toString());
        EditText note = activity.findViewById(R.id.patrolNote);
        assertFalse(note.isEnabled());
        assertEquals("已清理", note.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_sure).getVisibility());
    }

    @Test
    public void J051_submitsTheNoteAndAsksTheListToRefresh() {
        server.answer("/patrol/api/add/patrol/record", d(200, "ok", "null"));
        List<Object> refreshes = new ArrayList<>();
        // Subscribes before the screen opens so the refreshXuncha event sent on success is caught.
        new RxManager().on("refreshXuncha", refreshes::add);
        DingweiDetailActivity2 activity = open(0);
        activity.findViewById(R.id.detail_sure).performClick();
        assertEquals("请输入巡查备注", toast());
        // Lets queued work run first, so the null check shows no request was sent rather than one
        // that had not yet arrived.
        idle();
        assertNull(server.last("/patrol/api/add/patrol/record"));

        ((EditText) activity.findViewById(R.id.patrolNote)).setText("通道畅通");
        activity.findViewById(R.id.detail_sure).performClick();
        waitForToast("提交成功");
        assertTrue(activity.isFinishing());
        assertEquals(1, refreshes.size());
        JSONObject body = JSON.parseObject(server.last("/patrol/api/add/patrol/record").body());
        // targetingId comes from the "id" extra, latitudeLongitude from "latlng", and recordId 42
        // from the task bean.
        assertEquals("9", body.getString("targetingId"));
        assertEquals("30.0001,120.0", body.getString("latitudeLongitude"));
        assertEquals("通道畅通", body.getString("inspectionNotes"));
        assertEquals(42, body.getIntValue("recordId"));
    }
}
