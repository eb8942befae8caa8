package com.oc.reading.ocreadingsystem.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;
import com.oc.reading.ocreadingsystem.ui.mine.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Host;
import server.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign in on the stand-in from the app's start, and sign out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        StandInServer.shutdown();
    }

    @Test
    public void signInFromTheStartThenSignOut() throws Exception {
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no saved sign-in, building MainActivity starts LoginActivity, and that Intent is
        // opened here.
        Activity login = Host.open(shadowOf(start).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Host.waitFor(login::isFinishing));
        assertEquals("token-1", SharedPreferencesUtils.getSharedPreferences(login, "accessToken"));
        assertEquals("李明", SharedPreferencesUtils.getSharedPreferences(login, "name"));

        Activity main = Host.open(shadowOf(login).getNextStartedActivity());
        assertFalse(main.isFinishing());
        // Settings is opened directly by Intent rather than through the home screen's navigation.
        Activity setting = Host.open(new Intent(main, SettingActivity.class));
        setting.findViewById(R.id.tv_sign_out).performClick();
        // Runs the main looper's pending work so the sign-out steps finish before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // Sign-out must store isLogin as false, which reads back as the string "false", start
        // LoginActivity and finish the home screen.
        assertEquals("false", SharedPreferencesUtils.getSharedPreferences(main, "isLogin"));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue("login_out closes the home screen", main.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // A password with no phone must only raise this toast and leave the login screen open.
        Host.settle(300);
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
