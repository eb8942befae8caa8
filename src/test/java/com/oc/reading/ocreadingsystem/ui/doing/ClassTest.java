/*
 * Drives MainActivity's class tab and the screens it opens under Robolectric: class info and
 * members, notices, the homework list and its paging, homework detail and submission, text and
 * reading homework recording, and how each screen behaves when a server answer is refused. up and
 * down, imported from RecordingTest, wrap the whole class, and signIn runs before each test.
 * answer(path, json) is called before the request it concerns. A typical flow builds MainActivity,
 * taps a tab, waits with Host.waitFor for server data, taps a row, and passes the started Intent
 * to intent(), which checks the target class and opens it. The static helpers row, intent,
 * homeworkList, homework, startReading, recordAndSubmit and writeArticle build on each other and
 * are reused across the tests.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.ScrollingPagesTest;
import com.oc.reading.ocreadingsystem.ui.record.SaveRecordActivity;
import com.oc.reading.ocreadingsystem.ui.record.StartRecordActivity;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Host;
import server.StandInServer;

import static server.Host.click;
import static server.Host.screen;
import static server.Host.text;
import static com.oc.reading.ocreadingsystem.ui.record.RecordingTest.*;
import static com.oc.reading.ocreadingsystem.ui.dynamic.DynamicTest.refusal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * StandInServer.received is a running log over the class. Tests therefore note its size first and
 * use Host.sentSince to look only at requests sent after that point.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    @BeforeClass
    public static void upClass() throws Exception {
        up();
    }

    @AfterClass
    public static void downClass() throws Exception {
        down();
    }

    @Before
    public void before() throws Exception {
        signIn();
    }

    /**
     * Measures the list and lays it out at 480×2000 before asking for a holder, because a
     * RecyclerView that has not been laid out has no bound holders. A position that is not laid
     * out returns null, and the call fails with a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * shadowOf(from).getNextStartedActivity removes the Intent from the activity's queue, so each
     * started screen can be taken only once. If nothing was started, this fails with a
     * NullPointerException rather than an assertion.
     */
    static Activity intent(Activity from, Class<?> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Host.open(next);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Walks the class tab from top to bottom: names, header lines, banner, the two members, the
     * members screen, the QR dialog, following the teacher, and a classmate's page.
     */
    @Test
    public void classTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_class).performClick();
        // The names arrive with server data, so they are polled; the header lines checked next are
        // then asserted directly.
        assertTrue(Host.waitFor(() -> text(main, R.id.tv_teacher_name).equals("张老师")
                && text(main, R.id.tv_class).equals("三年级一班")));
        assertTrue(screen(main).contains("班级号:301301 | "));
        assertTrue(screen(main).contains("电话：13800000001 | "));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        // screen() renders the views as text, joining fields with " | " and writing a list as a
        // "[list id: n items]" line followed by its rows, so this one string fixes the header, the
        // list size and the row order.
        assertTrue(Host.waitFor(() -> screen(main).contains("班级成员(2) | 更多 | \n  [list rv_class: 2 items]\n  李明 | 王芳")));
        // all the class's members
        tap(main, R.id.tv_more);
        Activity members = intent(main, ClassActivity.class);
        assertTrue(Host.waitFor(() -> screen(members).contains("班级成员(2) | \n  [list rv_class: 2 items]")));
        // the class QR card (once common/getQrCode answered)
        Host.settle(1500);
        main.findViewById(R.id.ll_code).performClick();
        Host.settle(300);
        assertTrue(Host.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("三年级一班 | 班级号:301301"));
        // follow the teacher
        main.findViewById(R.id.tv_follow).performClick();
        assertTrue(Host.waitFor(() -> text(main, R.id.tv_follow).equals("已关注")));
        // a classmate's page
        row(main.findViewById(R.id.rv_class), 1).findViewById(R.id.ll_student).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The id is passed as a String extra, so getStringExtra finds it and an int lookup would
        // not.
        assertEquals("2", next.getStringExtra("studentId"));
        Activity student = Host.open(next);
        assertTrue(Host.waitFor(() -> text(student, R.id.tv_name).equals("李明")));
    }

    /** A classmate's follow button does nothing before the profile answers (here it is refused). */
    @Test
    public void followBeforeTheProfileLoads() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_class).performClick();
        assertTrue(Host.waitFor(() -> screen(main).contains("[list rv_class: 2 items]")));
        // The profile reply is replaced only after the member list is in, so the tab loads
        // normally and only the student page meets the refusal.
        answer("user/getUserInfo", "{\"errorCode\":\"500\",\"errorMessage\":\"用户不存在\",\"result\":null}");
        row(main.findViewById(R.id.rv_class), 1).findViewById(R.id.ll_student).performClick();
        Activity student = Host.open(shadowOf(main).getNextStartedActivity());
        // before marks the log size now, so the check at the end sees only requests sent after the
        // student page opened.
        int before = StandInServer.received.size();
        assertTrue(Host.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
        tap(student, R.id.tv_add_follow);
        Host.settle(300);
        // No request path containing follow/ since the mark means the tap was ignored.
        assertTrue(Host.sentSince(before, "follow/").isEmpty());
    }

    @Test
    public void classNoticesAndDetail() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_class).performClick();
        // A non-empty class name shows the class has loaded; before that the notice entry opens
        // nothing (see classNotLoadedOpensNothing).
        assertTrue(Host.waitFor(() -> text(main, R.id.tv_class).length() > 0));
        main.findViewById(R.id.ll_notice).performClick();
        Activity notices = intent(main, ClassNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(screen(notices).contains("朗读比赛通知"));
        row(list, 1).findViewById(R.id.ll_notice).performClick();
        Activity detail = intent(notices, NoticeDetailActivity.class);
        assertTrue(Host.waitFor(() -> text(detail, R.id.tv_content).equals("请同学们朗读《春晓》并提交录音。")));
        // a reload that fails leaves no row of the old list on the screen
        answer("notice/listClassNotice", "{\"errorCode\":\"500\",\"errorMessage\":\"服务器忙\",\"result\":null}");
        ScrollingPagesTest.drag(notices.findViewById(R.id.ptrsv), 600);
        assertTrue(Host.waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast())));
        Host.settle(500);
        // A child count of 0 means the failed reload emptied the adapter instead of leaving the
        // two earlier rows.
        assertEquals(0, list.getChildCount());
    }

    /** The members, a notice and a homework's comment, each refused: each toasts the refusal's message. */
    @Test
    public void refusalsShowTheirMessages() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_class).performClick();
        assertTrue(Host.waitFor(() -> screen(main).contains("[list rv_class: 2 items]")));
        // Each refusal is set just before the screen that asks for it opens, so the screens opened
        // earlier in the test still load. refusal(message) from DynamicTest is given the text the
        // toast must show.
        answer("class/listClassStudent", refusal("班级不存在"));
        tap(main, R.id.tv_more);
        intent(main, ClassActivity.class);
        assertTrue(Host.waitFor(() -> "班级不存在".equals(ShadowToast.getTextOfLatestToast())));
        answer("notice/getClassNotice", refusal("通知已删除"));
        main.findViewById(R.id.ll_notice).performClick();
        Activity notices = intent(main, ClassNoticeActivity.class);
        // The notice list is not refused, so its two rows load; only getClassNotice for the opened
        // notice fails.
        assertTrue(Host.waitFor(() -> ((RecyclerView) notices.findViewById(R.id.rv_notice)).getAdapter().getItemCount() == 2));
        row(notices.findViewById(R.id.rv_notice), 1).findViewById(R.id.ll_notice).performClick();
        intent(notices, NoticeDetailActivity.class);
        assertTrue(Host.waitFor(() -> "通知已删除".equals(ShadowToast.getTextOfLatestToast())));
        answer("work/getWorkComment", refusal("作业还没有批改"));
        // homework builds a fresh MainActivity, so this step does not depend on the screens opened
        // above.
        Activity detail = homework(1, R.id.tv_look, HomeworkDetailActivity.class);
        // tv_look is tapped only after it is shown on the detail screen.
        assertTrue(Host.waitFor(() -> detail.findViewById(R.id.tv_look).isShown()));
        tap(detail, R.id.tv_look);
        intent(detail, HomeworkCommentActivity.class);
        assertTrue(Host.waitFor(() -> "作业还没有批改".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Before the class has answered (here it is refused), its notices and members open nothing. */
    @Test
    public void classNotLoadedOpensNothing() throws Exception {
        // The class reply is refused before MainActivity exists, so the first class request the
        // tab sends fails.
        answer("class/getStudentClass", "{\"errorCode\":\"500\",\"errorMessage\":\"未加入班级\",\"result\":null}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_class);
        // The wait for the request plus 500 more lets the refused answer come back before the
        // taps.
        assertTrue(Host.waitFor(() -> !Host.sentSince(0, "getStudentClass").isEmpty()));
        Host.settle(500);
        tap(main, R.id.ll_notice);
        tap(main, R.id.tv_more);
        // A null next Intent means neither tap started any screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Leaving the class tab or a reading homework's article list before their answers crashes nothing. */
    @Test
    public void leavingBeforeTheAnswersCrashesNothing() throws Exception {
        // the class tab is left as soon as it has asked for the class
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        start.get().findViewById(R.id.rb_class).performClick();
        // The controller is torn down right after the tap, while the class request is still out.
        // The settle lets its answer arrive on a destroyed activity, and the test fails only if
        // something throws.
        start.pause().stop().destroy();
        Host.settle(1500);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 3 is the reading homework, which opens DoHomeworkReadActivity.
        row(homeworkList(main), 3).findViewById(R.id.tv_do).performClick();
        Activity work = Host.open(shadowOf(main).getNextStartedActivity());
        ((android.support.v4.view.ViewPager) work.findViewById(R.id.vp)).setCurrentItem(1);
        assertTrue(Host.waitFor(() -> ((RecyclerView) work.findViewById(R.id.rv_article)).getAdapter().getItemCount() > 2));
        row(work.findViewById(R.id.rv_article), 2).findViewById(R.id.ll_item).performClick();
        // the article list is left as soon as it has asked for its rows
        Robolectric.buildActivity(PoetryActivity.class, shadowOf(work).getNextStartedActivity())
                .create().start().postCreate(null).resume().pause().stop().destroy();
        // PoetryActivity is created and destroyed in one chain, and the settle lets its list
        // answer arrive afterwards. There is no assertion: only an exception fails the test.
        Host.settle(1000);
    }

    /** The class tab's 作业 list, as a person opens it from the start. */
    static RecyclerView homeworkList(Activity main) {
        // Opens the class tab and its right-hand tab, then waits for the six rows of the list
        // reply. Callers rely on this count and on the fixed order of those six rows.
        click(main, R.id.rb_class);
        click(main, R.id.tv_tab_right);
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.rv_homework) != null
                && ((RecyclerView) main.findViewById(R.id.rv_homework)).getAdapter().getItemCount() == 6));
        return main.findViewById(R.id.rv_homework);
    }

    /** Taps a button of a row of the class tab's 作业 list and opens the screen it starts. */
    static Activity homework(int position, int button, Class<?> screen) throws Exception {
        // Each call builds a fresh MainActivity, so no Intent left in an earlier activity's queue
        // is picked up.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(homeworkList(main), position).findViewById(button).performClick();
        return intent(main, screen);
    }

    @Test
    public void homeworkListFromTheClassTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homeworkList(main);
        assertTrue(screen(main).contains("班级 | 作业 | "));
        assertTrue(screen(row(list, 0)).contains("朗读《春晓》 | 有感情地朗读全文 | "));
        // 去完成 or 查看 by the homework's type, state and attempts
        int[] buttons = {R.id.tv_do, R.id.tv_look, R.id.tv_do, R.id.tv_do, R.id.tv_look, R.id.tv_look};
        Class<?>[] screens = {DoHomeworkTextActivity.class, HomeworkDetailActivity.class, DoHomeworkTextActivity.class,
                DoHomeworkReadActivity.class, HomeworkDetailActivity.class, DoHomeworkTextActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            View button = row(list, i).findViewById(buttons[i]);
            assertTrue(button.isShown());
            button.performClick();
            // The Intent is taken but not opened, so the loop stays on the list.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(21 + i), next.getStringExtra("workId"));
        }
        assertTrue(row(list, 4).findViewById(R.id.tv_type).isShown());

        // The refresh layout sits in HomeworkFragment's view, so the fragment is found among the
        // support fragments instead of by an id on the activity.
        Fragment fragment = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeworkFragment).findFirst().get();
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.ptrsv);
        // two pages: pulling up asks for page 2, then tells there is no next one
        StandInServer.answers.put("work/listWork", Host.seed("work/listWork").replace("\"totalPage\": 1", "\"totalPage\": 2"));
        refresh.autoRefresh();
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 6));
        // Idling the main looper one second between gestures lets the previous refresh or load
        // finish before the next one starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 12));
        assertTrue(Host.sentSince(0, "/work/listWork").stream().anyMatch(r -> r.contains("currentPage=2")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        // With page 2 of 2 loaded, another load-more toasts tips_no_next right away, without
        // waiting for a reply.
        assertEquals(main.getString(R.string.tips_no_next), ShadowToast.getTextOfLatestToast());
        // a refusal shows its message; an empty first page shows the no-data view
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        answer("work/listWork", "{\"errorCode\":\"500\",\"errorMessage\":\"班级已解散\",\"result\":null}");
        refresh.autoRefresh();
        assertTrue(Host.waitFor(() -> "班级已解散".equals(ShadowToast.getTextOfLatestToast())));
        Host.settle(500);
        // The refused refresh empties the list instead of keeping the twelve rows.
        assertEquals(0, list.getChildCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // totalPage 0 with an empty page list is the empty case: the no-data view shows and the
        // list is hidden.
        answer("work/listWork", "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":{\"totalPage\":0,\"pageResults\":[]}}");
        refresh.autoRefresh();
        assertTrue(Host.waitFor(() -> fragment.getView().findViewById(R.id.ll_no_data).isShown() && !list.isShown()));
    }

    @Test
    public void submitBestAttemptAndSeeComment() throws Exception {
        // Three attempts at work 22 score 80, 88 and 95; each is compared with the 85.5 already
        // submitted.
        answer("work/listWorkUserRecord", "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":{\"totalCount\":3,\"pageResults\":["
                + "{\"recordId\":\"31\",\"workId\":\"22\",\"title\":\"静夜思\",\"totalGrade\":80},"
                + "{\"recordId\":\"32\",\"workId\":\"22\",\"title\":\"静夜思\",\"totalGrade\":88},"
                + "{\"recordId\":\"33\",\"workId\":\"22\",\"title\":\"静夜思\",\"totalGrade\":95}]}}");
        int before = StandInServer.received.size();
        Activity detail = homework(1, R.id.tv_look, HomeworkDetailActivity.class);
        RecyclerView tries = detail.findViewById(R.id.rv_test);
        assertTrue(Host.waitFor(() -> tries.getAdapter().getItemCount() == 3 && text(detail, R.id.tv_score).length() > 0));
        // each attempt shows its score
        assertTrue(row(tries, 2).findViewById(R.id.tv_score).isShown());
        // A grade of 95 shows as 95.0, so the score is formatted as a floating-point number.
        assertEquals("得分：95.0", text(row(tries, 2), R.id.tv_score));
        // an attempt below the submitted 85.5 is refused
        row(tries, 0).findViewById(R.id.tv_commit).performClick();
        assertEquals("分数低于上次，不能提交", ShadowToast.getTextOfLatestToast());
        // the overwrite is asked for 88, cancelled, then confirmed for 95: 95 is submitted
        row(tries, 1).findViewById(R.id.tv_commit).performClick();
        Host.settle(300);
        assertTrue(shown(detail, "tips"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        Host.settle(300);
        row(tries, 2).findViewById(R.id.tv_commit).performClick();
        Host.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Host.waitFor(() -> !Host.sentSince(before, "submitWorkUserRecord").isEmpty()));
        List<String> submitted = Host.sentSince(before, "submitWorkUserRecord");
        assertEquals(1, submitted.size());
        // The request text is the assertion message, so a failure shows what was actually sent.
        assertTrue(submitted.get(0), submitted.get(0).contains("id=33"));
        // After submitting, tv_look opens the teacher's comment screen.
        detail.findViewById(R.id.tv_look).performClick();
        Activity comment = intent(detail, HomeworkCommentActivity.class);
        assertTrue(Host.waitFor(() -> screen(comment).contains("读得很有感情。")));
    }

    /** Before the detail answers (here it is refused) redo opens nothing; a submission page without results submits directly. */
    @Test
    public void homeworkDetailWithoutDetailOrSubmission() throws Exception {
        // The detail is refused and the submission page has a null result list, while the attempt
        // list still loads.
        answer("work/getWork", "{\"errorCode\":\"500\",\"errorMessage\":\"作业已删除\",\"result\":null}");
        answer("work/listSubmitWorkRecord", "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":{\"totalCount\":0,\"pageResults\":null}}");
        int before = StandInServer.received.size();
        Activity detail = homework(1, R.id.tv_look, HomeworkDetailActivity.class);
        RecyclerView tries = detail.findViewById(R.id.rv_test);
        // Both the attempts and the submission request must be in before the taps, so their
        // effects are settled.
        assertTrue(Host.waitFor(() -> tries.getAdapter().getItemCount() > 0 && !Host.sentSince(before, "listSubmitWorkRecord").isEmpty()));
        Host.settle(300);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        // tap idles the looper between redo and look. Without the detail, neither starts a screen.
        tap(detail, R.id.tv_right);
        tap(detail, R.id.tv_look);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // With no submission to compare against, the first attempt goes straight to
        // submitWorkUserRecord.
        row(tries, 0).findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.waitFor(() -> !Host.sentSince(before, "submitWorkUserRecord").isEmpty()));
    }

    /** Records the homework's paragraphs, submits from the save screen and lands on the homework's detail. */
    static void recordAndSubmit(Activity start, int paragraphs) throws Exception {
        // On every pass after the first, the previous recording screen's result is fed back to
        // start through receiveResult before readParagraph records the next paragraph. The last
        // recording screen is the one that opens SaveRecordActivity.
        Activity record = null;
        for (int i = 0; i < paragraphs; i++) {
            if (record != null) shadowOf(start).receiveResult(next, Activity.RESULT_OK, shadowOf(record).getResultIntent());
            record = readParagraph(start);
        }
        Activity save = intent(record, SaveRecordActivity.class);
        // The pause lets the save screen load before submitting.
        Host.settle(1000);
        save.findViewById(R.id.tv_submit).performClick();
        Host.settle(300);
        // a submission exists: confirm overwriting it
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The save screen finishes after a successful submission and opens the detail, which must
        // then list two attempts.
        assertTrue(Host.waitFor(save::isFinishing));
        Activity detail = intent(save, HomeworkDetailActivity.class);
        assertTrue(Host.waitFor(() -> screen(detail).contains("rv_test: 2 items")));
    }

    /** Opens a text homework's row by the given button, taps 开始朗读 and waits for the recording screen's homework. */
    static Activity startReading(int position, int button) throws Exception {
        // The article text is polled so the homework's details are in before 开始朗读 is tapped;
        // refusedHomeworkCannotStart shows that the button opens nothing otherwise.
        Activity work = homework(position, button, DoHomeworkTextActivity.class);
        assertTrue(Host.waitFor(() -> text(work, R.id.tv_article_content).startsWith("春眠不觉晓")));
        work.findViewById(R.id.tv_start).performClick();
        Activity start = intent(work, StartRecordActivity.class);
        // The recording screen's title is polled as the sign that its own homework request has
        // answered.
        assertTrue(Host.waitFor(() -> "春晓".equals(text(start, R.id.tv_title))));
        return start;
    }

    @Test
    public void textHomeworkRecordAndSubmit() throws Exception {
        Activity start = startReading(0, R.id.tv_do);
        int before = StandInServer.received.size();
        recordAndSubmit(start, 2);
        // each paragraph is scored once, on what was read
        List<String> scored = Host.sentSince(before, "analysisTestScore");
        // Two paragraphs give two analysisTestScore requests, and each must carry a content= field
        // holding a braced value.
        assertEquals(2, scored.size());
        assertTrue(scored.toString(), scored.stream().allMatch(r -> r.contains("content={")));

    }

    /** A text homework that offers only 查看 starts its reading as 去完成 does. */
    @Test
    public void lookedAtTextHomeworkStartsReading() throws Exception {
        // Row 5 shows only tv_look but still opens DoHomeworkTextActivity, and every check in
        // startReading holds from there.
        startReading(5, R.id.tv_look);
    }

    /** The server refuses the homework: its answer shows and "start" opens nothing. */
    @Test
    public void refusedHomeworkCannotStart() throws Exception {
        answer("work/getWork", "{\"errorCode\":\"500\",\"errorMessage\":\"作业已删除\",\"result\":null}");
        Activity work = homework(0, R.id.tv_do, DoHomeworkTextActivity.class);
        // The test waits for any toast first and then compares it, so a different toast fails with
        // its own text.
        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("作业已删除", ShadowToast.getTextOfLatestToast());
        work.findViewById(R.id.tv_start).performClick();
        assertEquals(null, shadowOf(work).getNextStartedActivity());
    }

    /** Writes the own article's title and author and picks its picture from the photos; the picture. */
    static File writeArticle(Activity work) throws Exception {
        ((EditText) work.findViewById(R.id.et_article_title)).setText("我的春天");
        ((EditText) work.findViewById(R.id.et_author)).setText("李明");
        // The picture opens a choice dialog, and tv_photo goes to the photos. The pick is answered
        // with a file URI from Host.pickedPicture, and that file is returned so callers can
        // compare it with the path passed on.
        tap(work, R.id.iv_iamge);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        File picture = Host.pickedPicture("spring.png");
        Intent pick = shadowOf(work).getNextStartedActivity();
        shadowOf(work).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }

    @Test
    public void readingHomeworkOwnArticle() throws Exception {
        Activity work = homework(3, R.id.tv_do, DoHomeworkReadActivity.class);
        Host.settle(1000);
        assertTrue(screen(work).contains("自己录入文章 | 系统选择文章"));
        // an empty title is refused
        tap(work, R.id.tv_next);
        // tv_next with an empty title toasts and stays on the page.
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        File picture = writeArticle(work);
        tap(work, R.id.tv_next);
        // The first tv_next after the title moves to the content step; the second, with empty
        // content, is refused.
        tap(work, R.id.tv_next);
        assertEquals("正文必须填写!", ShadowToast.getTextOfLatestToast());
        ((EditText) work.findViewById(R.id.et_content)).setText("春天来了，花开了。");
        tap(work, R.id.tv_next);
        Activity start = intent(work, StartRecordActivity.class);
        // The picked file's path is passed on unchanged as the imageUrl extra.
        assertEquals(picture.getPath(), start.getIntent().getStringExtra("imageUrl"));
        recordAndSubmit(start, 1);
    }

    /** The camera and photos open only with the permissions granted; without the homework's detail (refused) nothing starts. */
    @Test
    public void readingHomeworkPermissionDeniedAndDetailRefused() throws Exception {
        answer("work/getWork", "{\"errorCode\":\"500\",\"errorMessage\":\"作业已删除\",\"result\":null}");
        Activity work = homework(3, R.id.tv_do, DoHomeworkReadActivity.class);
        Host.settle(1000);
        // With CAMERA denied, the photo choice requests permissions first. After Host.deny answers
        // that request, no screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(work, R.id.iv_iamge);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(work).getNextStartedActivity().getAction());
        Host.deny(work);
        Host.settle(300);
        assertNull(shadowOf(work).getNextStartedActivity());
        // granted: the photos open; the article is written, but without the detail nothing starts
        Host.signIn(1);
        writeArticle(work);
        tap(work, R.id.tv_next);
        ((EditText) work.findViewById(R.id.et_content)).setText("春天来了，花开了。");
        tap(work, R.id.tv_next);
        // The content is filled in, but with the detail refused, tv_next starts no recording
        // screen.
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    @Test
    public void readingHomeworkPickArticle() throws Exception {
        Activity work = homework(3, R.id.tv_do, DoHomeworkReadActivity.class);
        ((android.support.v4.view.ViewPager) work.findViewById(R.id.vp)).setCurrentItem(1);
        assertTrue(Host.waitFor(() -> ((RecyclerView) work.findViewById(R.id.rv_article)).getAdapter().getItemCount() > 2));
        row(work.findViewById(R.id.rv_article), 2).findViewById(R.id.ll_item).performClick();
        Activity poetry = intent(work, PoetryActivity.class);
        // Row 3's workId 24 travels into PoetryActivity and on to the recording Intent checked at
        // the end.
        assertEquals("24", poetry.getIntent().getStringExtra("workId"));
        RecyclerView list = poetry.findViewById(R.id.rv_collection);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > 0));
        row(list, 0).findViewById(R.id.rl_prose).performClick();
        Activity story = intent(poetry, StoryPlayActivity.class);
        assertTrue(Host.waitFor(() -> "春晓".equals(text(story, R.id.tv_title))));
        story.findViewById(R.id.tv_read).performClick();
        Intent start = shadowOf(story).getNextStartedActivity();
        // The recording Intent carries type 4 and the same workId.
        assertEquals(4, start.getIntExtra("type", 0));
        assertEquals("24", start.getStringExtra("workId"));
    }

    /** Before the teacher comments, the detail offers "redo", which opens the homework again. */
    @Test
    public void redoHomework() throws Exception {
        // One submission, with grade 85.5 and comment false: the detail shows the red score,
        // offers tv_right and hides tv_look.
        answer("work/listSubmitWorkRecord", "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":{\"totalCount\":1,"
                + "\"pageResults\":[{\"recordId\":\"2\",\"workId\":\"1\",\"title\":\"春晓\",\"totalGrade\":85.5,\"comment\":false}]}}");
        Activity detail = homework(1, R.id.tv_look, HomeworkDetailActivity.class);
        // the detail and the submission answer in either order; both have to be in
        assertTrue(Host.waitFor(() -> text(detail, R.id.tv_content).length() > 0 && detail.findViewById(R.id.ll_my_commit).getVisibility() == View.VISIBLE));
        assertEquals("85.5", text(detail, R.id.tv_red_score));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_look).getVisibility());
        detail.findViewById(R.id.tv_right).performClick();
        Activity redo = intent(detail, DoHomeworkTextActivity.class);
        // The redo opens the text homework with the tag extra set to 1.
        assertEquals(1, redo.getIntent().getIntExtra("tag", 0));
    }

    /** The record screen of a homework whose details the server refuses: a tap starts no countdown and opens nothing. */
    @Test
    public void refusedHomeworkStartsNoRecording() throws Exception {
        Activity work = homework(2, R.id.tv_do, DoHomeworkTextActivity.class);
        Host.settle(1000);
        // The refusal is set after the homework screen has loaded, so only the recording screen's
        // own getWork request fails.
        answer("work/getWork", "{\"errorCode\":\"500\",\"errorMessage\":\"作业已删除\",\"result\":null}");
        work.findViewById(R.id.tv_start).performClick();
        Activity start = intent(work, StartRecordActivity.class);
        assertTrue(Host.waitFor(() -> "作业已删除".equals(ShadowToast.getTextOfLatestToast())));
        start.findViewById(R.id.iv_in).performClick();
        // idle(6) runs after the tap, so a null next Intent means no countdown led to a screen.
        idle(6);
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }
}
