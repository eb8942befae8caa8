/*
 * Checks that lists placed inside pull-to-refresh scroll views create a view for every row on a
 * phone-sized screen, both on the Mine tab and on the class notice page. The server started
 * through Host answers with seed replies that rows() enlarges to a chosen count. drag() feeds
 * touch events that pull at a page's end to load page 2, or at its top to reload page 1.
 */
package com.oc.reading.ocreadingsystem;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.Host;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Host.click;

/** A list inside a page that scrolls as a whole lays out every row, at a phone's size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScrollingPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        StandInServer.shutdown();
    }

    /** The seed answer of a path with its rows copied to the given count, each with an id of its own. */
    private static void rows(String path, int count, int totalPage) throws Exception {
        JsonObject answer = new JsonParser().parse(Host.seed(path)).getAsJsonObject();
        JsonObject result = answer.getAsJsonObject("result");
        JsonArray seed = result.getAsJsonArray("pageResults"), rows = new JsonArray();
        for (int i = 0; i < count; i++) {
            // Seed rows are reused in turn. For example, a seed of 2 rows and a count of 3 copy
            // rows 0, 1, 0 with ids 500, 501 and 502, so every row stays distinct.
            JsonObject row = seed.get(i % seed.size()).getAsJsonObject().deepCopy();
            row.addProperty("id", String.valueOf(500 + i));
            rows.add(row);
        }
        result.add("pageResults", rows);
        result.addProperty("totalPage", totalPage);
        StandInServer.answers.put(path, answer.toString());
    }

    private static boolean laidOut(RecyclerView list, int count) {
        // Waits for the adapter to hold count items, then requires one child view per item,
        // meaning every row was laid out and not only those on screen.
        return Host.waitFor(() -> list.getAdapter().getItemCount() == count) && list.getChildCount() == count;
    }

    /** A finger drags the pull-to-refresh area by dy in steps and lets go, once the last pull has ended. */
    public static void drag(View area, float dy) {
        // Idling first lets an earlier pull finish before the new touch starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long down = SystemClock.uptimeMillis();
        float x = area.getWidth() / 2f, y = area.getHeight() / 2f;
        int steps = 30;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event comes 20 ms after the one before. The moves reach dy in 30 equal steps,
            // and the up repeats the final position; for example, dy -600 moves 20 pixels per
            // step.
            area.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, x, y + dy * Math.min(i, steps) / steps, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theMineTabAndTheClassNoticesLayOutEveryRow() throws Exception {
        Host.signIn(1);
        rows("dynamic/listMyDynamic", 3, 2);
        rows("notice/listClassNotice", 12, 2);
        // Counts the requests received so far, so later checks look only at requests made after
        // this point.
        int sent = StandInServer.received.size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        RecyclerView dynamics = main.findViewById(R.id.rv_writing);
        assertTrue(laidOut(dynamics, 3));
        // a pull at the page's end loads page 2, whose rows are laid out too; a pull at its top reloads page 1
        ViewGroup refresh = main.findViewById(R.id.ptrsv);
        View page = refresh.getChildAt(0);
        // Scrolling to the very bottom puts the page at its end, so an upward drag pulls to load
        // more.
        page.scrollTo(0, Integer.MAX_VALUE);
        drag(refresh, -600);
        assertTrue(laidOut(dynamics, 6));
        // Exactly one request since the count above asked for page 2.
        assertEquals(1, Host.sentSince(sent, "currentPage=2").size());
        page.scrollTo(0, 0);
        drag(refresh, 600);
        // Pulling at the top reloads page 1, whose 3 rows replace the 6.
        assertTrue(laidOut(dynamics, 3));

        click(main, R.id.rb_class);
        assertTrue(Host.waitFor(() -> Host.text(main, R.id.tv_class_code).length() > 0)); // the class has come
        click(main, R.id.ll_notice);
        // The activity started by the click is built and shown through Host.open.
        Activity notices = Host.open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        assertTrue(laidOut(list, 12));
        PullToRefreshScrollView pull = notices.findViewById(R.id.ptrsv);
        // On the notice page, the inner scroll view is reached through getRefreshableView.
        pull.getRefreshableView().scrollTo(0, Integer.MAX_VALUE);
        drag(pull, -600);
        // A second page of 12 rows is added after the first 12.
        assertTrue(laidOut(list, 24));
    }
}
