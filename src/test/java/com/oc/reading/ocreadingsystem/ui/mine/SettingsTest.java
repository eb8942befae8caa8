/*
 * Robolectric tests walk the mine tab of MainActivity through the footprint list, the settings
 * screens, the account screens for mobile and password, and the update download in
 * DownLoadService. Host.start runs once before the class and StandInServer.shutdown once after it,
 * so every test in the class shares whatever those two set up. Before each test the user is signed
 * in and a mobile number is saved to shared preferences, which the account screen displays.
 * Navigation chains mine() and go(), which click a view and open the activity that click started.
 * Server replies are changed through StandInServer.answers, and the requests it received are read
 * from StandInServer.received.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.EditText;
import android.widget.Switch;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.request.DownLoadService;
import com.oc.reading.ocreadingsystem.tools.FileDirs;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import server.Host;
import server.StandInServer;

import static server.Host.click;
import static server.Host.screen;
import static server.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's listening track, settings, SMS codes, app update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit runs this once for the whole class, so a test that puts entries into
     * StandInServer.answers must clear them itself, as settingsShowVersionAndOpenTheirScreens
     * does.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        StandInServer.shutdown();
    }

    @Before
    public void signIn() {
        Host.signIn(1);
        // The mobile number is saved again before every test, so the number that
        // changeMobileWithSmsCode stores does not reach later tests; the account screen is
        // expected to show the saved value.
        SharedPreferencesUtils.saveSharedPreferences(RuntimeEnvironment.getApplication(), "mobile", "13800000001");
    }

    /** The mine tab of the signed-in start screen. */
    private static Activity mine() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // tab bar can take the click. The settle afterwards gives the mine tab time to load.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        Host.settle(300);
        return main;
    }

    /** Clicks a view and opens the screen it starts. */
    private static Activity go(Activity from, int id) throws Exception {
        click(from, id);
        // getNextStartedActivity consumes the intent that the click recorded, so a later call only
        // sees activities started after this one.
        return Host.open(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void trackListsListenedContentAndWorks() throws Exception {
        Activity track = go(mine(), R.id.tv_track);
        // The rv_collection check depends on the screen dump printing each list with its item
        // count; two listened items are expected here.
        boolean shown = Host.waitFor(() -> {
            String s = screen(track);
            return s.contains("我的足迹") && s.contains("春晓") && s.contains("静夜思") && s.contains("[list rv_collection: 2 items]");
        });
        assertTrue(screen(track), shown);
        click(track, R.id.tv_right);
        click(track, R.id.tv_delete);
        assertTrue(screen(track).contains("全选"));
        // Robolectric resets its shadows between tests, so a null latest dialog means tapping
        // delete in edit mode opened no dialog in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsShowVersionAndOpenTheirScreens() throws Exception {
        Activity setting = go(mine(), R.id.tv_right);
        String version = text(setting, R.id.app_version_name);
        assertTrue(version, version.length() > 0);
        // The expected text is built from the version name that settings shows, so the about
        // screen must show the same name.
        assertTrue(screen(go(setting, R.id.ll_about)).contains("版本号：" + version));
        assertTrue(screen(go(setting, R.id.ll_message)).contains("消息推送"));

        Activity privacy = go(setting, R.id.ll_privacy);
        ((Switch) privacy.findViewById(R.id.switch_dynamic)).setChecked(true);
        // The switch is set on one privacy screen and read back from a newly opened one, so the
        // check passes only if the choice is stored outside the view.
        assertTrue(((Switch) go(setting, R.id.ll_privacy).findViewById(R.id.switch_dynamic)).isChecked());

        Activity suggest = go(setting, R.id.ll_suggest);
        // With the content field still empty, the commit is refused before any request and a plain
        // text toast is shown.
        click(suggest, R.id.tv_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.et_content)).setText("希望多些古诗");
        // a refusal shows the server's message
        StandInServer.answers.put("user/createSuggest", "{\"errorCode\":\"1\",\"errorMessage\":\"反馈过于频繁\",\"result\":null}");
        click(suggest, R.id.tv_commit);
        // The refusal is shown as a toast with a custom view, so its message is read from
        // tv_content in that view and not through getTextOfLatestToast.
        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "反馈过于频繁".equals(text(ShadowToast.getLatestToast().getView(), R.id.tv_content))));
        // Without the override, createSuggest is answered as seeded and is expected to succeed,
        // which finishes the feedback screen.
        StandInServer.answers.clear();
        click(suggest, R.id.tv_commit);
        assertTrue(Host.waitFor(suggest::isFinishing));
        Host.settle(100);
        // A successful submission is expected to finish the settings screen as well; the short
        // settle lets that happen after the feedback screen finishes.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void changeMobileWithSmsCode() throws Exception {
        Activity account = go(go(mine(), R.id.tv_right), R.id.ll_account);
        assertTrue(screen(account).contains("13800000001"));
        EditText phone = account.findViewById(R.id.tv_phone);
        phone.setText("");
        click(account, R.id.ll_phone);
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        // An empty number gets a toast and starts no code screen.
        assertNull(shadowOf(account).getNextStartedActivity());
        // the code goes to the new number, which is saved once changed
        phone.setText("13900000002");
        Activity code = go(account, R.id.ll_phone);
        assertEquals("13900000002", text(code, R.id.tv_phone));
        // Pressing next before any code has been requested must not leave the code screen.
        click(code, R.id.tv_next);
        assertNull(shadowOf(code).getNextStartedActivity());
        click(code, R.id.tv_sconds);
        // Tapping tv_sconds requests the code. The countdown shown at 60s and the recorded
        // getUpdateMobileCode request for the new number together prove it was sent.
        assertTrue(Host.waitFor(() -> screen(code).contains("60s")));
        assertTrue(StandInServer.received.stream().anyMatch(r -> r.contains("getUpdateMobileCode") && r.contains("mobile=13900000002")));
        ((EditText) code.findViewById(R.id.et_phone)).setText("1234");
        click(code, R.id.tv_next);
        assertTrue(Host.waitFor(code::isFinishing));
        // The preference read back must hold the typed number, so a successful change also updates
        // the locally saved mobile.
        assertEquals("13900000002", SharedPreferencesUtils.getSharedPreferences(code, "mobile"));
    }

    @Test
    public void resetPasswordCodeLeadsToNewPassword() throws Exception {
        Activity code = go(go(go(mine(), R.id.tv_right), R.id.ll_account), R.id.ll_password);
        click(code, R.id.tv_sconds);
        assertTrue(Host.waitFor(() -> screen(code).contains("60s")));
        ((EditText) code.findViewById(R.id.et_phone)).setText("1234");
        Activity password = go(code, R.id.tv_next);
        assertEquals("1", password.getIntent().getStringExtra("captchaId"));
        ((EditText) password.findViewById(R.id.et_password)).setText("abc123");
        click(password, R.id.tv_commit);
        // Only the first password field is filled, so the empty second field fails the comparison
        // before any request is made.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.et_password_again)).setText("abc123");
        click(password, R.id.tv_commit);
        assertTrue(Host.waitFor(password::isFinishing));
    }

    @Test
    public void updateDownloadSavesThePackageAndOpensTheInstaller() throws Exception {
        // the stand-in's package is signed with the app's own certificate, as a genuine update is
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The app's installed package and the archive info for read.apk get the same Signature
        // array, so any comparison between them finds a match. Only their equality matters here.
        Signature[] own = {new Signature(new byte[]{1, 2, 3})};
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = own;
        PackageInfo update = new PackageInfo();
        update.signatures = own;
        // setPackageArchiveInfo answers getPackageArchiveInfo for this path under
        // FileDirs.getStoragePath, where the download is expected to be saved.
        shadowOf(pm).setPackageArchiveInfo(FileDirs.getStoragePath() + "/read.apk", update);
        // nothing in the app starts DownLoadService: started as the system would
        Robolectric.buildService(DownLoadService.class).create();
        assertTrue(Host.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast())));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent points at the saved file, and its bytes must contain appDownload as
        // returned for the download path.
        assertTrue(new String(Files.readAllBytes(Paths.get(install.getData().getPath()))).contains("appDownload"));

        // a package signed with another certificate is not installed
        PackageInfo other = new PackageInfo();
        // Different bytes give a Signature that does not equal the installed one, so the download
        // is reported as failed and no installer is started.
        other.signatures = new Signature[]{new Signature(new byte[]{4, 5, 6})};
        shadowOf(pm).setPackageArchiveInfo(FileDirs.getStoragePath() + "/read.apk", other);
        Robolectric.buildService(DownLoadService.class).create();
        assertTrue(Host.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Resetting makes the next wait see a new failure toast and not the one just shown.
        ShadowToast.reset();

        // DownLoadService.url is a static field, so the original value is kept here and restored
        // in the finally block, keeping later tests on the normal URL.
        String url = DownLoadService.url;
        DownLoadService.url = "http://www.reading.example:1/v1.0/ktnw/common/appDownload";
        try {
            Robolectric.buildService(DownLoadService.class).create();
            // Port 1 is expected to be unreachable, so the download fails.
            assertTrue(Host.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
            // a server that answers with another status than 200: failed too, its notification gone and the service stopped
            ShadowToast.reset();
            MockWebServer refusing = new MockWebServer();
            refusing.enqueue(new MockResponse().setResponseCode(404));
            // Port 0 lets the system choose a free port, which getPort reads back for the URL.
            refusing.start(InetAddress.getByName(System.getProperty("api.host")), 0);
            DownLoadService.url = "http://www.reading.example:" + refusing.getPort() + "/v1.0/ktnw/common/appDownload";
            DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
            assertTrue(Host.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(shadowOf(service).isStoppedBySelf());
            // A size of 0 means the service removed the progress notification it had posted after
            // the 404.
            assertEquals(0, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).size());
            refusing.shutdown();
        } finally {
            DownLoadService.url = url;
        }
    }

    @Test
    public void aTypedCodeGoesNowhereBeforeACodeWasSent() throws Exception {
        Activity account = go(go(mine(), R.id.tv_right), R.id.ll_account);
        ((EditText) account.findViewById(R.id.tv_phone)).setText("13900000002");
        Activity change = go(account, R.id.ll_phone);
        ((EditText) change.findViewById(R.id.et_phone)).setText("1234");
        // Counting first lets Host.sentSince look only at requests made after this point, ignoring
        // updateMobile calls from earlier tests on the shared server.
        int sent = StandInServer.received.size();
        click(change, R.id.tv_next);
        Host.settle(300);
        assertEquals(0, Host.sentSince(sent, "user/updateMobile").size());

        Activity password = go(account, R.id.ll_password);
        ((EditText) password.findViewById(R.id.et_phone)).setText("1234");
        click(password, R.id.tv_next);
        // The password code screen must also refuse a typed code when no code was sent, and so
        // starts no new-password screen.
        assertNull(shadowOf(password).getNextStartedActivity());
    }
}
