/*
 * Walks the hazard report form from the management screen through to a sent report. An empty
 * submit is refused, then a class and a responsible person are picked from dialogs that the stub
 * server fills. A photo is uploaded through the picker result, and the final report is checked
 * field by field before the screen closes.
 */
package com.dalrania.securityenterprise.ui.home.activity.hiddentrouble;

import android.app.Activity;
import android.widget.EditText;

import com.dalrania.securityenterprise.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import harness.AppTest;
import stubs.server.StubServer;

import static com.jaldatec.medical.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadHiddenActivityTest extends AppTest {

    @Test
    public void reportsAHazardWithClassPersonTextAndPhoto() throws Exception {
        loggedIn();
        server.answer("/hazard/management/hidden/danger/display", d(200, "ok", "[]"));
        HiddenManagementActivity host = start(HiddenManagementActivity.class);
        host.findViewById(R.id.hidden_report).performClick();
        UploadHiddenActivity a = follow(host, UploadHiddenActivity.class);
        // Submitting before a class is chosen only shows a toast asking for one.
        a.findViewById(R.id.hidden_action).performClick();
        assertEquals("请选择隐患分类", toast());

        server.answer("/app/app/Holiday/hiddendangerclassifyByschoolId",
                m(200, "ok", "[{\"hiddenDangerClassifyId\":\"5\",\"hiddenDangerClassifyName\":\"消防\"}]"));
        a.findViewById(R.id.un_class).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picking the first item puts its name in the class field, and its id 5 is what the report
        // sends later.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("消防", text(a.getWindow().getDecorView(), R.id.un_class));
        // Clears the recorded dialog so the next wait sees the person dialog and not the class
        // dialog still held as the latest one.
        ShadowAlertDialog.reset();
        server.answer("/app/app/Holiday/get/the/person/responsible/for/the/hazard", m(200, "ok", "[{\"userId\":\"9\",\"userName\":\"王五\"}]"));
        a.findViewById(R.id.upload_person).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) a.findViewById(R.id.un_content)).setText("灭火器过期");

        File photo = new File(a.getFilesDir(), "p1.jpg");
        // The file holds three bytes, so the upload's file part size below shows this exact file
        // was sent.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        // The upload answer maps the file name to its stored path, and that path becomes
        // hiddenDangerImgUrl in the report.
        server.answer("/app/app/file/upload", m(200, "ok", "{\"p1.jpg\":\"hidden/p1.jpg\"}"));
        a.findViewById(R.id.un_img).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // Hands the picker's result back as if a photo had been taken, and the activity then
        // uploads the file at its compress path.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(3, server.await("/app/app/file/upload", 5000).file("file").size());

        server.answer("/app/app/hazard/management/report/hidden/dangers", m(200, "上报成功", "null"));
        waitUntil(() -> server.last("/uploads/hidden/p1.jpg") != null); // the preview loads the stored photo
        a.findViewById(R.id.hidden_action).performClick();
        StubServer.Request report = server.await("/app/app/hazard/management/report/hidden/dangers", 5000);
        assertEquals("hidden/p1.jpg", report.query("hiddenDangerImgUrl"));
        assertEquals("5", report.query("hiddenDangerClassifyId"));
        // p3UserId is the userId chosen in the person dialog, and schoolId 3 matches what the list
        // requests send.
        assertEquals("9", report.query("p3UserId"));
        assertEquals("灭火器过期", report.query("hiddenDangerDescribe"));
        assertEquals("3", report.query("schoolId"));
        waitForToast("上报成功");
        // A success answer shows the server's message as a toast and finishes the form.
        assertTrue(a.isFinishing());
    }
}
