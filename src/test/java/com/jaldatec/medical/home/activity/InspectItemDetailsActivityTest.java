/*
 * Exercises the patrol form reached from a checkpoint's task list. The tests cover loading a
 * record's checks, submitting the chosen marks, a trimmed note, the geocoded position and an
 * uploaded photo, rescanning another checkpoint, and the server's refusals. Every test enters
 * through open(), which puts one task with id 11 in MyAppliction.records and taps it on
 * InspectionRegionActivity. Requests therefore carry id 11 unless a scan loads another record.
 * Answers are registered before open() because the form requests its details as it starts.
 */
package com.jaldatec.medical.home.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.RecordBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.map.geolocation.TencentLocationManager;

import com.jaldatec.medical.home.adapter.PatroScanAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patrol form, reached from the tasks of a scanned checkpoint. */
public class InspectItemDetailsActivityTest extends PatrolTest {
    private static final String DETAILS = M + "record/details";
    private static final String OPERATE = M + "record/operate";
    /**
     * Two checks with statuses 0 and 1. The tests expect status 0 to show as the "no" radio
     * button, and a submission to send the status chosen on screen, as strings.
     */
    private static final String FORM = "{\"regionalPatrol\":{\"regionalPatrolSite\":\"一号楼\"},\"user\":{\"userName\":\"张三\"},"
            + "\"patrolRecordChecksList\":[{\"checksId\":31,\"status\":0,\"routineInspection\":{\"content\":\"消防通道畅通\"}},"
            + "{\"checksId\":32,\"status\":1,\"routineInspection\":{\"content\":\"灭火器在位\"}}]}";

    /** The host's geocoder names every place 实验楼东门. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Under this shadow, Geocoder.isPresent() reports that a geocoder is available.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and max are ignored. Every lookup yields one address whose first
            // line is 实验楼东门, the value expected in the position field and in searchPositioning.
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "实验楼东门");
            return Collections.singletonList(address);
        }
    }

    /** Opens the tasks list of a scan with task 11 and taps it. */
    private InspectItemDetailsActivity open() {
        RecordBean.DataBean task = new RecordBean.DataBean();
        task.setId(11);
        task.setRegionalPatrolSite("一号楼");
        // A single task means the region list shows exactly one row, at position 0.
        MyAppliction.records = Collections.singletonList(task);
        InspectionRegionActivity region = start(InspectionRegionActivity.class);
        ListView list = region.findViewById(R.id.region_lv);
        // Passing the row's view and position 0 simulates a user tapping the only task.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return follow(region, InspectItemDetailsActivity.class);
    }

    @Test
    public void J087_J088_taskOpensItsFormWithChecks() {
        server.answer(DETAILS, m(200, "ok", FORM));
        InspectItemDetailsActivity a = open();
        // The title shows FORM's site only after the details answer has arrived, so later reads
        // see loaded data.
        waitUntil(() -> "一号楼".equals(text(a, R.id.titles)));
        // The details request carries the tapped task's id, 11.
        assertEquals("11", server.last(DETAILS).query("id"));
        assertEquals("张三", text(a, R.id.names));
        RecyclerView checks = a.findViewById(R.id.iid_recyclerview);
        assertEquals("灭火器在位", text(row(checks, 1), R.id.titles));
        // The first check's loaded status 0 must show as the "no" button checked.
        assertTrue(((android.widget.RadioButton) row(checks, 0).findViewById(R.id.rb_no)).isChecked());
        Screens.recycled(checks, 0, 1); // the first row's view now shows the second check
        // Row 0's view is rebound to the second check, whose status is 1. This must not change the
        // status stored for the first check, which stays 0.
        assertEquals(0, ((PatroScanAdapter) checks.getAdapter()).getData().get(0).getStatus());
    }

    @Test
    @Config(shadows = NamingGeocoder.class)
    public void J089_J090_J093_submitsMarksNoteAndPosition() throws Exception {
        // the location stand-in is a singleton; let it take this test's application
        Field instance = TencentLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted so the screen can read the fix below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        // The coordinates are never checked, because the geocoder shadow names any position 实验楼东门.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        server.answer(DETAILS, m(200, "ok", FORM));
        server.answer(OPERATE, m(200, "ok", "null"));
        InspectItemDetailsActivity a = open();
        // The position field fills only after the fix has been geocoded.
        waitUntil(() -> "实验楼东门".equals(text(a, R.id.position)));
        RecyclerView checks = a.findViewById(R.id.iid_recyclerview);
        waitUntil(() -> checks.getAdapter().getItemCount() == 2);
        // The marks are the reverse of the loaded ones: the first check goes 0 to yes and the
        // second goes 1 to no. The submitted statuses "1" and "0" therefore prove the screen's
        // choices are sent.
        row(checks, 0).findViewById(R.id.rb_yes).performClick();
        row(checks, 1).findViewById(R.id.rb_no).performClick();
        ((EditText) a.findViewById(R.id.patrolNote)).setText(" 门已锁 ");
        a.findViewById(R.id.detail_sure).performClick();
        // The form closes only after a successful submit.
        waitUntil(a::isFinishing);
        JSONObject body = JSON.parseObject(server.last(OPERATE).body());
        assertEquals("11", body.getString("id"));
        assertEquals("实验楼东门", body.getString("searchPositioning"));
        // The note was typed with surrounding spaces and must arrive trimmed.
        assertEquals("门已锁", body.getString("patrolNote"));
        // The patrol time sent in the body must equal the request's timestamp header.
        assertEquals(server.last(OPERATE).header("timestamp"), body.getString("actualPatrolTime"));
        // Ids and statuses are compared as strings, each check tied to record 11.
        assertEquals(JSON.parseArray("[{\"checksId\":\"31\",\"patrolRecordId\":\"11\",\"status\":\"1\"},"
                + "{\"checksId\":\"32\",\"patrolRecordId\":\"11\",\"status\":\"0\"}]"), body.getJSONArray("patrolRecordChecksList"));
    }

