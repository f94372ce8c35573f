/*
 * Opens the hidden danger detail screen with beans built by report and checks which action it
 * offers for each status and user, what that action sends, and how reused flow rows are drawn.
 * report fills a bean with id 31, reporter 李四 and one step from 李四 to 张三, with status, p2 and p3
 * varying per test; after loggedIn() the current user is 7, which the tests compare against p3. An
 * action sends its request and toasts the server message; assignment also closes the screen and
 * posts refreshHidden. The last test follows the video tap into the player and checks the URL
 * built from the server.
 */
package com.dalrania.securityenterprise.ui.home.activity.hiddentrouble;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.jaldatec.medical.activity.VideoViewActivity;
import com.nurmemet.nur.nurvideoplayer.NurVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import harness.AppTest;
import stubs.server.StubServer;

import static com.jaldatec.medical.home.activity.Screens.recycled;
import static com.jaldatec.medical.home.activity.Screens.row;
import static com.jaldatec.medical.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HiddenDetailActivityTest extends AppTest {

    /**
     * Only status and the p2 and p3 user ids vary; the flow is a mutable list so tests can add
     * further steps to it.
     */
    static HiddenBean report(int status, String p2, String p3) {
        HiddenBean bean = new HiddenBean();
        bean.setHiddenDangerId("31");
        bean.setP1UserName("李四");
        bean.setP1UserId("8");
        bean.setP2UserId(p2);
        bean.setP3UserId(p3);
        bean.setHiddenDangerDescribe("灭火器过期");
        bean.setHiddenDangerStatus(status);
        bean.setHiddenDangerImgUrl("img/1.jpg");
        bean.setHiddenDangerVideoUrl("video/1.mp4");
        HiddenBean.ThiddenDangerListBean step = new HiddenBean.ThiddenDangerListBean();
        step.setRunningWaterObjectName("李四");
        step.setRunningWaterDestName("张三");
        List<HiddenBean.ThiddenDangerListBean> flow = new ArrayList<>();
        flow.add(step);
        bean.setThiddenDangerList(flow);
        return bean;
    }

    static HiddenDetailActivity open(HiddenBean bean) {
        // The bean travels as the data extra; the remark test uses the detail key instead.
        return start(HiddenDetailActivity.class, new Intent().putExtra("data", bean));
    }

    @Test
    public void J030_theResponsiblePersonAssignsANewReportToAProcessor() {
        loggedIn();
        List<Object> reloads = new ArrayList<>();
        // Collects every refreshHidden event so the test can count reloads after assigning.
        new RxManager().on("refreshHidden", reloads::add);
        server.answer("/app/app/Holiday/get/the/list/of/processors", m(200, "ok", "[{\"userId\":\"12\",\"userName\":\"赵六\"}]"));
        server.answer("/app/app/hazard/management/hidden/danger/assignment", m(200, "指派成功", "null"));
        // Status 0 with p3 7, the logged-in user, makes the screen offer 指派.
        HiddenDetailActivity a = open(report(0, "0", "7"));
        View screen = a.getWindow().getDecorView();
        assertEquals("已上报,待指派", text(screen, R.id.un_status));
        // The step title joins the object and destination names, so 李四 and 张三 give 李四上报给张三.
        assertEquals("李四上报给张三", text(row((RecyclerView) a.findViewById(R.id.recyclerview), 0), R.id.hid_title));
        assertEquals("指派", text(screen, R.id.hidden_action));
        ((EditText) a.findViewById(R.id.hidden_remark)).setText("尽快更换");
        a.findViewById(R.id.hidden_action).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the first processor sends its userId 12 as p2UserId.
        shadowOf(dialog).clickOnItem(0);
        StubServer.Request sent = server.await("/app/app/hazard/management/hidden/danger/assignment", 5000);
        assertEquals("31", sent.query("hiddenDangerId"));
        assertEquals("12", sent.query("p2UserId"));
        assertEquals("尽快更换", sent.query("runningWaterRemark"));
        waitForToast("指派成功");
        // After success the screen finishes and exactly one refreshHidden has been posted.
        assertTrue(a.isFinishing());
        assertEquals(1, reloads.size());
    }

    @Test
    public void onlyTheStepTheStatusLeavesToTheUserIsOffered() {
        loggedIn();
        server.answer("/app/app/hazard/management/hidden/danger/acceptance", m(200, "已验收", "null"));
        // Status 2 with p3 7 offers 验收, and the tap sends the acceptance with id 31.
        HiddenDetailActivity accept = open(report(2, "12", "7"));
        assertEquals("验收", text(accept.getWindow().getDecorView(), R.id.hidden_action));
        accept.findViewById(R.id.hidden_action).performClick();
        assertEquals("31", server.await("/app/app/hazard/management/hidden/danger/acceptance", 5000).query("hiddenDangerId"));
        waitForToast("已验收");

        // Status 1 hides the action, and so does status 0 when p3 is 9 rather than the logged-in
        // user.
        assertEquals(View.GONE, open(report(1, "12", "7")).findViewById(R.id.hidden_action).getVisibility());
        assertEquals(View.GONE, open(report(0, "0", "9")).findViewById(R.id.hidden_action).getVisibility());
    }

    @Test
    public void aReusedFirstStepLosesItsHighlight() {
        loggedIn();
        HiddenBean bean = report(1, "12", "7");
        // Adding the same step twice makes three rows, so a holder used for the first row can be
        // reused further down.
        bean.getThiddenDangerList().add(bean.getThiddenDangerList().get(0));
        bean.getThiddenDangerList().add(bean.getThiddenDangerList().get(0));
        HiddenDetailActivity a = open(bean);
        // The row reused at position 2 must show text_main and a visible item_progress_iv1 rather
        // than keep the first row's highlight.
        View reused = recycled((RecyclerView) a.findViewById(R.id.recyclerview), 0, 2);
        assertEquals(a.getResources().getColor(R.color.text_main), ((TextView) reused.findViewById(R.id.hid_title)).getCurrentTextColor());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_progress_iv1).getVisibility());
    }

    @Test
    public void aReusedStepOfAMedicalReportShowsItsRemark() {
        loggedIn();
        HiddenBean bean = report(1, "12", "7");
        HiddenBean.ThiddenDangerListBean noted = new HiddenBean.ThiddenDangerListBean();
        noted.setRunningWaterRemark("已更换");
        bean.getThiddenDangerList().add(noted);
        // The bean goes under the detail key instead of data, the case the test name calls a
        // medical report.
        HiddenDetailActivity a = start(HiddenDetailActivity.class, new Intent().putExtra("detail", bean));
        View reused = recycled((RecyclerView) a.findViewById(R.id.recyclerview), 0, 1);
        // A step's remark is shown with the 备注： prefix and its view made visible, even in a reused
        // row.
        assertEquals("备注：已更换", text(reused, R.id.hid_detail));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.hid_detail).getVisibility());
    }

    @Test
    public void J062_thePhotoOpensTheViewerAndTheVideoPlaysFromTheServer() {
        loggedIn();
        // Status 3 with p3 9 still lets the photo and video open.
        HiddenDetailActivity a = open(report(3, "12", "9"));
        a.findViewById(R.id.un_img).performClick();
        // The photo tap opens a dialog rather than another activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.hidden_video).performClick();
        VideoViewActivity player = follow(a, VideoViewActivity.class);
        NurVideoPlayer view = player.findViewById(com.jaldatec.medical.R.id.videoview);
        // The relative path video/1.mp4 is played from the server's uploads path, and the player's
        // first child is the VideoView holding that URI.
        assertEquals(server.getUrl() + "/uploads/video/1.mp4", shadowOf((VideoView) view.getChildAt(0)).getVideoURIString());
    }
}
