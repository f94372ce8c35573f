/*
 * Exercises the forgotten-password screen. It requests a code for a phone number, then resets the
 * password with that code. Each empty field stops the reset with its own message, and a server
 * refusal shows its text while the screen stays open. The @After idle flushes pending main-loop
 * work so it cannot spill into the next test. CODE and RESET are the two endpoints the screen
 * calls.
 */
package com.dalrania.securityenterprise.ui.login;

import android.widget.EditText;

import com.dalrania.securityenterprise.R;

import org.junit.After;
import org.junit.Test;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordActivityTest extends AppTest {
    static final String CODE = "/app/app/user/get/verification/code";
    static final String RESET = "/app/app/user/forget/password";

    @After
    public void settle() {
        idle();
    }

    /**
     * Fills all three fields in one step. Passing "" leaves a field empty, which lets the same
     * helper set up both valid and invalid cases.
     */
    private static void type(ForgetPasswordActivity forgot, String phone, String code, String password) {
        ((EditText) forgot.findViewById(R.id.forget_phone)).setText(phone);
        ((EditText) forgot.findViewById(R.id.forget_code)).setText(code);
        ((EditText) forgot.findViewById(R.id.forget_pswd)).setText(password);
    }

    @Test
    public void J005_aCodeToThePhoneThenANewPassword() {
        server.answer(CODE, m(200, "ok", "null"));
        server.answer(RESET, m(200, "ok", "null"));
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.pass_forgot).performClick();
        idle();
        ForgetPasswordActivity forgot = follow(login, ForgetPasswordActivity.class);
        // Code and password are left empty here, and the code request still goes out, so asking
        // for a code checks only the phone number.
        type(forgot, "13800000007", "", "");
        forgot.findViewById(R.id.forget_getcode).performClick();
        waitForToast("验证码已发送");
        assertEquals("13800000007", server.last(CODE).query("userPhone"));

        type(forgot, "13800000007", "2468", "newpass");
        forgot.findViewById(R.id.forget_sure).performClick();
        waitForToast("密码重置成功");
        assertTrue(forgot.isFinishing());
        StubServer.Request reset = server.last(RESET);
        // The reset sends its values as query parameters named code and userPwd.
        assertEquals("2468", reset.query("code"));
        assertEquals("newpass", reset.query("userPwd"));
    }

    @Test
    public void eachEmptyFieldStopsTheResetAndARefusalShowsItsMessage() {
        // Code 102 is a refusal; its message is expected as the toast at the end of the test.
        server.answer(RESET, m(102, "验证码错误", "null"));
        ForgetPasswordActivity forgot = start(ForgetPasswordActivity.class);
        type(forgot, "", "1", "p");
        // The phone number is checked first, both when asking for a code and when resetting.
        forgot.findViewById(R.id.forget_getcode).performClick();
        assertEquals("手机号不能为空", toast());
        forgot.findViewById(R.id.forget_sure).performClick();
        assertEquals("手机号不能为空", toast());
        type(forgot, "13800000007", "", "p");
        forgot.findViewById(R.id.forget_sure).performClick();
        // Once the phone is filled, an empty code is reported next, and after that an empty
        // password.
        assertEquals("验证码不能为空", toast());
        type(forgot, "13800000007", "1", "");
        forgot.findViewById(R.id.forget_sure).performClick();
        assertEquals("密码不能为空", toast());
        // None of the three failed checks reached the server.
        assertNull(server.last(RESET));
        type(forgot, "13800000007", "1", "p");
        forgot.findViewById(R.id.forget_sure).performClick();
        waitForToast("验证码错误");
        // A refused reset leaves the screen open so the user can correct the code.
        assertFalse(forgot.isFinishing());
    }
}
