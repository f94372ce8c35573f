package harness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.UserBean;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.dalrania.securityenterprise.weight.baserx.RxManager;

import butterknife.internal.DebouncingOnClickListener;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared harness: the server stand-in on a loopback port with the app's own server setting
 * pointing at it, a logged-in user on request, and helpers to wait for answers that arrive on
 * other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks through a post that a previous test's looper may have dropped
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // so is the photo picker's guard against double taps
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        server = new StubServer();
        server.start();
        // what the server setting screen writes
        PreferencesManager.getInstance().putInt("BASE_CHOOSE", 2);
        PreferencesManager.getInstance().putString("BASE_CHOOSE_URL", server.getUrl());
        UserApi.set();
    }

    @After
    public void stopServer() throws Exception {
        // let this test's requests and their answers finish here, not in the next test
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 150) {
            idle();
            if (server.requests().size() != seen) {
                seen = server.requests().size();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
        server.stop();
        // screens of a finished test must not receive the next test's events
        Field field = RxManager.class.getDeclaredField("SUBJECTS");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
    }

    /** Stores a logged-in user the way the login screen does. */
    protected UserBean loggedIn() {
        UserBean user = new UserBean();
        user.setUserId(7);
        user.setToken("token-7");
        user.setLoginId("guard07");
        user.setSchoolId(3);
        user.setEduBuresuType(1);
        user.setUserName("张三");
        user.setUserPhone("13800000007");
        PreferencesManager.getInstance().putBoolean("isLogin", true);
        PreferencesManager.getInstance().putString("loginUserId", "7");
        PreferencesManager.getInstance().putString("userToken", "token-7");
        PreferencesManager.getInstance().putString("loginId", "guard07");
        PreferencesManager.getInstance().putString("schoolId", "3");
        PreferencesManager.getInstance().putString("userRole", "1");
        PreferencesManager.getInstance().putString("logisticsId", "0");
        DBManager.insertOrReplace(user);
        return user;
    }

    /** A JSON answer of the D client: {"code":..,"msg":..,"data":..}. */
    protected static String d(int code, String msg, String dataJson) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + dataJson + ",\"timestamp\":1700000000}";
    }

    /** A JSON answer of the M client: {"code":..,"messsage":..,"data":..}. */
    protected static String m(int code, String messsage, String dataJson) {
        return "{\"code\":" + code + ",\"messsage\":\"" + messsage + "\",\"data\":" + dataJson + ",\"timestamp\":1700000000}";
    }

    protected static <T extends Activity> T start(Class<T> clazz) {
        return Robolectric.buildActivity(clazz).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** Opens the screen the given activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, got " + next);
        }
        return start(expected, next);
    }

    protected static Intent nextStarted() {
        return shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come back from I/O threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text has been shown in this test. */
    protected static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }
}
