/*
 * Drives the recording features end to end on Robolectric against the local server that Host
 * starts: reading paragraphs, scoring, analysis, saving and publishing, choosing background music,
 * error and confirmation dialogs, screen rotation, a denied microphone and leaving mid-recording.
 * Class setup starts Host once, and StandInServer is shut down after the last test. Each test
 * signs in first and may override a server path's reply through StandInServer.answers. Helpers
 * chain screens by reading the intent one activity just started from its shadow and opening it,
 * then waiting with Host.waitFor, Host.settle or idle for asynchronous work. Static state (next,
 * saveScreens and the server's answer map) is shared by every test, and save screens built through
 * saveScreen are torn down after each one.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.ui.add.TransParentAty;
import com.oc.reading.ocreadingsystem.ui.dynamic.PublishDynamicActivity;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import com.google.gson.Gson;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.bean.HomeworkBean;
import com.oc.reading.ocreadingsystem.bean.MandarinTestBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;

import org.json.JSONObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Host;
import server.StandInServer;

import static server.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on the Robolectric runner, so activities, dialogs, toasts, permissions and the main looper
 * are simulated on the JVM, and shadowOf exposes what they recorded, such as started intents and
 * result codes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /**
     * Runs once before any test in the class, so the one server Host starts answers every test
     * until down shuts it.
     */
    @BeforeClass
    public static void up() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void down() throws Exception {
        StandInServer.shutdown();
    }

    /** The stand-in answers path with the given envelope (the other paths as seeded) until the test ends. */
    public static void answer(String path, String envelope) {
        // Keys have no leading slash, unlike the paths given to Host.sentSince. Some tests remove
        // their key partway through so that later steps get the seeded reply again.
        StandInServer.answers.put(path, envelope);
    }

    public static ContentDatailBean bean() throws Exception {
        // Parses the whole seeded getContent envelope through GsonBean into the bean that the
        // recording, analysis and save screens take as their "bean" extra.
        return GsonBean.getInstance(ContentDatailBean.class, Host.seed("content/getContent"));
    }

    @Before
    public void before() throws Exception {
        // Runs before every test, so each one starts signed in whatever an earlier test did.
        signIn();
    }

    public static void signIn() throws Exception {
        Host.signIn(1);
    }

    public static void idle(int seconds) {
        // idleFor moves the main looper's clock on by the given time and runs every task that
        // falls due within it; idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Holds the intent that readParagraph last took from the start screen. Tests hand it back to
     * receiveResult so the start screen gets the result for the request it actually launched.
     */
    public static Intent next;

    private static long recordIds() {
        // ShadowLog is not cleared here, so the count keeps growing across readings; callers
        // compare against a count taken earlier rather than a fixed number.
        return org.robolectric.shadows.ShadowLog.getLogs().stream().filter(l -> l.msg.contains("recordID")).count();
    }

    /** Reads one paragraph: the recorder records, stops, gets the score and the record id, and commits. */
    public static Activity readParagraph(Activity start) throws Exception {
        // The clock moves on six seconds so that any delayed launch of the recorder has fired.
        // getNextStartedActivity also removes the intent from the shadow, which is why it is read
        // once and kept in next.
        start.findViewById(R.id.tv_content).performClick();
        idle(6);
        next = shadowOf(start).getNextStartedActivity();
        Activity record = Host.open(next);
        // The count is taken before recording, so the wait below is satisfied only by the id that
        // this recording's upload logs.
        long ids = recordIds();
        record.findViewById(R.id.rl_record).performClick();
        // A non-empty score text shows that the scoring reply has arrived and been displayed.
        Host.waitFor(() -> text(record, R.id.tv_score).length() > 0);
        // the recording is uploaded after the score; the screen logs the record id that comes back
        Host.waitFor(() -> recordIds() > ids);
        // After the commit tap, four seconds pass so that the screen's result or its next launch
        // is in place before the caller inspects the returned activity.
        record.findViewById(R.id.tv_commit).performClick();
        idle(4);
        return record;
    }

    /**
     * On the first paragraph the recorder finishes with RESULT_OK and returns the score and record
     * id. On the last paragraph the recorder opens the analysis screen instead, and the test then
     * goes on through compose, save and publish.
     */
    @Test
    public void readArticleGetScoreSaveAndPublish() throws Exception {
        // ChinesePlayActivity's "read" button
        Activity start = Host.open(new Intent(RuntimeEnvironment.getApplication(), StartRecordActivity.class)
                .putExtra("id", "1").putExtra("type", 6));
        // The title comes from the content request, so the wait ensures the paragraphs have loaded
        // before the first tap.
        assertTrue(Host.waitFor(() -> "春晓".equals(text(start, R.id.tv_title))));

        Activity first = readParagraph(start);
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals("86", shadowOf(first).getResultIntent().getStringExtra("recordScore"));
        assertEquals("3", shadowOf(first).getResultIntent().getStringExtra("recordId"));
        // Delivers the first recorder's result to the start screen as the system would, keyed by
        // next, so the start screen moves on to the second paragraph.
        shadowOf(start).receiveResult(next, Activity.RESULT_OK, shadowOf(first).getResultIntent());

        Activity last = readParagraph(start);
        // The analysis intent is read from the last recorder's shadow, not from the start screen,
        // because that recorder starts the analysis screen itself.
        Activity analysis = Host.open(shadowOf(last).getNextStartedActivity());
        assertTrue(Host.waitFor(() -> Host.screen(analysis).contains("rv_analysis: 2 items")));
        // This label has one more character after 86 than the one asserted in
        // perSentenceAnalysisOfRecording, so the two ways of reaching the analysis screen format
        // the score differently.
        assertEquals("综合得分：86分", text(analysis, R.id.tv_right));

        // Compose finishes the analysis screen and starts the save screen. The save screen is
        // opened with Host.open, so it is not in saveScreens.
        analysis.findViewById(R.id.tv_compose).performClick();
        assertTrue(Host.waitFor(analysis::isFinishing));
        Activity save = Host.open(shadowOf(analysis).getNextStartedActivity());
        Host.settle(1000);
        save.findViewById(R.id.tv_save).performClick();
        Host.settle(300);
        assertTrue(shown(save, "dialog"));
        // The submit view is looked up on the save activity itself. Tapping it starts the publish
        // screen with the same record id "3" that the first paragraph returned.
        save.findViewById(R.id.tv_submit).performClick();
        Intent publish = shadowOf(save).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("3", publish.getStringExtra("recordId"));
    }

    public static boolean shown(Activity a, String tag) {
        // True while a fragment with this tag is attached to the support fragment manager, whether
        // or not its dialog is visible. A dismissed dialog that has been removed gives false.
        // Passing an activity that is not a FragmentActivity throws ClassCastException.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /** A reading the scorer cannot score ("result" is no number) shows the error dialog and starts again. */
    @Test
    public void unscoredReadingShowsErrorAndRestarts() throws Exception {
        // An envelope with errorCode "0" but an empty result makes scoring succeed at the
        // transport level while giving no usable number.
        answer("common/analysisTestScore", "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":\"\"}");
        Activity record = Host.open(new Intent(RuntimeEnvironment.getApplication(), RecordChineseActivity.class)
                .putExtra("bean", bean()).putExtra("type", 6));
        record.findViewById(R.id.rl_record).performClick();
        assertTrue(Host.waitFor(() -> text(record, R.id.tv_score).length() > 0));
        // "-1" is what the screen shows for a reading it could not score. The commit tap then
        // leads to the dialog tagged "tips" rather than a result.
        assertEquals("-1", text(record, R.id.tv_score));
        record.findViewById(R.id.tv_commit).performClick();
        Host.settle(300);
        assertTrue(shown(record, "tips"));
    }

    /** SaveRecordActivity as AnalysisRecordActivity opens it once the paragraphs are joined. */
    static Activity saveScreen() throws Exception {
        // Record id "3" and type 6 match what the reading flow in
        // readArticleGetScoreSaveAndPublish passes to this screen.
        return saveScreen(new Intent(RuntimeEnvironment.getApplication(), SaveRecordActivity.class)
                .putExtra("recordId", "3").putExtra("type", 6).putExtra("bean", bean()));
    }

    /**
     * Save screens that a test opened. They close after it, as the system closes a screen that is left or finished:
     * under Robolectric, SystemClock.sleep moves the clock at once, so their player's polling thread would run the
     * clock on through the next tests.
     */
    private static final List<ActivityController<SaveRecordActivity>> saveScreens = new ArrayList<>();

    static Activity saveScreen(Intent intent) {
        // setup takes the activity through create, start, resume and visible. The controller is
        // kept so closeSaveScreens can drive the rest of the lifecycle, and the newly built
        // activity is returned.
        saveScreens.add(Robolectric.buildActivity(SaveRecordActivity.class, intent).setup());
        return saveScreens.get(saveScreens.size() - 1).get();
    }

    @After
    public void closeSaveScreens() {
        // Each screen goes through pause, stop and destroy in that order, as the system would
        // close it, and the list is then cleared so the next test starts empty. Only screens made
        // by saveScreen are closed here.
        saveScreens.forEach(screen -> screen.pause().stop().destroy());
        saveScreens.clear();
    }

    /** Picks the second piece of the "hot" page of the music chooser that the screen opens. */
    static Activity chooseMusic(Activity from) throws Exception {
        // The chooser is opened from whatever intent the given screen started last, so the caller
        // must have just tapped its music button.
        Activity choice = Host.open(shadowOf(from).getNextStartedActivity());
        RecyclerView list = choice.findViewById(R.id.rv_music);
        // The seeded hot list has two entries, so the wait also confirms that the list request has
        // been answered.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // A RecyclerView creates no view holders until it has been measured and laid out. Without
        // this fixed 480 by 800 layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Adapter position 1 is the second entry. Its use button finishes the chooser, which the
        // next line checks.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_use).performClick();
        assertTrue(choice.isFinishing());
        return choice;
    }

    @Test
    public void chooseBackgroundMusicForRecording() throws Exception {
        Activity save = saveScreen();
        Host.settle(500);
        save.findViewById(R.id.tv_music).performClick();
        chooseMusic(save);
        save.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(() -> shown(save, "dialog")));

        Activity story = Host.open(new Intent(RuntimeEnvironment.getApplication(), StoryPlayActivity.class)
                .putExtra("id", "1").putExtra("type", 3));
        // The story player with type 3 reaches the same chooser through its own music button.
        story.findViewById(R.id.iv_choice_music).performClick();
        Activity choice = chooseMusic(story);
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        // The chooser returns the chosen entry's id "2", and hotPosition 1 is the adapter position
        // that chooseMusic tapped.
        assertEquals("2", shadowOf(choice).getResultIntent().getStringExtra("id"));
        assertEquals(1, shadowOf(choice).getResultIntent().getIntExtra("hotPosition", -1));
    }

    /** The server refuses the music: its message shows and save can be tapped again. */
    @Test
    public void refusedMusicShowsMessage() throws Exception {
        // Any errorCode other than the success code makes the screen show errorMessage as a toast.
        answer("record/recordAddBgMusic", "{\"errorCode\":\"500\",\"errorMessage\":\"音乐不可用\",\"result\":null}");
        Activity save = saveScreen();
        save.findViewById(R.id.tv_music).performClick();
        chooseMusic(save);
        save.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(() -> "音乐不可用".equals(ShadowToast.getTextOfLatestToast())));
        // The save button is enabled again after the refusal, so the user can retry.
        assertTrue(save.findViewById(R.id.tv_save).isEnabled());
    }

    @Test
    public void perSentenceAnalysisOfRecording() throws Exception {
        // MyHomeworkAdapter opens the player on a recording (type 3); its analysis button
        Activity story = Host.open(new Intent(RuntimeEnvironment.getApplication(), StoryPlayActivity.class)
                .putExtra("id", "1").putExtra("type", 3));
        // One second lets the player load the recording before the analysis button is used.
        Host.settle(1000);
        story.findViewById(R.id.iv_analysis).performClick();
        Activity analysis = Host.open(shadowOf(story).getNextStartedActivity());
        assertTrue(Host.waitFor(() -> Host.screen(analysis).contains("rv_analysis: 2 items")));
        assertEquals("综合得分：86", text(analysis, R.id.tv_right));
        // Host.screen renders a list row as its fields joined by " | "; this checks the three
        // fields of one analysed row.
        assertTrue(Host.screen(analysis).contains("chù | 处 | 92"));
    }

    /** Turns the screen: the activity is made anew and its dialog restored without the screen's listener; its button just closes it. */
    private static void turnAndTap(ActivityController<? extends FragmentActivity> screen, String tag, int button) {
        // recreate destroys the activity and builds a new one, as on rotation, and the fragment
        // manager restores its dialog fragments by tag. get() throws NoSuchElementException if no
        // fragment with the tag was restored.
        screen.recreate();
        Fragment dialog = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> tag.equals(f.getTag())).findFirst().get();
        dialog.getView().findViewById(button).performClick();
        Host.settle(50);
        // isAdded false shows that the tap dismissed the restored dialog and removed it from the
        // manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dialogsTappedAfterTheScreenTurnsJustClose() throws Exception {
        // An empty result gives an unscored reading, which is what leads the commit tap to the
        // tips dialog.
        answer("common/analysisTestScore", "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":\"\"}");
        ActivityController<RecordChineseActivity> record = Robolectric.buildActivity(RecordChineseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordChineseActivity.class).putExtra("bean", bean()).putExtra("type", 6)).setup();
        record.get().findViewById(R.id.rl_record).performClick();
        assertTrue(Host.waitFor(() -> text(record.get(), R.id.tv_score).length() > 0));
        record.get().findViewById(R.id.tv_commit).performClick();
        Host.settle(300);
        turnAndTap(record, "tips", R.id.tv_cancle);

        // the analysis screen shows the score at once; after turning, the shown one asks to record again
        ActivityController<AnalysisRecordActivity> analysis = Robolectric.buildActivity(AnalysisRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnalysisRecordActivity.class).putExtra("recordId", "3")
                        .putExtra("type", 6).putExtra("recordScore", "86").putExtra("bean", bean())).setup();
        turnAndTap(analysis, "score", R.id.iv_close);
        // The score dialog found here is one still attached after turnAndTap removed the one it
        // closed. Its again button is what brings up the tips dialog handled next.
        analysis.get().getSupportFragmentManager().findFragmentByTag("score").getView().findViewById(R.id.tv_again).performClick();
        Host.settle(300);
        turnAndTap(analysis, "tips", R.id.tv_cancle);

        ActivityController<SaveRecordActivity> save = Robolectric.buildActivity(SaveRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SaveRecordActivity.class).putExtra("recordId", "3").putExtra("type", 6).putExtra("bean", bean())).setup();
        // One second lets the save screen load its recording so that the save tap opens its
        // dialog.
        Host.settle(1000);
        save.get().findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(() -> shown(save.get(), "dialog")));
        turnAndTap(save, "dialog", R.id.tv_again);
    }

    /** TransParentAty as actionTransParentAty opens it (nothing calls that yet): it plays the chosen track and closes with its save screen. */
    @Test
    public void theScreenBehindTheSaveScreenPlaysTheChosenTrackAndClosesWithIt() throws Exception {
        // TransParentAty starts the save screen itself. The save screen's controller is built from
        // that started intent and is destroyed here explicitly, because it is not in saveScreens.
        ActivityController<TransParentAty> behind = Robolectric.buildActivity(TransParentAty.class, new Intent(RuntimeEnvironment.getApplication(),
                TransParentAty.class).putExtra("recordId", "3").putExtra("type", 6).putExtra("bean", bean())).setup();
        ActivityController<SaveRecordActivity> save = Robolectric.buildActivity(SaveRecordActivity.class,
                shadowOf(behind.get()).getNextStartedActivity()).setup();
        Host.settle(500);
        save.get().findViewById(R.id.tv_music).performClick();
        chooseMusic(save.get());
        // The player is read from the private field mediaPlayer by reflection, since the activity
        // exposes no way to reach it.
        MediaPlayer music = ReflectionHelpers.getField(behind.get(), "mediaPlayer");
        // the track plays (a stand-in track may already have played through)
        assertTrue(Host.waitFor(() -> music.isPlaying() || shadowOf(music).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED));
        // Destroying the save screen is what makes the screen behind it finish; the latter is then
        // destroyed so its player does not outlive the test.
        save.destroy();
        assertTrue(behind.get().isFinishing());
        behind.destroy();
    }

    /** Confirms the dialog (tagged "tips") that the screen shows. */
    static void confirm(Activity screen) {
        // The fragment must be a DialogFragment for the cast to succeed. The sure button is looked
        // up inside its dialog, not on the activity.
        assertTrue(Host.waitFor(() -> shown(screen, "tips")));
        DialogFragment tips = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("tips");
        Host.click(tips.getDialog().findViewById(R.id.tv_sure));
    }

    /** Without the microphone, none of the recording screens records or counts time. */
    @Test
    public void refusedMicrophoneRecordsNothing() throws Exception {
        // Denying RECORD_AUDIO on the application shadow makes permission checks fail for every
        // screen opened afterwards in this test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // The homework bean is parsed from only the "result" object of the seeded envelope with
        // Gson, unlike bean(), which passes the whole envelope to GsonBean.
        HomeworkBean work = new Gson().fromJson(new JSONObject(Host.seed("work/getWork")).getJSONObject("result").toString(), HomeworkBean.class);
        Intent[] screens = {
                new Intent(RuntimeEnvironment.getApplication(), RecordChineseActivity.class).putExtra("bean", bean()).putExtra("type", 6),
                new Intent(RuntimeEnvironment.getApplication(), RecordTestActivity.class)
                        .putExtra("bean", GsonBean.getInstance(MandarinTestBean.class, Host.seed("content/getTest"))),
                new Intent(RuntimeEnvironment.getApplication(), RecordHomeworkActivity.class).putExtra("bean", work)};
        // Clock view ids pair with screens by index: the first two screens show their time in
        // tv_time and the homework screen in tv_past_time.
        int[] clocks = {R.id.tv_time, R.id.tv_time, R.id.tv_past_time};
        for (int i = 0; i < screens.length; i++) {
            Activity record = Host.open(screens[i]);
            Host.deny(record);
            idle(3);
            // After three seconds the clock must still read "00:00". The screen's class name is
            // the assertion message, so a failure names the screen at fault.
            assertEquals(screens[i].getComponent().getClassName(), "00:00", text(record, clocks[i]));
        }
    }

    /**
     * Back on a recording offers the sheet and the screen stays; a later paragraph that cannot be scored (the scorer not
     * reached) or that is left starts the reading again at the first one (its heading, none of the earlier ids); a
     * recording left is neither scored nor uploaded.
     */
    @Test
    public void readingStartedAgainKeepsNoEarlierParagraph() throws Exception {
        // The regex changes only the heading value that directly precedes the paragraph beginning
        // with the captured text, and $1 keeps the comma and paragraph key. This gives the second
        // paragraph its own heading, so the check on tv_content later proves the reading went back
        // to the first paragraph.
        answer("content/getContent", Host.seed("content/getContent").replaceFirst("\"古诗\"(,\\s*\"paragraph\": \"夜来)", "\"新诗\"$1"));
        Activity start = Host.open(new Intent(RuntimeEnvironment.getApplication(), StartRecordActivity.class)
                .putExtra("id", "1").putExtra("type", 6));
        assertTrue(Host.waitFor(() -> "春晓".equals(text(start, R.id.tv_title))));
        Activity first = readParagraph(start);
        shadowOf(start).receiveResult(next, Activity.RESULT_OK, shadowOf(first).getResultIntent());
        idle(6);
        Intent second = shadowOf(start).getNextStartedActivity();
        // Built with a controller rather than Host.open so that the test can later take it through
        // pause, stop and destroy itself.
        ActivityController<RecordChineseActivity> recording = Robolectric.buildActivity(RecordChineseActivity.class, second).setup();
        Activity record = recording.get();
        // A full back press needs both a key down and a key up; the screen answers with a sheet
        // instead of finishing.
        record.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        record.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(record.isFinishing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("重新录制", text(sheet, R.id.tv_camera));
        Host.click(sheet.findViewById(R.id.tv_cancle));
        // the scorer cannot be reached: the reading counts as unscored, and its dialog starts the reading again
        answer("common/analysisTestScore", "<html>502</html>");
        Host.click(record, R.id.rl_record);
        Host.click(record, R.id.tv_commit);
        assertTrue(Host.waitFor(() -> shown(record, "tips")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        // The override is removed at once so that the readings started next are scored from the
        // seeded reply.
        StandInServer.answers.remove("common/analysisTestScore");
        assertTrue(record.isFinishing());
        // Hands back whatever result code and intent the recorder set, as the system would, and
        // the start screen reacts to it.
        shadowOf(start).receiveResult(second, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        recording.pause().stop().destroy();
        // idle(0) runs the main-thread tasks that delivering the result queued, without moving the
        // clock.
        idle(0);
        assertEquals("第一部分\n古诗", text(start, R.id.tv_content));
        first = readParagraph(start);
        // An empty recordIds extra shows that the restarted reading carries no id from the first
        // attempt.
        assertEquals("", first.getIntent().getStringExtra("recordIds"));
        shadowOf(start).receiveResult(next, Activity.RESULT_OK, shadowOf(first).getResultIntent());
        // the second paragraph left through the sheet's discard
        idle(6);
        second = shadowOf(start).getNextStartedActivity();
        recording = Robolectric.buildActivity(RecordChineseActivity.class, second).setup();
        Activity leaving = recording.get();
        Host.click(leaving, R.id.iv_left);
        // The sheet's discard option brings up a confirmation dialog, and its sure button makes
        // the recorder finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Host.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(leaving.isFinishing());
        shadowOf(start).receiveResult(second, shadowOf(leaving).getResultCode(), shadowOf(leaving).getResultIntent());
        recording.pause().stop().destroy();
        int before = StandInServer.received.size();
        // The clock moves on 201 seconds, far past anything delayed, so any scoring or upload that
        // the left recording scheduled would have been sent by now.
        idle(201);
        Host.settle(500);
        assertEquals(Arrays.asList(), Host.sentSince(before, "/common/analysisTestScore"));
        assertEquals(Arrays.asList(), Host.sentSince(before, "/record/createRecord"));
        // read again from the start: the analysis gets this reading's two ids
        first = readParagraph(start);
        assertEquals("", first.getIntent().getStringExtra("recordIds"));
        shadowOf(start).receiveResult(next, Activity.RESULT_OK, shadowOf(first).getResultIntent());
        Activity last = readParagraph(start);
        // Each scored paragraph gets record id "3" from the server, so "3,3" is exactly this
        // reading's two ids; any id kept from the earlier attempts would add more entries.
        assertEquals("3,3", shadowOf(last).getNextStartedActivity().getStringExtra("recordId"));
    }

    /** Before the recording has loaded, compose on the analysis and replay or music on the save screen do nothing. */
    @Test
    public void tapsBeforeTheRecordingHasLoadedDoNothing() throws Exception {
        String refused = "{\"errorCode\":\"500\",\"errorMessage\":\"录音不存在\",\"result\":null}";
        // With the voice list refused, the analysis screen never has a recording loaded.
        answer("record/getVoiceList", refused);
        Activity analysis = Host.open(new Intent(RuntimeEnvironment.getApplication(), AnalysisRecordActivity.class)
                .putExtra("recordId", "3").putExtra("recordScore", "86").putExtra("contentId", "1")
                .putExtra("bean", bean()).putExtra("type", 6).putExtra("size", 1));
        Host.settle(500);
        int before = StandInServer.received.size();
        analysis.findViewById(R.id.tv_compose).performClick();
        Host.settle(500);
        assertFalse(analysis.isFinishing());
        assertEquals(Arrays.asList(), Host.sentSince(before, "/record/createRecord"));

        // The getVoiceList override stays in place; this adds a refusal of getRecord, so the save
        // screen also loads no recording.
        answer("record/getRecord", refused);
        Activity save = saveScreen();
        Host.settle(500);
        Host.click(save, R.id.tv_replay);
        save.findViewById(R.id.tv_music).performClick();
        chooseMusic(save);
        // Choosing music without a loaded recording leaves save enabled and the screen open.
        assertTrue(save.findViewById(R.id.tv_save).isEnabled());
        assertFalse(save.isFinishing());
    }

    /**
     * The homework's save screen: with a picture, the chosen music goes with the record; a refused save says why and can
     * be tapped again; save after a cancelled submit only saves.
     */
    @Test
    public void homeworkSaveDoesWhatWasChosen() throws Exception {
        // Type 2 with a workId and a local picture path makes the save send the picture as a file
        // part along with the record.
        Activity withPicture = saveScreen(new Intent(RuntimeEnvironment.getApplication(), SaveRecordActivity.class)
                .putExtra("recordId", "3").putExtra("recordScore", "86").putExtra("contentId", "0")
                .putExtra("type", 2).putExtra("bean", bean()).putExtra("workId", "24").putExtra("imageUrl", Host.pickedPicture("homework.png").getPath()));
        Host.settle(1000);
        withPicture.findViewById(R.id.tv_music).performClick();
        chooseMusic(withPicture);
        int before = StandInServer.received.size();
        withPicture.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(withPicture::isFinishing));
        String created = Host.sentSince(before, "/record/createRecord").get(0);
        // The request text contains the uploaded file's name and a bgContentId line whose value 2
        // is the id of the second hot entry that chooseMusic tapped.
        assertTrue(created, created.contains("file image=homework.png") && created.contains("\n  bgContentId=2"));

        Activity save = saveScreen(new Intent(RuntimeEnvironment.getApplication(), SaveRecordActivity.class)
                .putExtra("recordId", "3,3").putExtra("recordScore", "86").putExtra("contentId", "1")
                .putExtra("type", 4).putExtra("bean", bean()).putExtra("workId", "21"));
        Host.settle(1000);
        answer("record/createRecord", "{\"errorCode\":\"500\",\"errorMessage\":\"保存失败\",\"result\":null}");
        save.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(save.findViewById(R.id.tv_save).isEnabled());
        StandInServer.answers.remove("record/createRecord");
        // The count is taken after the refused save, so the checks below see only what the submit,
        // cancel and save sequence sends.
        before = StandInServer.received.size();
        save.findViewById(R.id.tv_submit).performClick();
        Host.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        Host.settle(300);
        save.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(save::isFinishing));
        // Exactly one homework record is created and nothing is submitted, so cancelling the
        // submit dialog leaves save doing only a save.
        assertEquals(1, Host.sentSince(before, "/work/createWorkRecord").size());
        assertEquals(Arrays.asList(), Host.sentSince(before, "/work/submitWorkUserRecord"));
    }

    /**
     * The homework recording screen (no screen opens it now): re-recording during a replay records for the whole time;
     * a local picture goes up with the record; leaving during a recording stops it.
     */
    @Test
    public void homeworkRecordingScreen() throws Exception {
        HomeworkBean work = new Gson().fromJson(new JSONObject(Host.seed("work/getWork")).getJSONObject("result").toString(), HomeworkBean.class);
        // A local file path as the image URL makes the screen upload the picture instead of
        // referring to a remote one.
        work.setImageUrl(Host.pickedPicture("homework.png").getPath());
        ActivityController<RecordHomeworkActivity> screen = Robolectric.buildActivity(RecordHomeworkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordHomeworkActivity.class).putExtra("bean", work)).setup();
        Activity record = screen.get();
        // Three seconds of recording pass before the finish tap, so there is something to replay.
        idle(3);
        Host.click(record, R.id.tv_finished);
        Host.settle(500);
        Host.click(record, R.id.tv_replay);
        Host.click(record, R.id.tv_reset);
        confirm(record);
        idle(10);
        // After ten more seconds the finish button is still shown, so the recording restarted
        // during the replay is still running.
        assertTrue(record.findViewById(R.id.tv_finished).isShown());
        int uploaded = StandInServer.received.size();
        Host.click(record, R.id.tv_finished);
        // Finishing uploads the recording, which creates a record on the server.
        assertTrue(Host.waitFor(() -> !Host.sentSince(uploaded, "/record/createRecord").isEmpty()));
        Host.settle(500);
        // 保存, tapped as such: the score button's dialog cannot read what this screen holds as its score
        int before = StandInServer.received.size();
        Host.click(record, R.id.tv_save);
        assertTrue(Host.waitFor(() -> !Host.sentSince(before, "/record/createRecord").isEmpty()));
        assertTrue(Host.sentSince(before, "/record/createRecord").get(0).contains("file image=homework.png"));
        // record again, then leave
        Host.click(record, R.id.tv_reset);
        confirm(record);
        Host.click(record, R.id.iv_left);
        confirm(record);
        assertTrue(record.isFinishing());
        // The screen is taken through pause, stop and destroy so that nothing keeps running, and
        // the clock then moves far on to show that the stopped recording sends no record.
        screen.pause().stop().destroy();
        int left = StandInServer.received.size();
        idle(201);
        Host.settle(500);
        assertEquals(Arrays.asList(), Host.sentSince(left, "/record/createRecord"));
    }
}
