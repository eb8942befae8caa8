/*
 * Robolectric tests cover the reading tab of MainActivity, the textbook and category lists, the
 * StoryPlayActivity, ChinesePlayActivity and PlayDynamicActivity players, and the study history.
 * Screens are reached either by tapping through from the tab or by opening them directly with the
 * extras they read. Before each test the user is signed in, the static play state in ApkConfig is
 * cleared and StandInServer.received is emptied. That lets sent() and the request counts see only
 * the current test's traffic. answer() overrides replies, wrapping plain results in a success
 * envelope, and sent() returns the last request made on a path.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.ui.dynamic.PublishDynamicActivity;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Host;
import server.StandInServer;

import static server.Host.click;
import static server.Host.screen;
import static server.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading tab, textbooks, category lists, the players and the study history. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Used as the context for intents that open screens directly without tapping through from the
     * tab.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @BeforeClass
    public static void up() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void down() throws Exception {
        StandInServer.shutdown();
    }

    @Before
    public void signIn() {
        Host.signIn(1);
        // ApkConfig fields are static, so they outlive each test's activities. Clearing the play
        // list, current content, playing flag and time keeps one test's playback from reaching the
        // next; for example, the home music button test expects iv_music hidden at the start.
        ApkConfig.playerBeans.clear();
        ApkConfig.contentId = null;
        ApkConfig.isPlaying = false;
        ApkConfig.timeLenght = 0;
        // Emptying the list makes sent() return "" for any path not requested in this test, and
        // makes counts like count() == 3 start from zero.
        StandInServer.received.clear();
        // Robolectric resets the media info after each test: every source is a 10 min track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /** The stand-in answers each path with the result (or whole refusal) after it (the other paths as seeded) until the test ends. */
    private void answer(String... pathAndResult) {
        // Arguments come in path and result pairs. A result that already starts with an errorCode
        // object is stored unchanged, so refusals can be given. Anything else is wrapped, so "[]"
        // becomes {"errorCode":"0","errorMessage":"success","result":[]}. An odd number of
        // arguments throws ArrayIndexOutOfBoundsException on the missing result.
        for (int i = 0; i < pathAndResult.length; i += 2) {
            StandInServer.answers.put(pathAndResult[i], pathAndResult[i + 1].startsWith("{\"errorCode\"") ? pathAndResult[i + 1]
                    : "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":" + pathAndResult[i + 1] + "}");
        }
    }

    private static boolean shows(Activity a, String text) {
        // Returns Host.waitFor's verdict on the screen dump, so callers assert on it instead of on
        // a single snapshot.
        return Host.waitFor(() -> screen(a).contains(text));
    }

    /** The request the stand-in received last on this path (as printed), or "". */
    private static String sent(String path) {
        String last = "";
        for (String r : StandInServer.received) {
            // A match needs the path to end a line or the whole text. This keeps
            // content/getContent from matching content/getContentList requests. The scan keeps the
            // last match, so after two calls the later parameters are returned.
            if (r.contains("/v1.0/ktnw/" + path + "\n") || r.endsWith("/v1.0/ktnw/" + path)) {
                last = r;
            }
        }
        return last;
    }

    /** Clicks the view with the given id in the list item at position, then returns the screen it starts. */
    private static Intent clickItem(Activity a, RecyclerView list, int position, int id) {
        Host.settle(200);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet, and
        // the settle before it is there so the row exists; a missing row would throw
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private Activity readingTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two items in rv_story are taken as the sign that the tab's first answers have arrived.
        assertTrue(shows(main, "rv_story: 2 items"));
        return main;
    }

    @Test
    public void readingHomeShowsStudyRankingRecommendationsAndBannerOpensItsPage() throws Exception {
        Activity main = readingTab();
        assertTrue(shows(main, "rv_rank: 2 items") && shows(main, "rv_poetry: 2 items") && shows(main, "rv_prose: 2 items"));
        String screen = screen(main);
        // The dump joins neighbouring views with " | ", so each check ties values to their
        // neighbours: the minutes to their label, and the day count to its row.
        assertTrue(screen, screen.contains("学习时长(分钟) | 40 |") && screen.contains("0 | 0 | 3 | 天"));
        assertTrue(screen, screen.contains("rv_poetry: 2 items") && screen.contains("rv_prose: 2 items"));
        assertTrue(screen, screen.contains("春晓 | 作者：孟浩然 | 时长：01:05 | 12次 | 静夜思"));

        // The banner's first child is its ViewPager. Moving to page 1 and clicking that page opens
        // the second banner entry's url.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        pages.setCurrentItem(1);
        pages.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("http://www.reading.example/news/2.html", page.getStringExtra("url"));
        Activity html = Host.open(page);
        assertEquals("http://www.reading.example/news/2.html",
                shadowOf((android.webkit.WebView) html.findViewById(R.id.wv_content)).getLastLoadedUrl());

        // four friends: the fourth shows its place and no medal
        String friend = "{\"friendsId\":2,\"firendsName\":\"王芳\",\"friendsImage\":\"http://img.example/pic1.png\",\"timeLength\":1800}";
        // totalCount 4 with four copies of one friend gives a four-row ranking. Position 3 is the
        // fourth row, which must read 4 and hide its medal image.
        answer("study/listMyFriendsStudyRanking", "{\"totalCount\":4,\"pageResults\":[" + String.join(",", friend, friend, friend, friend) + "]}");
        Activity four = readingTab();
        assertTrue(shows(four, "rv_rank: 4 items"));
        Host.settle(200);
        View fourth = ((RecyclerView) four.findViewById(R.id.rv_rank)).findViewHolderForAdapterPosition(3).itemView;
        assertEquals("4", text(fourth, R.id.tv_rank));
        assertFalse(fourth.findViewById(R.id.iv_rank).isShown());
    }

    /** Leaving the reading tab before its first answers (the banner seeded, then refused), or before an empty recommendation once its categories came, crashes nothing. */
    @Test
    public void leavingBeforeTheAnswersCrashesNothing() throws Exception {
        // Round 0 runs against the seeded banner. At the end of round 0 the banner is set to a 500
        // refusal, so round 1 leaves while a refusal is pending. The count taken before each build
        // makes Host.sentAndBack look only at that round's requests.
        for (int round = 0; round < 2; round++) { // the banner as seeded, then refused
            int sent = StandInServer.received.size();
            // The lifecycle is driven step by step, not with setup(), so the activity can be
            // paused, stopped and destroyed while its answers are still on their way.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
            Host.sentAndBack(sent, "getRecommendCategory", "listBanner", "getMyStudyRanking", "listMyFriendsStudyRanking");
            main.pause().stop().destroy();
            // The settle after destroy lets the late answers reach the destroyed activity, which
            // is where a crash would appear.
            Host.settle(1000);
            answer("banner/listBanner", "{\"errorCode\":\"500\",\"errorMessage\":\"无\",\"result\":null}");
        }

        answer("content/getRecommendContentList", "[]");
        int from = StandInServer.received.size();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        Host.sentAndBack(from, "getRecommendCategory");
        // The main looper is run one task at a time until rl_story becomes visible or 10 s of wall
        // clock pass. The activity is then destroyed just after the categories have been handled.
        long end = System.currentTimeMillis() + 10000;
        while (again.get().findViewById(R.id.rl_story).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the answers one at a time, up to the categories'
        }
        Host.sentAndBack(from, "getRecommendContentList");
        again.pause().stop().destroy();
        Host.settle(1000);
    }

    @Test
    public void textbookOpensItsLessonsAndALessonPlays() throws Exception {
        Activity main = readingTab();
        click(main, R.id.ll_material);
        Activity books = Host.open(shadowOf(main).getNextStartedActivity());
        assertTrue(shows(books, "rv_story: 2 items"));
        assertTrue(screen(books).contains("语文一年级上册") && screen(books).contains("语文一年级下册"));

        Activity detail = Host.open(clickItem(books, books.findViewById(R.id.rv_story), 1, R.id.rl_item));
        assertTrue(shows(detail, "一年级下册"));
        // In the dump, the nested list appears between the section titles, with each lesson's play
        // count next to it.
        assertTrue(screen(detail), screen(detail).contains("一年级上册 | \n  [list rv_text: 2 items]\n  第一课 春晓 | 12次 | 第二课 静夜思 | 22次 | 一年级下册"));
        // The detail request carries the ids of the second textbook row, both 2.
        assertTrue(sent("content/listBookCourse").contains("categoryId=2") && sent("content/listBookCourse").contains("bookId=2"));

        RecyclerView sections = detail.findViewById(R.id.rv_text);
        // Lessons sit in a nested rv_text inside each section row, so section 1's inner list is
        // taken and its second lesson clicked. The play intent carries id 2.
        Intent play = clickItem(detail, sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_text), 1, R.id.rl_item);
        assertEquals("2", play.getStringExtra("id"));
        Activity player = Host.open(play);
        // The title comes from the content answer and not from the clicked row, while playerBeans
        // keeps the lesson titles from the list. Index 1 is therefore 第二课 静夜思.
        assertTrue(Host.waitFor(() -> "春晓".equals(text(player, R.id.tv_title))));
        assertTrue(sent("content/getContent").contains("contentId=2"));
        assertEquals(1, ApkConfig.playIndex);
        assertEquals("第二课 静夜思", ApkConfig.playerBeans.get(1).getTitle());
    }

    @Test
    public void categoryListSortsAndItsItemsPlay() throws Exception {
        Activity main = readingTab();
        click(main, R.id.tv_more_story);
        Intent more = shadowOf(main).getNextStartedActivity();
        Activity stories = Host.open(more);
        assertTrue(shows(stories, "rv_story: 2 items"));
        // The tv_more_story list asks with categoryId=3. iv_sort then asks again with sort=0, and
        // two rows are expected again.
        assertTrue(sent("content/getContentList").contains("categoryId=3"));
        click(stories, R.id.iv_sort);
        assertTrue(Host.waitFor(() -> sent("content/getContentList").contains("sort=0")));
        assertTrue(shows(stories, "rv_story: 2 items"));
        Intent play = clickItem(stories, stories.findViewById(R.id.rv_story), 1, R.id.rl_prose);
        assertEquals("2", play.getStringExtra("id"));
        // Opening an item also fills ApkConfig.playerBeans with the whole list, which holds two
        // entries here.
        assertEquals(2, ApkConfig.playerBeans.size());

        click(main, R.id.tv_more_poetry);
        Activity poems = Host.open(shadowOf(main).getNextStartedActivity());
        assertTrue(shows(poems, "rv_collection: 2 items"));
        // (?s) lets . match newlines, so the pattern checks that 春晓 comes before 静夜思 anywhere in
        // the dump.
        assertTrue(screen(poems), screen(poems).matches("(?s).*春晓.*静夜思.*"));
        assertTrue(sent("content/getContentList").contains("categoryId=1"));
        play = clickItem(poems, poems.findViewById(R.id.rv_collection), 0, R.id.rl_prose);
        assertEquals("1", play.getStringExtra("id"));
        Activity player = Host.open(play);
        assertTrue(Host.waitFor(() -> "春晓".equals(text(player, R.id.tv_title))));
    }

    @Test
    public void emptyListsShowNoDataOrHideTheirSections() throws Exception {
        String none = "{\"totalPage\":0,\"pageResults\":[]}";
        answer("content/getRecommendContentList", "[]", "content/listOrdinaryCourse", none, "study/listTodayStudyRecord", none);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for three getRecommendContentList requests ensures each recommended section has
        // asked before the check that no 更多 remains.
        assertTrue(Host.waitFor(() -> StandInServer.received.stream().filter(r -> r.contains("getRecommendContentList")).count() == 3));
        // the sections show with the categories and hide when their empty lists come in
        boolean hidden = Host.waitFor(() -> !screen(main).contains("更多"));
        assertTrue(screen(main), hidden);

        Activity books = Host.open(new Intent(app, ChineseMaterialActivity.class));
        assertTrue(shows(books, "暂无数据"));

        Activity history = Host.open(new Intent(app, MyStudyRecordActivity.class));
        assertTrue(shows(history, "rv_earlier_story: 2 items"));
        // The today page is answered empty, so ll_today is GONE. The earlier list stays as seeded
        // with two rows.
        assertEquals(View.GONE, history.findViewById(R.id.ll_today).getVisibility());
    }

    private static int image(Activity a, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
        // compared by resource id rather than by pixels.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playerPlaysPausesCollectsGoesOnShowsTheTextAndLeadsToRecording() throws Exception {
        Activity main = readingTab();
        Activity player = Host.open(clickItem(main, main.findViewById(R.id.rv_poetry), 0, R.id.rl_prose));
        // Every media source lasts 600000 ms, which would show as 10:00, so the 01:05 shown here
        // does not come from the media duration.
        assertTrue(Host.waitFor(() -> "01:05".equals(text(player, R.id.tv_time))));
        assertEquals("春晓", text(player, R.id.tv_title));

        click(player, R.id.iv_play);
        Host.settle(100);
        assertEquals(R.mipmap.play_icon_play, image(player, R.id.iv_play));
        // Three seconds on the fake clock between play and pause give a nonzero listening time,
        // which the timeLength=[1-9] pattern requires.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        click(player, R.id.iv_play);
        assertEquals(R.mipmap.play_icon_paused, image(player, R.id.iv_play));
        // the listening time (seconds of the fake clock, which the cover's turning also moves on) is uploaded
        assertTrue(Host.waitFor(() -> sent("study/createStudyRecord").matches("(?s).*timeLength=[1-9].*contentId=1")));

        click(player, R.id.iv_collect);
        assertTrue(Host.waitFor(() -> image(player, R.id.iv_collect) == R.mipmap.play_btn_collect_active));
        // Collecting posts saveOperation with type=2 for content 1, and the icon switches to the
        // active image.
        assertTrue(sent("content/saveOperation").contains("type=2") && sent("content/saveOperation").contains("contentId=1"));

        click(player, R.id.iv_cover);
        Activity text = Host.open(shadowOf(player).getNextStartedActivity());
        assertTrue(shows(text, "rv_content: 2 items"));
        assertTrue(screen(text), screen(text).contains("夜来风雨声，花落知多少。"));

        click(player, R.id.tv_read);
        Intent read = shadowOf(player).getNextStartedActivity();
        // On a text, tv_read opens the next screen with type 5 and the content id.
        assertEquals(5, read.getIntExtra("type", 0));
        assertEquals("1", read.getStringExtra("id"));

        // The play list taken from rv_poetry holds two poems. The first next loads contentId=2,
        // and the second, at the end of the list, only shows tips_no_next.
        click(player, R.id.iv_next);
        assertTrue(Host.waitFor(() -> sent("content/getContent").contains("contentId=2")));
        click(player, R.id.iv_next);
        assertEquals(ShadowToast.getTextOfLatestToast(), app.getString(R.string.tips_no_next));
    }

    @Test
    public void theHomeMusicButtonReturnsToThePlayingText() throws Exception {
        Activity main = readingTab();
        // iv_music is hidden while nothing is playing; @Before clears ApkConfig.isPlaying so that
        // this starting state holds.
        assertFalse(main.findViewById(R.id.iv_music).isShown());
        Activity player = Host.open(clickItem(main, main.findViewById(R.id.rv_poetry), 0, R.id.rl_prose));
        assertTrue(Host.waitFor(() -> "01:05".equals(text(player, R.id.tv_time))));
        click(player, R.id.iv_play);
        player.onBackPressed();
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.iv_music).isShown()));
        click(main, R.id.iv_music);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryPlayActivity.class.getName(), again.getComponent().getClassName());
        // After playback starts and the player is left, the button reopens StoryPlayActivity with
        // the playing content's id.
        assertEquals("1", again.getStringExtra("id"));
    }

    @Test
    public void playerPlaysMyRecordingAndLeadsToPublishing() throws Exception {
        // as MyRecordsActivity opens it
        Activity player = Host.open(new Intent(app, StoryPlayActivity.class).putExtra("id", "1").putExtra("type", 4));
        assertTrue(Host.waitFor(() -> "01:05".equals(text(player, R.id.tv_time))));
        // Type 4 loads the record and then its content, and tv_read is labelled 发布. It opens
        // publishing with the record's id.
        assertTrue(sent("record/getRecord").contains("recordId=1") && sent("content/getContent").contains("contentId=1"));
        assertEquals("春晓", text(player, R.id.tv_title));
        assertEquals("发布", text(player, R.id.tv_read));
        click(player, R.id.tv_read);
        Intent publish = shadowOf(player).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("1", publish.getStringExtra("recordId"));
    }

    @Test
    public void contentPlayerShowsCoverTextAndAnalysisPagesAndLeadsToPractice() throws Exception {
        // nothing in the code starts ChinesePlayActivity: it is opened with the extra it reads
        Activity player = Host.open(new Intent(app, ChinesePlayActivity.class).putExtra("id", "1"));
        assertTrue(Host.waitFor(() -> "01:05".equals(text(player, R.id.tv_time))));
        assertEquals("春晓", text(player, R.id.tv_title));
        assertEquals(R.mipmap.play_icon_play, image(player, R.id.iv_play));
        ViewPager pages = player.findViewById(R.id.vp_fragment);
        // With content loaded the pager has three pages. Page 1 shows the text and checks rb_2,
        // and page 2 shows the analysis.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        assertTrue(shows(player, "春眠不觉晓，处处闻啼鸟。"));
        assertTrue(((RadioButton) player.findViewById(R.id.rb_2)).isChecked());
        pages.setCurrentItem(2);
        assertTrue(shows(player, "春天睡醒不觉天已大亮。"));

        click(player, R.id.tv_read);
        Intent practice = shadowOf(player).getNextStartedActivity();
        assertEquals(6, practice.getIntExtra("type", 0));
        assertEquals("1", practice.getStringExtra("id"));
        // The icon was play_icon_play after loading and is play_icon_paused once practice opens,
        // so opening practice changes the playing state.
        assertEquals(R.mipmap.play_icon_paused, image(player, R.id.iv_play));
    }

    @Test
    public void studyHistoryPlaysAnEntryWithItsListAndDeletesSeveral() throws Exception {
        Activity main = readingTab();
        click(main, R.id.tv_recording);
        Activity history = Host.open(shadowOf(main).getNextStartedActivity());
        assertTrue(shows(history, "rv_earlier_story: 2 items"));
        assertTrue(screen(history), screen(history).matches("(?s).*春晓.*静夜思.*登鹳雀楼.*咏鹅.*"));

        RecyclerView earlier = history.findViewById(R.id.rv_earlier_story);
        // Two today rows come first, so position 0 of the earlier list is the third title, content
        // 3.
        Intent play = clickItem(history, earlier, 0, R.id.rl_prose);
        assertEquals("3", play.getStringExtra("id"));
        Activity player = Host.open(play);
        assertTrue(Host.waitFor(() -> sent("content/getContent").contains("contentId=3")));
        click(player, R.id.iv_next);   // today's entries come first in the play list, then the earlier ones
        assertTrue(Host.waitFor(() -> sent("content/getContent").contains("contentId=4")));

        // tv_right enters edit mode. One today row and two earlier rows are then ticked, so the
        // delete label counts 3.
        click(history, R.id.tv_right);
        clickItem(history, history.findViewById(R.id.rv_today_story), 0, R.id.iv_selector);
        clickItem(history, earlier, 0, R.id.iv_selector);
        clickItem(history, earlier, 1, R.id.iv_selector);
        assertEquals("删除（3）", text(history, R.id.tv_delete));
        click(history, R.id.tv_delete);
        // The confirmation is a DialogFragment tagged tips, so it is found through the support
        // fragment manager and not through ShadowDialog.
        DialogFragment sure = (DialogFragment) ((AppCompatActivity) history).getSupportFragmentManager().findFragmentByTag("tips");
        assertTrue(text(sure.getView(), R.id.tv_content).contains("3"));
        sure.getView().findViewById(R.id.tv_sure).performClick();
        // The ids are sent comma-joined with the today row first. The label returns to 删除 once the
        // selection is cleared.
        assertTrue(Host.waitFor(() -> sent("study/deleteStudyRecord").contains("recordIdArr=201,203,204")));
        assertTrue(Host.waitFor(() -> "删除".equals(text(history, R.id.tv_delete))));
    }

    @Test
    public void contentPlayerWithoutItsContentStillShowsItsPages() throws Exception {
        answer("content/getContent", "{\"errorCode\":\"500\",\"errorMessage\":\"内容已下架\",\"result\":null}");
        Activity player = Host.open(new Intent(app, ChinesePlayActivity.class).putExtra("id", "1"));
        assertTrue(Host.waitFor(() -> "内容已下架".equals(ShadowToast.getTextOfLatestToast())));
        // Without content the analysis page is not added, so the pager has 2 pages against 3 when
        // content is loaded.
        assertEquals(2, ((ViewPager) player.findViewById(R.id.vp_fragment)).getAdapter().getCount());
        assertEquals("", text(player, R.id.tv_title));
        click(player, R.id.tv_read);   // nothing to practise yet
        assertEquals(null, shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void playersIgnoreTapsOnARecordOrContentThatHasNotCome() throws Exception {
        // Both the record and the content are refused, so every player below opens with nothing
        // loaded.
        answer("record/getRecord", "{\"errorCode\":\"500\",\"errorMessage\":\"录音不存在\",\"result\":null}",
                "content/getContent", "{\"errorCode\":\"500\",\"errorMessage\":\"内容已下架\",\"result\":null}");
        // another user's dynamic, as the dynamic lists open it
        Activity dynamic = Host.open(new Intent(app, PlayDynamicActivity.class).putExtra("id", "1").putExtra("type", 1));
        assertTrue(Host.waitFor(() -> sent("record/getRecord").contains("recordId=1")));
        Host.settle(300);
        // Each action on the dynamic is tapped in turn. None may start a screen, and any exception
        // thrown by a tap would fail the test.
        for (int button : new int[] {R.id.tv_zan, R.id.tv_collect, R.id.tv_comment, R.id.tv_follow, R.id.tv_forward}) {
            click(dynamic, button);
        }
        assertEquals(null, shadowOf(dynamic).getNextStartedActivity());
        // my recording (4) and a test's recording (3), whose record is refused
        for (int type : new int[] {4, 3}) {
            Activity player = Host.open(new Intent(app, StoryPlayActivity.class).putExtra("id", "1").putExtra("type", type));
            assertTrue(Host.waitFor(() -> "录音不存在".equals(ShadowToast.getTextOfLatestToast())));
            // Type 4 uses iv_analysis and type 3 uses tv_read as the tap that would leave the
            // player. The toast is reset so the next round waits for its own refusal.
            click(player, type == 4 ? R.id.iv_analysis : R.id.tv_read);
            assertEquals(null, shadowOf(player).getNextStartedActivity());
            ShadowToast.reset();
        }
        // a text whose content is refused
        Activity text = Host.open(new Intent(app, StoryPlayActivity.class).putExtra("id", "1"));
        assertTrue(Host.waitFor(() -> sent("content/getContent").contains("contentId=1")));
        Host.settle(300);
        click(text, R.id.iv_collect);
        Host.settle(300);
        // received was cleared in @Before, so "" means collecting sent no saveOperation at all.
        assertEquals("", sent("content/saveOperation"));
    }

    @Test
    public void textbookSectionsFollowItsCategoriesThroughPulls() throws Exception {
        answer("category/getCourseCategory", "[]");
        ChineseDetailActivity detail = (ChineseDetailActivity) Host.open(new Intent(app, ChineseDetailActivity.class).putExtra("id", "2"));
        assertTrue(shows(detail, "语文一年级上册"));
        Host.settle(300);
        // An empty category answer leaves the section list with no items.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_text)).getAdapter().getItemCount());

        answer("category/getCourseCategory", "[{\"id\":\"1\",\"nickName\":\"第一单元\"},{\"id\":\"2\",\"nickName\":\"第二单元\"},"
                + "{\"id\":\"3\",\"nickName\":\"第三单元\"}]");
        PullToRefreshScrollView pull = detail.findViewById(R.id.sv_detail);
        // The pull callbacks are called directly on ChineseDetailActivity, which is why the opened
        // activity is cast to it.
        detail.onPullDownToRefresh(pull);
        assertTrue(shows(detail, "第二单元"));
        // a pull-up asks for the third unit, and a pull-down comes before its answer
        detail.onPullUpToRefresh(pull);
        detail.onPullDownToRefresh(pull);
        Host.settle(1500);
        String screen = screen(detail);
        // After settling, only the first two units may be listed. The pull-up's later answer must
        // not add 第三单元 to the list that the pull-down rebuilt.
        assertTrue(screen, screen.matches("(?s).*\\[list rv_text: 2 items].*第一单元.*第二单元.*") && !screen.contains("第三单元"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_text)).getAdapter().getItemCount());
    }

    @Test
    public void contentPlayerReloadedFromItsListKeepsOneAnalysisPage() throws Exception {
        // the play list dialog lists the app's play list, here the text itself
        PlayerBean text = new PlayerBean();
        text.setTitle("春晓");
        // One entry in playerBeans gives the catalog dialog a row to tap.
        ApkConfig.playerBeans.add(text);
        Activity player = Host.open(new Intent(app, ChinesePlayActivity.class).putExtra("id", "1"));
        assertTrue(Host.waitFor(() -> "01:05".equals(text(player, R.id.tv_time))));
        click(player, R.id.iv_catalog);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_play);
        Host.settle(200);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_play).performClick();
        // Tapping tv_play reloads the content, making two getContent requests. The pager must
        // still have 3 pages, with no second analysis page added.
        assertTrue(Host.waitFor(() -> StandInServer.received.stream().filter(r -> r.contains("content/getContent")).count() == 2));
        Host.settle(500);
        assertEquals(3, ((ViewPager) player.findViewById(R.id.vp_fragment)).getAdapter().getCount());
    }

    @Test
    public void textbooksRefreshedWithoutAnAnswerShowNoStaleRows() throws Exception {
        Activity books = Host.open(new Intent(app, ChineseMaterialActivity.class));
        assertTrue(shows(books, "rv_story: 2 items"));
        RecyclerView grid = books.findViewById(R.id.rv_story);
        assertTrue(Host.waitFor(() -> grid.getChildCount() == 2));
        answer("content/listOrdinaryCourse", "{\"errorCode\":\"500\",\"errorMessage\":\"服务器错误\",\"result\":null}");
        ((SmartRefreshLayout) books.findViewById(R.id.ptrsv)).autoRefresh();
        // Two listOrdinaryCourse requests are the first load and the refresh. After the refused
        // refresh the grid must have no children, so the old rows are cleared and not kept.
        assertTrue(Host.waitFor(() -> StandInServer.received.stream().filter(r -> r.contains("listOrdinaryCourse")).count() == 2));
        Host.settle(1500);
        assertEquals(0, grid.getChildCount());
    }
}
