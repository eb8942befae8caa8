/*
 * Sends real requests through OkHttpManager and OkHttpUtils to the server started by Host and
 * records what each callback of LoadCallBack and UploadCallBack receives. For every callback it
 * notes whether it ran on the main thread. The cases cover a GET and a POST carrying the saved
 * token, a refused path reaching onDefeated and the default toast, and a refused reply rejected by
 * HttpZhyUtils.checkCode. They also cover an unreachable port reaching onEror, uploads with their
 * progress dialog, and how SharedPreferencesUtils reads saved settings back.
 */
package com.oc.reading.ocreadingsystem.request;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.bean.CreateRecordBean;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.utils.HttpZhyUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import server.Host;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Requests through OkHttpManager reach the backend stand-in through the api.host setting; each callback path. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    /**
     * Base address that the API paths below are appended to.
     */
    private static final String API = "http://api.reading-server.example:8090/v1.0/ktnw/";
    private final Context context = RuntimeEnvironment.getApplication();
    /** What reached the callbacks, in order ("success", "defeated code msg", "eror code"), each on the main thread. */
    private final List<String> seen = new ArrayList<>();
    /**
     * bodies and calls run in parallel with seen: index i holds the body and the Call of the i-th
     * callback, with a null body for every failure.
     */
    private final List<String> bodies = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();

    @BeforeClass
    public static void startStandIn() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        StandInServer.shutdown();
    }

    @Before
    public void signIn() {
        // Every test starts with a saved accessToken, which the GET test expects to find as a
        // request header.
        SharedPreferencesUtils.saveSharedPreferences(context, "accessToken", "token-1");
    }

    /**
     * With upload set, this builds an UploadCallBack that overrides only onSuccess and onEror.
     * Otherwise it builds a LoadCallBack that records all three outcomes.
     */
    private LoadCallBack<String> recorder(Context context, boolean upload) {
        return upload ? new UploadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                record(call, "success", result);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
                record(call, "eror " + code, null);
            }
        } : new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                record(call, "success", result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                record(call, "defeated " + code + " " + msg, null);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
                record(call, "eror " + code, null);
            }
        };
    }

    private void record(Call call, String what, String body) {
        // A callback off the main thread is still recorded but tagged, so an equality check on
        // seen fails and shows why.
        seen.add(Looper.myLooper() == Looper.getMainLooper() ? what : what + " (not on the main thread)");
        bodies.add(body);
        calls.add(call);
    }

    private void waitForAnswers(int count) {
        // Polls through Host.waitFor until at least count callbacks have arrived; the failure
        // message lists the ones that did.
        assertTrue("answers: " + seen, Host.waitFor(() -> seen.size() >= count));
    }

    @Test
    public void getAndPostReachTheStandInWithTheTokenAndTheJsonComesBack() {
        OkHttpManager.getInstance().getRequest(context, API + "content/getContent",
                Collections.singletonMap("contentId", "1"), recorder(context, false));
        waitForAnswers(1);
        assertEquals("success", seen.get(0));
        // The body parses into the same bean that GsonBeanTest checks.
        assertEquals("春晓", GsonBean.getInstance(ContentDatailBean.class, bodies.get(0)).getResult().getName());
        // The token saved in signIn travels as the accessToken header of the request.
        assertEquals("token-1", calls.get(0).request().header("accessToken"));

        // a write on a path with the double slash BaseActivity uses
        OkHttpManager.getInstance().postRequest(context, "http://api.reading-server.example:8090/v1.0//ktnw/follow/addFollow",
                Collections.singletonMap("followIds", "2"), recorder(context, false));
        // A POST to a path with a double slash still succeeds.
        waitForAnswers(2);
        assertEquals("success", seen.get(1));
    }

    @Test
    public void aRefusalReachesOnDefeatedAndTheDefaultShowsItsMessage() {
        // The server refuses this unknown path with code 404 and the message "no such path", which
        // onDefeated receives as msg and code.
        OkHttpManager.getInstance().getRequest(context, API + "no/suchPath", recorder(context, false));
        waitForAnswers(1);
        assertEquals("defeated 404 no such path", seen.get(0));

        // the default onDefeated shows the message (RequestUtils.showToast)
        OkHttpManager.getInstance().getRequest(context, API + "no/suchPath", new LoadCallBack<String>(context) {
            @Override
            protected void onEror(Call call, int code, Exception e) {
            }
        });
        assertTrue(Host.waitFor(() -> "no such path".equals(ShadowToast.getTextOfLatestToast())));

        // okhttputils (DynamicFollowFragment) reaches the same stand-in; HttpZhyUtils.checkCode refuses
        ShadowToast.reset();
        final String[] body = new String[1];
        // A different host and path prefix used through okhttputils; the result is kept whether it
        // arrives as an error or as a response body.
        OkHttpUtils.post().url("http://api.reading.example:8090/v2/no/suchList").addParams("currentPage", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                body[0] = "error " + e;
            }

            @Override
            public void onResponse(String response, int id) {
                body[0] = response;
            }
        });
        assertTrue(Host.waitFor(() -> body[0] != null));
        // checkCode returns false for the refusal and toasts its errorMessage, which the next line
        // checks.
        assertFalse(body[0], HttpZhyUtils.checkCode(context, body[0]));
        assertEquals("no such path", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNetworkFailureReachesOnEror() {
        // Nothing answers on port 1 here, so the connection fails and onEror receives code -1.
        OkHttpManager.getInstance().getRequest(context, "http://api.reading-server.example:1/v1.0/ktnw/content/getContent",
                recorder(context, false));
        waitForAnswers(1);
        assertEquals("eror -1", seen.get(0));
    }

    @Test
    public void anUploadAnswersAnUploadCallBackAndALoadCallBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A small temporary file serves as the uploaded image.
        File file = File.createTempFile("record", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Map<String, String> params = Collections.singletonMap("title", "春晓");

        // as SaveRecordActivity / audioScore: UploadCallBack
        OkHttpManager.getInstance().postUploadSingleImage(activity, API + "record/createRecord", file, "image", params,
                recorder(activity, true));
        // The upload shows RequestDialog's dialog while the request runs; it is hidden once the
        // answer has arrived.
        assertTrue(RequestDialog._dialog.isShowing());
        waitForAnswers(1);
        assertEquals("success", seen.get(0));
        // The createRecord reply carries id 3, which PlayerTest's upload also expects.
        assertEquals("3", String.valueOf(GsonBean.getInstance(CreateRecordBean.class, bodies.get(0)).getResult().getId()));
        assertFalse(RequestDialog._dialog.isShowing());

        // as MineFragment: LoadCallBack
        OkHttpManager.getInstance().postUploadSingleImage(activity, API + "user/updateUserInfo", file, "headImage", params,
                recorder(activity, false));
        waitForAnswers(2);
        assertEquals("success", seen.get(1));
    }

    @Test
    public void userSettingsMeetWhereTheyAreRead() {
        // MineFragment saves the int id with the general method; ReadItFragment reads it as int
        SharedPreferencesUtils.saveSharedPreferences(context, "userId", 7);
        // A value saved with the general method is read back as an int by the int getter.
        assertEquals(7, SharedPreferencesUtils.getSharedPreferencesInt(context, "userId"));
        // LoginActivity saves isLogin true; MainActivity compares the text with "true"
        SharedPreferencesUtils.saveSharedPreferences(context, "isLogin", true);
        assertEquals("true", SharedPreferencesUtils.getSharedPreferences(context, "isLogin"));
        // nothing saved: "" (sent as the token) and 0
        assertEquals("", SharedPreferencesUtils.getSharedPreferences(context, "mobile"));
        // className was never saved, so the int getter falls back to 0.
        assertEquals(0, SharedPreferencesUtils.getSharedPreferencesInt(context, "className"));
    }
}
