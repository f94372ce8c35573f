/*
 * Exercises the point-based patrol detail screen, opened with a patrol bean whose check items
 * arrive as a JSON string. Tapping an item flips its state and reveals a button that opens the
 * hazard report form. A photo goes through the picker and the upload endpoint, and the submitted
 * record carries the note, coordinates, image path and each item's state. Without check items the
 * screen refuses to submit and closes, and the helper row lays a list out by hand so its children
 * can be read.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.UploadHiddenActivity;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DingweiDetailActivityTest extends AppTest {

    @Before
    public void freshStandIns() throws Exception {
        // Runs before any screen starts, so the singletons are created again against this test's
        // application.
        HostLocation.forgetEarlierTests();
    }

    /**
     * The check-item string is passed on as given, so a test can pass null to leave the bean
     * without items.
     */
    private DingweiDetailActivity open(String checkItem) {
        loggedIn();
        XunchaBean bean = new XunchaBean();
        bean.setPatrolId("p2");
        bean.setPatrolName("北门");
        bean.setPatrolAddress("学校北门");
        bean.setLatitude("30.0001");
        bean.setLongitude("120.0");
        bean.setCheckItem(checkItem);
        return start(DingweiDetailActivity.class, new Intent().putExtra("bean", bean));
    }

    public static View row(RecyclerView list, int index) {
        // Measures the list at exactly 1080 wide and at most 1920 tall, then lays it out, so its
        // rows exist as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The index counts attached child views, and these match adapter positions here because
        // the list starts at its top and the short lists fit on screen.
        return list.getChildAt(index);
    }

    @Test
    public void J046_J047_togglesAnItemAndReportsAHazardForIt() {
        DingweiDetailActivity activity = open("[{\"itemId\":1,\"item\":\"门锁\",\"state\":0},{\"itemId\":2,\"item\":\"灯光\",\"state\":0}]");
        RecyclerView items = activity.findViewById(R.id.iid_recyclerview);
        assertEquals("门锁", ((TextView) row(items, 0).findViewById(R.id.titles)).getText().toString());
        // Both items start with state 0, so neither shows the report button.
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.xuncha_shangbao).getVisibility());

        // Tapping the row flips the item's state, and the report button then becomes visible.
        row(items, 0).findViewById(R.id.rl).performClick();
        View report = row(items, 0).findViewById(R.id.xuncha_shangbao);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadHiddenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("jumpType", 0));
    }

    @Test
    public void J048_J049_takesAPhotoAndSubmitsTheRecord() throws Exception {
        server.answer("/file/upload", d(200, "ok", "{\"door.jpg\":\"patrol/door.jpg\"}"));
        server.answer("/patrol/api/add/patrol/record", d(200, "ok", "null"));
        DingweiDetailActivity activity = open("[{\"itemId\":1,\"item\":\"门锁\",\"state\":0},{\"itemId\":2,\"item\":\"灯光\",\"state\":0}]");
        // Flips only the second item, so the body later shows state 1 for that item alone.
        row(activity.findViewById(R.id.iid_recyclerview), 1).findViewById(R.id.rl).performClick();

        activity.findViewById(R.id.detail_img).performClick();
        // The image button opens a popup whose camera entry starts the picker for a result.
        activity.findViewById(R.id.pop_camera).performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(Files.createTempDirectory("photo").toFile(), "door.jpg");
        // The file holds three bytes, which the upload's file part size must match.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(3, server.await("/file/upload", 5000).file("file").size());

        ((EditText) activity.findViewById(R.id.patrolNote)).setText(" 灯坏了 ");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's answer is in
        // The note was typed with spaces around it, and the body's patrolRemark must show it
        // trimmed.
        activity.findViewById(R.id.detail_sure).performClick();
        waitForToast("巡查提交成功");
        assertTrue(activity.isFinishing());
        JSONObject body = JSON.parseObject(server.last("/patrol/api/add/patrol/record").body());
        assertEquals("p2", body.getString("patrolId"));
        // userId 7 is the logged-in user, the coordinates are the bean's latitude and longitude
        // joined by a comma, and the image path is the one the upload answer mapped.
        assertEquals(7, body.getIntValue("userId"));
        assertEquals("30.0001,120.0", body.getString("patrolLongitudeLatitude"));
        assertEquals("灯坏了", body.getString("patrolRemark"));
        assertEquals("patrol/door.jpg", body.getString("patrolImage"));
        // checkItem is sent as a JSON string of the whole list, with the untouched first item
        // still at 0 and the tapped second item at 1.
        JSONArray items = JSON.parseArray(body.getString("checkItem"));
        assertEquals(0, items.getJSONObject(0).getIntValue("state"));
        assertEquals(1, items.getJSONObject(1).getIntValue("state"));
        assertEquals("灯光", items.getJSONObject(1).getString("item"));
    }

    @Test
    public void withoutCheckItemsNothingIsSent() {
        DingweiDetailActivity activity = open(null);
        // With no check items, the submit shows a toast asking to redo the action and closes the
        // screen.
        activity.findViewById(R.id.detail_sure).performClick();
        assertEquals("请重新操作", toast());
        assertTrue(activity.isFinishing());
        // Queued work runs first, so the null check shows that no record was posted.
        idle();
        assertNull(server.last("/patrol/api/add/patrol/record"));
    }
}
