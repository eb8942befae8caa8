package com.oc.reading.ocreadingsystem.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.ScrollingPagesTest;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Host;
import server.StandInServer;

import static server.Host.click;
import static server.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search content, recordings and users from the reading tab's story list, history kept. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        StandInServer.shutdown();
    }

    /**
     * Taps the view with this id in from and opens the Activity the tap started; the tap is
     * expected to start one, since getNextStartedActivity gives null otherwise.
     */
    private static Activity go(Activity from, int id) throws Exception {
        click(from, id);
        return Host.open(shadowOf(from).getNextStartedActivity());
    }

    /** Reading tab of the signed-in start screen → more stories → the search icon: the search screen's Intent. */
    private static Intent searchIntent() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Both keys are saved before MainActivity is built so that it opens signed in; in
        // LoginTest, where nothing is saved, the start screen goes to the login screen instead.
        SharedPreferencesUtils.saveSharedPreferences(c, "identity", "1");
        SharedPreferencesUtils.saveSharedPreferences(c, "isLogin", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        Activity stories = go(main, R.id.tv_more_story);
        click(stories, R.id.iv_right);
        // Only the Intent is returned, so a test can either open it with Host.open or build
        // SearchActivity itself through an ActivityController.
        return shadowOf(stories).getNextStartedActivity();
    }

    private static Activity search() throws Exception {
        return Host.open(searchIntent());
    }

    /** The search page of the given kind, with its list once it shows rows. */
    private static View page(Activity search, Class<?> kind) {
        // Takes the first attached fragment of the given class; findFirst().get() throws if there
        // is none, which fails the test.
        View page = ((FragmentActivity) search).getSupportFragmentManager().getFragments().stream()
                .filter(kind::isInstance).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.rv_search);
        // Both counts must reach 2, meaning the adapter holds two rows and the RecyclerView has
        // laid out two child views, so callers can reach rows by adapter position.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        return page;
    }

    @Test
    public void searchShowsContentRecordingsUsersAndKeepsHistory() throws Exception {
        Activity search = search();
        // The hot-search list loads as soon as the screen opens, before any query.
        assertTrue(Host.waitFor(() -> screen(search).contains("[list rv_hot: 2 items]")));
        click(search, R.id.tv_search);
        // A search tap with the box empty must only raise this toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("春");
        // Typing alone, with no tap on the search button yet, must bring 春江花月夜 onto the screen.
        assertTrue(Host.waitFor(() -> screen(search).contains("春江花月夜")));
        click(search, R.id.tv_search);
        // each list has its own request; wait for all of them
        boolean shown = Host.waitFor(() -> {
            String s = screen(search);
            // split gives 4 pieces when the marker occurs three times and the text does not end
            // with it: one for each result page whose list shares the rv_search id.
            return s.contains("[list rv_read: 2 items]") && s.contains("[list rv_writing: 2 items]")
                    && s.contains("[list rv_user: 2 items]") && s.split("rv_search: 2 items").length == 4;
        });
        // The screen text is the failure message, so a failed run shows what did load.
        assertTrue(screen(search), shown);

        // A second, fresh search screen must list the earlier query as its one history row, next
        // to the hot-search heading.
        Activity again = search();
        shown = Host.waitFor(() -> {
            String s = screen(again);
            return s.contains("[list rv_history: 1 items]") && s.contains("春 | 热门搜索");
        });
        assertTrue(screen(again), shown);
    }

    /** Leaving the search screen before the lists answer crashes nothing. */
    @Test
    public void leavingBeforeTheResultsCrashesNothing() throws Exception {
        // Built through a controller rather than Host.open, so the test can drive the pause, stop
        // and destroy steps itself.
        ActivityController<?> search = Robolectric.buildActivity(SearchActivity.class, searchIntent()).setup();
        Host.settle(500);
        ((EditText) search.get().findViewById(R.id.et_search)).setText("春");
        search.get().findViewById(R.id.tv_search).performClick();
        // The screen is torn down right after the search tap, so any answers arrive after destroy.
        // The test passes as long as nothing throws during the following settle.
        search.pause().stop().destroy();
        Host.settle(1500);
    }

    /** Pulling down a result list reloads it: recordings play from the reloaded rows; a failed reload leaves no old row. */
    @Test
    public void pullingDownTheResultLists() throws Exception {
        Activity search = search();
        ((EditText) search.findViewById(R.id.et_search)).setText("春");
        click(search, R.id.tv_search);
        View writing = page(search, SearchWritingFragment.class);
        View read = page(search, SearchReadFragment.class);
        View users = page(search, SearchUserFragment.class);
        // Requests counted so far, so that sentSince picks out only the ones made by the pull
        // below.
        int before = StandInServer.received.size();
        ((SearchActivity) search).vp.setCurrentItem(2);
        ScrollingPagesTest.drag(writing.findViewById(R.id.ptrsv), 600);
        assertTrue(Host.waitFor(() -> !Host.sentSince(before, "searchRecordList").isEmpty()));
        // The page is looked up again, and page waits until the reloaded list shows two rows
        // before the first row is tapped.
        RecyclerView recordings = page(search, SearchWritingFragment.class).findViewById(R.id.rv_search);
        recordings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        // The player list must then hold two entries, the size of the reloaded recordings list.
        assertEquals(2, ApkConfig.playerBeans.size());

        // From here on, both content and user searches answer with error code 500 and a null
        // result, so their reloads fail.
        StandInServer.answers.put("search/searchContentList", "{\"errorCode\":\"500\",\"errorMessage\":\"服务器忙\",\"result\":null}");
        StandInServer.answers.put("search/searchUserList", "{\"errorCode\":\"500\",\"errorMessage\":\"服务器忙\",\"result\":null}");
        for (View page : new View[]{read, users}) {
            ((SearchActivity) search).vp.setCurrentItem(page == read ? 1 : 3);
            ScrollingPagesTest.drag(page.findViewById(R.id.ptrsv), 600);
            Host.settle(300);
            // A failed reload must clear the rows shown before it, leaving no child views.
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_search)).getChildCount());
        }
    }
}
