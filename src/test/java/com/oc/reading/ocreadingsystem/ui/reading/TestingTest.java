package com.oc.reading.ocreadingsystem.ui.reading;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.oc.reading.ocreadingsystem.ui.record.AnalysisRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oc.reading.ocreadingsystem.ui.record.RecordTestActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import server.Host;
import server.StandInServer;

import static server.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study ranking, the test tab, the Mandarin test, test records, Mandarin courses. */
@RunWith(RobolectricTestRunner.class)
public class TestingTest {

    /**
     * Runs once before any test, because every screen under test loads its data from the host.
     */
    @BeforeClass
    public static void up() throws Exception {
        Host.start();
    }

    /** The stand-in answers these paths (name, envelope, ...) otherwise than the seed data does. */
    static void answer(String... pathsAndAnswers) {
        // Arguments are read in pairs: even index is the path, odd index the body, so answer("a",
        // x, "b", y) stores two entries; an odd count throws ArrayIndexOutOfBoundsException on the
        // last path, and a repeated path replaces the earlier body.
        for (int i = 0; i < pathsAndAnswers.length; i += 2) {
            StandInServer.answers.put(pathsAndAnswers[i], pathsAndAnswers[i + 1]);
        }
    }

    /**
     * The result is spliced in raw, so it must already be JSON text: ok("null") yields a null
     * result and ok("\"\"") an empty-string result, both with errorCode "0".
     */
    static String ok(String result) {
        return "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":" + result + "}";
    }

    @AfterClass
    public static void down() throws Exception {
        StandInServer.shutdown();
    }

    private Application app;

    @Before
    public void signIn() {
        // Taken before each test so the helpers that build intents have a context.
        app = RuntimeEnvironment.getApplication();
        Host.signIn(1);
    }

    /** Lets the app's clock run (count-downs, delayed messages). */
    static void idle(int seconds) {
        // Advances the main looper's clock and runs every task due in that time; idle(6) in
        // readPart lets the start screen's count-down finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static int count(Activity a, int list) {
        // Searching from the decor view reaches views inside the shown tab's fragment as well as
        // the activity's own layout.
        return count(a.getWindow().getDecorView(), list);
    }

    static int count(View root, int list) {
        RecyclerView rv = root.findViewById(list);
        // Returns -1 when no adapter was ever set, which tells a list never filled apart from an
        // empty one (0); later tests rely on that difference.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // findViewHolderForAdapterPosition gives null until the row is laid out, so this waits for
        // it; the wait's result is ignored, so a row that never appears makes the next line throw
        // a NullPointerException.
        Host.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the main screen on a tab and the screen that a click on the view there opens. */
    Activity fromMain(int tab, int view) throws Exception {
        Activity main = Host.open(new Intent(app, MainActivity.class));
        // The tab's content is switched in by the click, and the settle lets that finish before a
        // view inside it is looked up.
        main.findViewById(tab).performClick();
        Host.settle(300);
        main.findViewById(view).performClick();
        // getNextStartedActivity consumes the intent, so each screen's next start can be read only
        // once.
        return Host.open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void studyRankingAndLikingAFriend() throws Exception {
        Activity rank = fromMain(R.id.rb_read, R.id.tv_rank);
        View card = rank.findViewById(R.id.my_study_rank);
        // The ranking arrives asynchronously, so the test waits for the seed name before reading
        // the rank on the same card.
        assertTrue(Host.waitFor(() -> "李明".equals(text(card, R.id.tv_name))));
        assertEquals("第2名", text(card, R.id.tv_mine));
        View friend = row(rank, R.id.rv_rank, 0);
        assertEquals("王芳", text(friend, R.id.tv_name));
        assertEquals("12", text(friend, R.id.tv_zan));
        // Liking sends a request; the row is looked up again inside the wait because the list may
        // rebind and replace the old view.
        friend.findViewById(R.id.tv_zan).performClick();
        assertTrue(Host.waitFor(() -> "13".equals(text(row(rank, R.id.rv_rank, 0), R.id.tv_zan))));
    }

    @Test
    public void noRankingHidesMyCard() throws Exception {
        // Both answers are emptied: no ranking of mine and a friends page with zero results.
        answer("study/getMyStudyRanking", ok("null"),
                "study/listMyFriendsStudyRanking", ok("{\"totalCount\":0,\"pageResults\":[]}"));
        Activity rank = fromMain(R.id.rb_read, R.id.tv_rank);
        assertTrue(Host.waitFor(() -> rank.findViewById(R.id.my_study_rank).getVisibility() == View.GONE));
        // 0 rather than -1 shows the list got an adapter even though it has no rows.
        assertEquals(0, count(rank, R.id.rv_rank));
    }

    @Test
    public void withoutMyRankingAFriendIsLikedAndAnEmptyReloadLeavesNoRows() throws Exception {
        // Only my ranking is null; the friends list still comes from the seed data.
        answer("study/getMyStudyRanking", ok("null"));
        Activity rank = fromMain(R.id.rb_read, R.id.tv_rank);
        View friend = row(rank, R.id.rv_rank, 0);
        assertEquals("12", text(friend, R.id.tv_zan));
        friend.findViewById(R.id.tv_zan).performClick();
        assertTrue(Host.waitFor(() -> "13".equals(text(row(rank, R.id.rv_rank, 0), R.id.tv_zan))));

        answer("study/listMyFriendsStudyRanking", ok("{\"totalCount\":0,\"pageResults\":[]}"));
        int from = StandInServer.received.size();
        ((StudyRankActivity) rank).onPullDownToRefresh(rank.findViewById(R.id.ptrsv));
        // Waits for the refresh request sent after the snapshot, so the first load is not counted.
        assertTrue(Host.waitFor(() -> !Host.sentSince(from, "listMyFriendsStudyRanking").isEmpty()));
        // Gives the empty answer time to be handled; no child views means no stale rows stayed
        // laid out.
        Host.settle(1000);
        assertEquals(0, ((RecyclerView) rank.findViewById(R.id.rv_rank)).getChildCount());
    }

    @Test
    public void testTabShowsMyScoreAndItsCourses() throws Exception {
        Activity main = Host.open(new Intent(app, MainActivity.class));
        main.findViewById(R.id.rb_test).performClick();
        // Both the score and the two-course list load asynchronously, so one wait covers both.
        assertTrue(Host.waitFor(() -> "85".equals(text(main, R.id.tv_score)) && count(main, R.id.rv_course) == 2));
        View second = row(main, R.id.rv_course, 1);
        assertEquals("韵母 a o e", text(second, R.id.tv_title));
        // Clicking the second course (position 1) starts the player with that course's id and sets
        // the shared static play position and list.
        second.findViewById(R.id.rl_course).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2", play.getStringExtra("id"));
        assertEquals(1, ApkConfig.playIndex);
        assertEquals("韵母 a o e", ApkConfig.playerBeans.get(1).getTitle());
    }

    @Test
    public void noTestYetShowsTheNoDataView() throws Exception {
        // A null test answer should make the tab show its no-data view and hide the score view.
        answer("record/getNewUserTest", ok("null"));
        Activity main = Host.open(new Intent(app, MainActivity.class));
        main.findViewById(R.id.rb_test).performClick();
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, main.findViewById(R.id.sv_test).getVisibility());
    }

    @Test
    public void leavingTheTestTabBeforeItsAnswerComes() throws Exception {
        // setup() runs the screen through create, start and resume and keeps the controller so the
        // test can end the screen itself later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        int from = StandInServer.received.size();
        main.get().findViewById(R.id.rb_test).performClick();
        // the tab's views come (and it asks for my test); the screen closes before the answer is handled
        main.get().getSupportFragmentManager().executePendingTransactions();
        // Host.sentAndBack is called with the snapshot while the screen is still open.
        Host.sentAndBack(from, "record/getNewUserTest");
        // The score is still empty, showing the answer has not been applied yet.
        assertEquals("", text(main.get(), R.id.tv_score));
        // The screen is torn down before the looper handles the answer.
        main.pause().stop().destroy();
        Host.settle(1000);
        // Exactly one request since the snapshot: the tab asked once and the teardown sent no
        // other.
        assertEquals(1, Host.sentSince(from, "record/getNewUserTest").size());
    }

    /** Counts down on the start screen, then reads the part on the recording screen it opens; returns that screen. */
    static Activity readPart(Activity start) throws Exception {
        // Six seconds of clock let the count-down end and the start screen launch the recording
        // screen.
        idle(6);
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity record = Host.open(next);
        record.findViewById(R.id.rl_record).performClick();
        // The score text is filled only once the reading is scored, so its length is the signal.
        assertTrue(Host.waitFor(() -> text(record, R.id.tv_score).length() > 0));
        Host.settle(1000); // the recording's upload answers with its record id
        // Four more seconds give the recording screen time to act on the score, which may finish
        // it.
        idle(4);
        if (record.isFinishing()) {
            // Robolectric does not deliver results between screens by itself, so a finished
            // recording screen's result is passed back to the start screen here.
            shadowOf(start).receiveResult(next, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        }
        return record;
    }

    @Test
    public void mandarinTestRecordsEachPartAndShowsTheScore() throws Exception {
        Activity main = Host.open(new Intent(app, MainActivity.class));
        main.findViewById(R.id.rb_test).performClick();
        Host.settle(300);
        // The test tab is given time to show before its start button is clicked.
        main.findViewById(R.id.tv_start).performClick();
        Activity preview = Host.open(shadowOf(main).getNextStartedActivity());
        // The preview lists the test's three parts once they load.
        assertTrue(Host.waitFor(() -> count(preview, R.id.rv_content) == 3));
        preview.findViewById(R.id.tv_start).performClick();
        Activity start = Host.open(shadowOf(preview).getNextStartedActivity());
        start.findViewById(R.id.iv_in).performClick();
        // Part titles in the order the start screen opens them.
        String[] parts = {"读单音节字词", "读多音节词语", "朗读短文"};
        Activity record = null;
        for (String part : parts) {
            // Each call returns the recording screen for the next part, whose title and the seed
            // score of 86 are checked.
            record = readPart(start);
            assertEquals(part, text(record, R.id.tv_title));
            assertEquals("86", text(record, R.id.tv_score));
        }
        // The preview closing signals that the whole test succeeded.
        assertTrue(Host.waitFor(preview::isFinishing)); // mandarin_test_success
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("recordId"));
        Activity result = Host.open(next);
        // The result screen loads both its analysis rows and its two suggested courses.
        assertTrue(Host.waitFor(() -> count(result, R.id.rv_result) == 3 && count(result, R.id.rv_course) == 2));
        assertEquals("86", text(result, R.id.tv_score));
        assertEquals("二级乙等", text(result, R.id.tv_level));
        // The third analysis row is the tones row with its strong and weak tone.
        View tones = row(result, R.id.rv_result, 2);
        assertEquals("声调", text(tones, R.id.tv_title));
        assertEquals("擅长：一声", text(tones, R.id.tv_good));
        assertEquals("不擅长：三声", text(tones, R.id.tv_bad));
    }

    @Test
    public void aReadingThatCannotBeScoredStartsThePartAgain() throws Exception {
        // Opening the preview directly with type 1 skips the main screen.
        Intent preview = new Intent(app, MandarinTestActivity.class).putExtra("type", 1);
        Activity test = Host.open(preview);
        assertTrue(Host.waitFor(() -> count(test, R.id.rv_content) == 3));
        test.findViewById(R.id.tv_start).performClick();
        Activity start = Host.open(shadowOf(test).getNextStartedActivity());
        start.findViewById(R.id.iv_in).performClick();
        // Set after the round starts and before the part is read, so this part's scoring gets the
        // empty result.
        answer("common/analysisTestScore", ok("\"\"")); // no score: "-1"
        Activity record = readPart(start);
        // The error dialog is found by its fragment tag.
        DialogFragment tips = (DialogFragment) ((FragmentActivity) record).getSupportFragmentManager().findFragmentByTag("tips");
        assertEquals("测试出错了，测试时请大声朗读！", text(tips.getView(), R.id.tv_content));
        tips.getView().findViewById(R.id.tv_cancle).performClick();
        // Closing the dialog sets needRefresh in the recording screen's result.
        assertTrue(shadowOf(record).getResultIntent().getBooleanExtra("needRefresh", false));
        // handed back to the start screen: the same first part again
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(record).getResultIntent());
        // After the result the start screen counts down again; times 0 means the first part is
        // opened again.
        idle(6);
        Intent again = shadowOf(start).getNextStartedActivity();
        assertEquals(0, again.getIntExtra("times", -1));
    }

    @Test
    public void previewPlaysItsPartsInTurnAndMarksOnlyThePlayingOne() throws Exception {
        Activity test = Host.open(new Intent(app, MandarinTestActivity.class).putExtra("type", 1));
        assertTrue(Host.waitFor(() -> count(test, R.id.rv_content) == 3));
        // Starts playing the preview; eleven seconds take the first part past its end.
        test.findViewById(R.id.iv_play).performClick();
        idle(11); // the first part (10 s) ends and the second plays
        test.findViewById(R.id.iv_catalog).performClick();
        // The catalog button opens a dialog whose list shows every part.
        RecyclerView parts = ShadowDialog.getLatestDialog().findViewById(R.id.rv_play);
        assertTrue(Host.waitFor(() -> parts.getChildCount() == 3));
        String playing = "";
        for (int i = 0; i < 3; i++) {
            View part = parts.findViewHolderForAdapterPosition(i).itemView;
            // Appends each index whose playing mark is visible, so two marked rows 0 and 1 would
            // give "01"; "1" means only the second part is marked.
            playing += part.findViewById(R.id.tv_is_playing).getVisibility() == View.VISIBLE ? i : "";
        }
        assertEquals("1", playing);
    }

    @Test
    public void anEmptyTestOrRecordLeavesItsScreenEmpty() throws Exception {
        // The test content is an empty array and the record is null, so both screens get nothing
        // to show.
        answer("content/getTest", ok("[]"), "record/getRecord", ok("null"));
        int from = StandInServer.received.size();
        Activity preview = Host.open(new Intent(app, MandarinTestActivity.class).putExtra("type", 1));
        Activity result = Host.open(new Intent(app, AnalogResultActivity.class).putExtra("recordId", "9"));
        // Both screens are opened first, then the test waits until both requests went out.
        assertTrue(Host.waitFor(() -> !Host.sentSince(from, "content/getTest").isEmpty()
                && !Host.sentSince(from, "record/getRecord").isEmpty()));
        Host.settle(1000);
        // -1 shows the preview never set an adapter for an empty test.
        assertEquals(-1, count(preview, R.id.rv_content));
        assertEquals("", text(result, R.id.tv_score));
        // The result screen leaves its score empty and its analysis list with an adapter but no
        // rows.
        assertEquals(0, count(result, R.id.rv_result));
    }

    @Test
    public void myTestRecordsOpenATestsResultAndItsAnalysis() throws Exception {
        Activity records = fromMain(R.id.rb_test, R.id.tv_test_record);
        assertTrue(Host.waitFor(() -> count(records, R.id.rv_records) == 2));
        // The second record in the seed data is finished and scored 90.
        View second = row(records, R.id.rv_records, 1);
        assertEquals("得分：90", text(second, R.id.tv_score));
        assertEquals("已完成", text(second, R.id.tv_type));
        second.findViewById(R.id.ll_item).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        // The record's id travels to the result screen as a string extra.
        assertEquals("2", next.getStringExtra("recordId"));
        Activity result = Host.open(next);
        assertTrue(Host.waitFor(() -> "86".equals(text(result, R.id.tv_score))));
        // The analysis button opens the analysis record screen for the same result.
        result.findViewById(R.id.tv_analysis).performClick();
        next = shadowOf(result).getNextStartedActivity();
        assertEquals(AnalysisRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity analysis = Host.open(next);
        assertEquals("综合得分：86", text(analysis, R.id.tv_right));
        // The analysis list loads two rows asynchronously.
        assertTrue(Host.waitFor(() -> count(analysis, R.id.rv_analysis) == 2));
    }

    @Test
    public void pullingUpPastTheLastPageSaysThereIsNoMore() throws Exception {
        Activity records = Host.open(new Intent(app, TestRecordsActivity.class));
        assertTrue(Host.waitFor(() -> count(records, R.id.rv_records) == 2));
        ((TestRecordsActivity) records).onPullUpToRefresh(records.findViewById(R.id.ptrsv));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        Host.settle(300);
        // The two rows stay, so no empty page replaced them.
        assertEquals(2, count(records, R.id.rv_records));
    }

    @Test
    public void aRefreshThatFailsLeavesNoStaleRows() throws Exception {
        Activity records = Host.open(new Intent(app, TestRecordsActivity.class));
        RecyclerView list = records.findViewById(R.id.rv_records);
        assertTrue(Host.waitFor(() -> list.getChildCount() == 2));
        // An error envelope with code 500 replaces the seed answer for the record list.
        answer("record/listMyTest", "{\"errorCode\":\"500\",\"errorMessage\":\"服务器错误\",\"result\":null}");
        int from = StandInServer.received.size();
        ((TestRecordsActivity) records).onPullDownToRefresh(records.findViewById(R.id.ptrsv));
        assertTrue(Host.waitFor(() -> !Host.sentSince(from, "record/listMyTest").isEmpty()));
        Host.settle(1000);
        // After the failed refresh no row views remain.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void mandarinCoursesCategoriesMoreAndACoursePlays() throws Exception {
        Activity courses = fromMain(R.id.rb_read, R.id.ll_course);
        assertTrue(Host.waitFor(() -> count(courses, R.id.rv_course) == 2));
        assertTrue(Host.waitFor(() -> "声母 b p m f".equals(text(courses, R.id.tv_material_title))));
        // The first category row holds its own inner list of two items, counted through the view
        // overload.
        assertTrue(Host.waitFor(() -> count(row(courses, R.id.rv_course, 0), R.id.rv_text) == 2));
        View category = row(courses, R.id.rv_course, 1);
        assertEquals("韵母练习", text(category, R.id.tv_title));
        category.findViewById(R.id.tv_more).performClick();
        Intent next = shadowOf(courses).getNextStartedActivity();
        // The category id is passed as an int extra to the more screen.
        assertEquals(2, next.getIntExtra("categoryId", 0));
        Activity more = Host.open(next);
        assertEquals("韵母练习", text(more, R.id.tv_title));
        assertTrue(Host.waitFor(() -> count(more, R.id.rv_all) == 2));
        // Clicking the second course of the category starts the player.
        row(more, R.id.rv_all, 1).findViewById(R.id.rl_course).performClick();
        next = shadowOf(more).getNextStartedActivity();
        // The more screen starts the player with type 7 and sets the shared play position to 1.
        assertEquals(7, next.getIntExtra("type", 0));
        assertEquals(1, ApkConfig.playIndex);
        assertEquals("韵母 a o e", ApkConfig.playerBeans.get(1).getTitle());
        Activity play = Host.open(next);
        assertTrue(Host.waitFor(() -> "春晓".equals(text(play, R.id.tv_title))));
        // Opening the player loads its content, and the shared content id becomes 2.
        assertEquals("2", ApkConfig.contentId);
    }

    @Test
    public void aRefreshedCategoryPlaysFromItsOwnList() throws Exception {
        int from = StandInServer.received.size();
        Activity more = Host.open(new Intent(app, MandarinMoreActivity.class).putExtra("categoryId", 2).putExtra("title", "韵母练习"));
        assertTrue(Host.waitFor(() -> count(more, R.id.rv_all) == 2));
        ((SmartRefreshLayout) more.findViewById(R.id.ptrsv)).autoRefresh();
        // Two requests since the snapshot: the first load and the automatic refresh.
        assertTrue(Host.waitFor(() -> Host.sentSince(from, "listMandarinTrainingCourse").size() == 2));
        Host.settle(1000);
        assertEquals(2, count(more, R.id.rv_all));
        row(more, R.id.rv_all, 1).findViewById(R.id.rl_course).performClick();
        // After the refresh the shared play list still holds two courses, so the refreshed page
        // replaced the first one rather than being added to it.
        assertEquals(2, ApkConfig.playerBeans.size());
        assertEquals("韵母 a o e", ApkConfig.playerBeans.get(1).getTitle());
    }

    @Test
    public void aRefusedCategoryListShowsTheServersMessage() throws Exception {
        // A 401 envelope for the category list should show its message as a toast.
        answer("category/getPTHCourseCategory", "{\"errorCode\":\"401\",\"errorMessage\":\"请重新登录\",\"result\":null}");
        Activity courses = Host.open(new Intent(app, MandarinCourseActivity.class));
        assertTrue(Host.waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        // -1 shows no adapter was set after the refused answer.
        assertEquals(-1, count(courses, R.id.rv_course));
    }

    /**
     * A round started again, after a part the scorer could not be reached for or a part left through the back dialog,
     * carries none of the earlier parts; a part left stops recording; a result that cannot be saved is told.
     */
    @Test
    public void aRoundStartedAgainKeepsNoEarlierPart() throws Exception {
        Activity test = Host.open(new Intent(app, MandarinTestActivity.class).putExtra("type", 1));
        assertTrue(Host.waitFor(() -> count(test, R.id.rv_content) == 3));
        test.findViewById(R.id.tv_start).performClick();
        Activity start = Host.open(shadowOf(test).getNextStartedActivity());
        start.findViewById(R.id.iv_in).performClick();
        // The first part is read and scored normally.
        readPart(start);
        // the scorer's answer cannot be read: the part is tried again from the first one
        answer("common/analysisTestScore", "<html>502</html>");
        // The next part's screen is started after this count-down and read with the unreadable
        // scorer answer.
        idle(6);
        Intent second = shadowOf(start).getNextStartedActivity();
        Activity unscored = Host.open(second);
        unscored.findViewById(R.id.rl_record).performClick();
        // The error dialog appears once the scoring answer could not be read.
        assertTrue(Host.waitFor(() -> ((FragmentActivity) unscored).getSupportFragmentManager().findFragmentByTag("tips") != null));
        DialogFragment tips = (DialogFragment) ((FragmentActivity) unscored).getSupportFragmentManager().findFragmentByTag("tips");
        tips.getView().findViewById(R.id.tv_cancle).performClick();
        // The result is handed back by hand, as in readPart.
        shadowOf(start).receiveResult(second, Activity.RESULT_OK, shadowOf(unscored).getResultIntent());
        // Removing the override lets the seed data score the following parts again.
        StandInServer.answers.remove("common/analysisTestScore");
        // The part read next carries no record ids from before the restart.
        assertEquals("", readPart(start).getIntent().getStringExtra("recordIds"));
        // the second part left while recording
        idle(6);
        second = shadowOf(start).getNextStartedActivity();
        // Built from the intent so the test can drive this screen's teardown itself.
        ActivityController<RecordTestActivity> leaving = Robolectric.buildActivity(RecordTestActivity.class, second).setup();
        // The back arrow opens a confirm dialog, and its sure button leaves the part.
        leaving.get().findViewById(R.id.iv_left).performClick();
        Host.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(leaving.get().isFinishing());
        // The leaving screen's result code is passed back with no data.
        shadowOf(start).receiveResult(second, shadowOf(leaving.get()).getResultCode(), null);
        leaving.pause().stop().destroy();
        int left = StandInServer.received.size();
        // A long stretch of clock after leaving: no scoring request may follow, so recording
        // stopped.
        idle(201);
        Host.settle(500);
        assertEquals(Arrays.asList(), Host.sentSince(left, "/common/analysisTestScore"));
        // a whole round: its three parts are saved, and a save that fails is told
        start.findViewById(R.id.iv_in).performClick();
        // A new round's first part again starts with no earlier record ids.
        assertEquals("", readPart(start).getIntent().getStringExtra("recordIds"));
        readPart(start);
        idle(6);
        // The last part is read by hand so the save can be made to fail before the screen acts on
        // the score.
        Activity last = Host.open(shadowOf(start).getNextStartedActivity());
        last.findViewById(R.id.rl_record).performClick();
        assertTrue(Host.waitFor(() -> text(last, R.id.tv_score).length() > 0));
        Host.settle(1000);
        // Snapshot taken so only this round's save request is checked.
        int round = StandInServer.received.size();
        // The save answer is unreadable, so the save fails.
        answer("record/createRecord", "<html>502</html>");
        // Four seconds let the last screen act on its score and send the save.
        idle(4);
        // A failed save is reported to the user with a toast.
        assertTrue(Host.waitFor(() -> "网络不顺畅，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        String saved = Host.sentSince(round, "/record/createRecord").get(0);
        // Each part's upload was answered with record id 3, so the saved request lists three ids;
        // the request text is the assertion's message.
        assertTrue(saved, Arrays.asList(saved.split("\n")).contains("  voiceIdArr=3,3,3"));
    }
}
