/*
 * Robolectric tests of TabsActivity itself: tab switching, the update offer, IM login and profile,
 * the unread badge, forced-logout codes, double back to exit and the font size. The @Before logs
 * in and answers the four calls made at start through answerTheStart, which other test classes
 * reuse. A test replaces only the answer it examines. shown finds which fragment in tabs_frame is
 * visible, and isLogin reads the login flag straight from shared preferences.
 */
package com.dalrania.securityenterprise.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.ui.fragment.MineFragment;
import com.dalrania.securityenterprise.ui.fragment.NewsFragment;
import com.dalrania.securityenterprise.ui.login.LoginActivity;
import com.dalrania.securityenterprise.ui.mine.FontSizeActivity;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsActivityTest extends AppTest {
    /** ButterKnife ignores clicks until the main looper has run once after the last one. */
    @After
    public void settle() {
        idle();
    }

    static final String NEWS_NUM = "/app/get/unread/message/number";
    static final String VERSION = "/app/get/the/latest/android/installation/package";

    /** What the main tabs ask for at start, answered plainly; a test replaces what it looks at. */
    @Before
    public void answers() {
        loggedIn();
        answerTheStart(server);
    }

    /**
     * Answers every start call with success and neutral content, version code 0 and zero unread
     * counts; the version and badge tests replace exactly these answers.
     */
    public static void answerTheStart(StubServer server) {
        server.answer("/app/get/im/user/signature", d(200, "ok", "\"sig-7\""));
        server.answer("/user/view/user/profile", d(200, "ok", "[{\"headPortrait\":\"head/7.png\",\"userName\":\"张三\"}]"));
        server.answer(VERSION, d(200, "ok", "{\"versionCode\":0}"));
        server.answer(NEWS_NUM, d(200, "ok", "{\"systemInformation\":0,\"messageAssistant\":0}"));
    }

    /**
     * Several tab fragments can sit in tabs_frame at once; the shown one is the first there that
     * is not hidden, or null if none is.
     */
    private static Fragment shown(TabsActivity tabs) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.tabs_frame && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void J011_theTabBarSwapsTheFourScreens() {
        TabsActivity tabs = start(TabsActivity.class);
        tabs.findViewById(R.id.ll_five).performClick();
        idle();
        // ll_five selects the mine tab and marks its label; switching to ll_four clears that mark.
        assertTrue(shown(tabs) instanceof MineFragment);
        assertTrue(tabs.findViewById(R.id.tv_five).isSelected());
        tabs.findViewById(R.id.ll_four).performClick();
        idle();
        assertTrue(shown(tabs) instanceof NewsFragment);
        assertFalse(tabs.findViewById(R.id.tv_five).isSelected());
    }

    @Test
    public void J012_aNewerVersionCodeOffersTheDownload() {
        PackageInfo info = shadowOf(getPm()).getInternalMutablePackageInfo("com.jaldatec.medical");
        // Installed code 5 against the offered 6 makes a newer version. The dialog shows
        // versionAndNewContent, and its positive button opens androidPackagePath with ACTION_VIEW.
        info.versionCode = 5;
        server.answer(VERSION, d(200, "ok", "{\"versionCode\":6,\"androidPackagePath\":\"http://127.0.0.1:9/app.apk\",\"versionAndNewContent\":\"修复问题\"}"));
        TabsActivity tabs = start(TabsActivity.class);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:9/app.apk", download.getDataString());
    }

    @Test
    public void anEqualVersionCodeOffersNothing() throws Exception {
        shadowOf(getPm()).getInternalMutablePackageInfo("com.jaldatec.medical").versionCode = 6;
        server.answer(VERSION, d(200, "ok", "{\"versionCode\":6,\"androidPackagePath\":\"x\",\"versionAndNewContent\":\"y\"}"));
        start(TabsActivity.class);
        // The request is awaited, then a short sleep gives its answer time to arrive and idle runs
        // the callback, so the null check below comes after the answer rather than before it.
        server.await(VERSION, 5000);
        Thread.sleep(200);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void J013_imLoginThenTheProfileIsKept() {
        start(TabsActivity.class);
        // The profile's headPortrait is saved as headurl; the IM login uses the user id 7, which
        // is also the userId sent to the signature call.
        waitUntil(() -> "head/7.png".equals(PreferencesManager.getInstance().getString("headurl", "")));
        assertEquals("7", V2TIMManager.getInstance().getLoginUser());
        assertEquals("7", server.last("/app/get/im/user/signature").form("userId"));
    }

    @Test
    public void J014_theBadgeShowsTheUnreadCount() {
        // 60 + 45 = 105 unread, over 99, so the badge reads "99+".
        server.answer(NEWS_NUM, d(200, "ok", "{\"systemInformation\":60,\"messageAssistant\":45}"));
        TabsActivity tabs = start(TabsActivity.class);
        TextView badge = tabs.findViewById(R.id.news_num);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("99+", badge.getText().toString());

        // reading the news tab fetches the count again and posts it to the badge
        server.answer("/app/app/message/display/platform/announcement/information", m(200, "ok", "{\"list\":[]}"));
        // Zero counts on the next fetch make the badge hide once the news tab has asked again.
        server.answer(NEWS_NUM, d(200, "ok", "{\"systemInformation\":0,\"messageAssistant\":0}"));
        tabs.findViewById(R.id.ll_four).performClick();
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void J018_code1001LogsOutToTheLoginScreen() {
        // Code 1001 from the unread-count call logs out at once. The tabs finish, the login flag
        // and token are cleared, the stored user is gone and LoginActivity is next.
        server.answer(NEWS_NUM, d(1001, "登录已过期", "null"));
        TabsActivity tabs = start(TabsActivity.class);
        waitUntil(tabs::isFinishing);
        assertFalse(isLogin());
        // The default "x" tells a removed key apart from one set to the empty string; only a
        // stored empty value passes.
        assertEquals("", PreferencesManager.getInstance().getString("userToken", "x"));
        assertNull(DBManager.getUserBean());
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void code1008ShowsItsDialogBeforeTheLogout() {
        // Code 1008 first shows its message in the operation dialog and keeps the login until the
        // right button is pressed.
        server.answer(NEWS_NUM, d(1008, "版本过低，请更新", "null"));
        TabsActivity tabs = start(TabsActivity.class);
        waitUntil(() -> OperationDialogs.shown(tabs) != null);
        assertEquals("版本过低，请更新", OperationDialogs.text(tabs, R.id.operation_content));
        assertTrue(isLogin());
        OperationDialogs.click(tabs, R.id.operation_right);
        assertTrue(tabs.isFinishing());
        assertNull(DBManager.getUserBean());
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void J019_twoBackPressesWithinTwoSecondsExit() {
        TabsActivity tabs = start(TabsActivity.class);
        // The same key-down event is sent twice with no wait between, well inside two seconds; the
        // first press only toasts.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(tabs.isFinishing());
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void J020_theChosenFontSizesTheTabLabels() {
        FontSizeActivity font = start(FontSizeActivity.class);
        font.findViewById(R.id.font_large).performClick();
        assertTrue(font.isFinishing());
        TabsActivity tabs = follow(font, TabsActivity.class);
        float sp = tabs.getResources().getDisplayMetrics().scaledDensity;
        // The large choice sizes the labels to 18 sp, so the expected pixel size is 18 times
        // scaledDensity, within 0.01.
        assertEquals(18 * sp, ((TextView) tabs.findViewById(R.id.tv_one)).getTextSize(), 0.01);
        assertEquals(18 * sp, ((TextView) tabs.findViewById(R.id.tv_five)).getTextSize(), 0.01);
    }

    static boolean isLogin() {
        // Reads the isLogin flag from the "dalrania" preferences; false when absent.
        return ApplicationProvider.getApplicationContext().getSharedPreferences("dalrania", 0).getBoolean("isLogin", false);
    }

    private static android.content.pm.PackageManager getPm() {
        return ApplicationProvider.getApplicationContext().getPackageManager();
    }
}
