package com.oc.reading.ocreadingsystem.ui.search;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Host;
import server.StandInServer;

import static server.Host.click;
import static server.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: search content, recordings and users from the reading tab's story list, history kept. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        StandInServer.shutdown();
    }

    private static Activity go(Activity from, int id) throws Exception {
        click(from, id);
        return Host.open(shadowOf(from).getNextStartedActivity());
    }

    /** Reading tab of the signed-in start screen → more stories → the search icon. */
    private static Activity search() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.saveSharedPreferences(c, "identity", "1");
        SharedPreferencesUtils.saveSharedPreferences(c, "isLogin", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        return go(go(main, R.id.tv_more_story), R.id.iv_right);
    }

    @Test
    public void searchShowsContentRecordingsUsersAndKeepsHistory() throws Exception {
        Activity search = search();
        assertTrue(Host.waitFor(() -> screen(search).contains("[list rv_hot: 2 items]")));
        click(search, R.id.tv_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("春");
        assertTrue(Host.waitFor(() -> screen(search).contains("春江花月夜")));
        click(search, R.id.tv_search);
        // each list has its own request; wait for all of them
        boolean shown = Host.waitFor(() -> {
            String s = screen(search);
            return s.contains("[list rv_read: 2 items]") && s.contains("[list rv_writing: 2 items]")
                    && s.contains("[list rv_user: 2 items]") && s.split("rv_search: 2 items").length == 4;
        });
        assertTrue(screen(search), shown);

        Activity again = search();
        shown = Host.waitFor(() -> {
            String s = screen(again);
            return s.contains("[list rv_history: 1 items]") && s.contains("春 | 热门搜索");
        });
        assertTrue(screen(again), shown);
    }
}