    @Test
    public void J093_refusedSubmitKeepsTheForm() {
        // The submit is refused with 500, so the form must stay open.
        server.answer(OPERATE, m(500, "提交失败", "null"));
        InspectItemDetailsActivity a = open();
        a.findViewById(R.id.detail_sure).performClick();
        server.await(OPERATE, 5000);
        // Awaiting the request does not run its answer on the main looper. Idling first lets the
        // refusal be handled before isFinishing is checked.
        idle();
        assertFalse(a.isFinishing());
    }

    @Test
    public void J091_scanAnotherCheckpointLoadsAndSubmitsItsForm() {
        // A scan looks up record/me, which answers with record 12 at 二号楼.
        server.answer(M + "record/me", m(200, "ok", "[{\"id\":12,\"regionalPatrolSite\":\"二号楼\",\"status\":0}]"));
        server.answer(DETAILS, m(200, "ok", FORM));
        server.answer(OPERATE, m(200, "ok", "null"));
        InspectItemDetailsActivity a = open();
        RecyclerView checks = a.findViewById(R.id.iid_recyclerview);
        waitUntil(() -> checks.getAdapter().getItemCount() == 2);
        // This replaces the earlier details answer after the first load, so only the rescan
        // receives the single check 41.
        server.answer(DETAILS, m(200, "ok", "{\"regionalPatrol\":{\"regionalPatrolSite\":\"二号楼\"},\"user\":{\"userName\":\"张三\"},"
                + "\"patrolRecordChecksList\":[{\"checksId\":41,\"status\":1,\"routineInspection\":{\"content\":\"门窗关闭\"}}]}"));
        a.findViewById(R.id.detail_saoma).performClick();
        scan(a, "{\"code\":\"P-2\"}");
        waitUntil(() -> checks.getAdapter().getItemCount() == 1);
        // Some details request must have asked for the scanned record's id, 12.
        assertTrue(asked(DETAILS, "id", "12"));
        // The scanned code is sent unchanged as the code query.
        assertEquals("P-2", server.last(M + "record/me").query("code"));
        a.findViewById(R.id.detail_sure).performClick();
        waitUntil(a::isFinishing);
        JSONObject body = JSON.parseObject(server.last(OPERATE).body());
        // After the rescan, both the record id and each check's patrolRecordId switch to 12.
        assertEquals("12", body.getString("id"));
        assertEquals("12", body.getJSONArray("patrolRecordChecksList").getJSONObject(0).getString("patrolRecordId"));
    }

    @Test
    public void J091_unknownCheckpointShowsTheServersMessage() {
        // Code 201 with a message counts as a refusal, and the message is shown as a toast.
        server.answer(M + "record/me", m(201, "不是你的巡查点", "null"));
        InspectItemDetailsActivity a = open();
        a.findViewById(R.id.detail_saoma).performClick();
        scan(a, "{\"code\":\"P-3\"}");
        waitForToast("不是你的巡查点");
    }

    /**
     * Taps the photo button and checks the request code, 101. It then returns a result, as if from
     * the camera, holding one LocalMedia whose compress path points at a three-byte temporary
     * file. A result code of -1 is Activity.RESULT_OK.
     */
    private void takePhoto(InspectItemDetailsActivity a) throws Exception {
        a.findViewById(R.id.detail_img).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, camera.requestCode);
        File photo = new File(Files.createTempDirectory("camera").toFile(), "door.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        shadowOf(a).receiveResult(camera.intent, -1, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void J092_photoIsUploadedAndSubmitted() throws Exception {
        // The upload answer maps the file name to its stored path, which the form keeps and
        // submits.
        server.answer("/app/app/file/upload", m(200, "ok", "{\"door.jpg\":\"patrol/door.jpg\"}"));
        server.answer(OPERATE, m(200, "ok", "null"));
        InspectItemDetailsActivity a = open();
        takePhoto(a);
        // The uploaded "file" part holds the three bytes written above, so it is the compressed
        // path that gets sent.
        assertEquals(3, server.await("/app/app/file/upload", 5000).file("file").size());
        // The stored path arrives asynchronously, so the test waits for it before submitting.
        waitUntil(() -> "patrol/door.jpg".equals(a.getImgs()));
        a.findViewById(R.id.detail_sure).performClick();
        waitUntil(a::isFinishing);
        assertEquals("patrol/door.jpg", JSON.parseObject(server.last(OPERATE).body()).getString("takePhotosRetained"));
    }

    @Test
    public void J092_refusedUploadShowsTheServersMessage() throws Exception {
        // A 413 refusal; its message must appear as a toast.
        server.answer("/app/app/file/upload", m(413, "图片过大", "null"));
        takePhoto(open());
        waitForToast("图片过大");
    }
}
