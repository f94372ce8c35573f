/*
 * Checks the server-address setting. An empty address is refused and the screen stays open. A
 * padded address is trimmed, saved under BASE_CHOOSE_URL, and also applied to Urls.BASE_URL with
 * "/app/app/" appended.
 */
package com.dalrania.securityenterprise.ui.login;

import android.widget.EditText;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.jaldatec.medical.RetrofitHttps.Urls;

import org.junit.Test;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginConfigurationActivityTest extends AppTest {

    @Test
    public void J010_savesTheServerAddressForBothClients() {
        LoginConfigurationActivity activity = start(LoginConfigurationActivity.class);
        activity.findViewById(R.id.setting_save).performClick();
        assertEquals("IP不能为空", toast());
        assertFalse(activity.isFinishing());
        idle(); // ButterKnife's click debounce clears on the next main-loop turn

        ((EditText) activity.findViewById(R.id.setting_et)).setText(" http://127.0.0.1:9 ");
        activity.findViewById(R.id.setting_save).performClick();
        idle();
        assertEquals("配置成功", toast());
        assertTrue(activity.isFinishing());
        assertEquals("http://127.0.0.1:9", PreferencesManager.getInstance().getString("BASE_CHOOSE_URL", ""));
        assertEquals("http://127.0.0.1:9/app/app/", Urls.BASE_URL);
    }
}
