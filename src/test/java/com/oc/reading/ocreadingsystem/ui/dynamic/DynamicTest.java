package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;
import com.oc.reading.ocreadingsystem.ui.mine.MyRecordsActivity;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;
import com.oc.reading.ocreadingsystem.ui.record.StartRecordActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import server.Host;
import server.StandInServer;

import static server.Host.click;
import static server.Host.screen;
import static server.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish, recommended and followed dynamics, playing a dynamic, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class DynamicTest {

    @BeforeClass
    public static void start() throws Exception {
        StandInServer.shutdown();
        Host.start();
    }

    @AfterClass
    public static void stop() throws IOException {
        StandInServer.shutdown();
    }

    @Before
    public void signIn() throws IOException {
        Host.signIn(1);
        serve(null, null);
    }

    /** Restarts the stand-in on its seed data (path null), or has one path (after /v1.0/ktnw/) answer with the given envelope. */
    public static void serve(String path, String envelope) throws IOException {
        // A null path means a full restart; the envelope argument is then ignored.
        if (path == null) {
            StandInServer.shutdown();
            Host.start();
            return;
        }
        // Only this path is overridden; it keeps the given answer until the entry is removed, the
        // map cleared or the next restart.
        StandInServer.answers.put(path, envelope);
    }

    /**
     * The message is spliced into the JSON as it is, so it must hold no quote or backslash. For
     * example, refusal("x") gives errorCode 500, errorMessage x and a null result.
     */
    public static String refusal(String message) {
        return "{\"errorCode\":\"500\",\"errorMessage\":\"" + message + "\",\"result\":null}";
    }

    /**
     * setup takes MainActivity through create, start and resume; the click then shows the given
     * bottom tab's page.
     */
    public static Activity main(int tab) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(tab));
        return main;
    }

    public static RecyclerView list(Activity activity, int id, int size) {
        // Polls until the list exists, has an adapter with exactly size items and has laid out at
        // least one row; if that never happens, waitFor returns false and the assertion fails.
        assertTrue(Host.waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == size && list.getChildCount() > 0;
        }));
        // Looked up again, since the list found inside the lambda is not visible here.
        return activity.findViewById(id);
    }

    /**
     * getNextStartedActivity takes the next intent from the activity's queue, so each call uses up
     * one start and must follow exactly one click that starts a screen.
     */
    public static Activity next(Activity from) throws ClassNotFoundException {
        return Host.open(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void publishesARecordingWithTextAndPictureAndClosesTheScreenBehind() throws Exception {
        // The records screen shows the two seeded recordings; the first row's commit button leads
        // to the publish screen.
        Activity records = Host.open(new Intent(RuntimeEnvironment.getApplication(), MyRecordsActivity.class));
        RecyclerView rows = list(records, R.id.rv_records, 2);
        click(rows.getChildAt(0).findViewById(R.id.tv_commit));
        Activity publish = next(records);
        ((EditText) publish.findViewById(R.id.et_content)).setText("春天读书声");
        // Five characters typed give a counter of 5/140.
        assertEquals("5/140", text(publish, R.id.tv_count));

        // Both permissions are granted first, so the photo option goes to the picker rather than
        // to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(publish.findViewById(R.id.iv_cover));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        // Gives the screen 200 ms to start the picker before its intent is read.
        Host.settle(200);
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        // Delivers a picked file back to the publish screen as the gallery's OK result.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, picture());
        click(publish.findViewById(R.id.tv_publish));

        // A successful publish finishes the publish screen and also the records screen that opened
        // it, as the last assertion checks.
        assertTrue(Host.waitFor(publish::isFinishing));
        assertEquals("恭喜你，完成本次操作", ShadowToast.getTextOfLatestToast());
        assertTrue(records.isFinishing());
    }

    /** What the gallery gives back for a picked picture (a small file). */
    static Intent picture() throws IOException {
        return new Intent().setData(Uri.fromFile(Host.pickedPicture("cover.png")));
    }

    @Test
    public void aPictureChosenWhileThePublishScreenWasRecreatedIsPublished() throws Exception {
        // Built through a controller rather than Host.open so that this same activity can be
        // recreated later; type 1, a record id and a title are passed as extras.
        ActivityController<PublishDynamicActivity> controller = Robolectric.buildActivity(PublishDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                        .putExtra("type", 1).putExtra("recordId", "3").putExtra("title", "春晓")).setup();
        click(controller.get().findViewById(R.id.iv_cover));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Host.settle(200);
        // The picker's intent is kept so that its result can be delivered to the recreated
        // instance.
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // the system recreates the screen while the gallery is in front
        Activity publish = controller.recreate().get();
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, picture());
        // Counting requests now lets sentSince look only at what the publish click sends.
        int sent = StandInServer.received.size();
        click(publish.findViewById(R.id.tv_publish));
        assertTrue(Host.waitFor(publish::isFinishing));
        // The first createDynamic request after the click must contain "file image=", which shows
        // the picture went with it.
        assertTrue(Host.sentSince(sent, "dynamic/createDynamic").get(0).contains("file image="));
    }

    @Test
    public void aTextOver140IsCutTo140AndARecommendedCourseIsMarkedFinished() throws Exception {
        // These static fields mark a recommended course in progress; publishing with type 7 is
        // expected to reset cc_sourceRecordId to 0.
        ApkConfig.cc_sourceRecordId = 7;
        ApkConfig.cc_contentId = 1;
        Activity publish = Host.open(new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                .putExtra("type", 7).putExtra("recordId", "3").putExtra("title", "春晓"));
        EditText content = publish.findViewById(R.id.et_content);
        // new char[141] holds NUL characters, which replace turns into 141 copies of one
        // character, one over the limit.
        content.setText(new String(new char[141]).replace('\0', '读'));
        // The field keeps only the first 140 characters, and the counter reads 140/140.
        assertEquals(140, content.length());
        assertEquals("140/140", text(publish, R.id.tv_count));
        // Lets the length-warning toast be posted before it is read.
        Host.settle(50);
        assertEquals("内容不能超过140字", ShadowToast.getTextOfLatestToast());

        click(publish.findViewById(R.id.tv_publish));
        // Publishing the type-7 dynamic must both finish the screen and clear cc_sourceRecordId.
        assertTrue(Host.waitFor(() -> publish.isFinishing() && ApkConfig.cc_sourceRecordId == 0));
    }

    @Test
    public void recommendedDynamicsRefreshAndLoadMoreUntilTheLastPage() throws Exception {
        // The seed data gives two recommended dynamics per page and two pages in all, as the
        // counts of 2, then 4, then still 4 show.
        Activity main = main(R.id.rb_dynamic);
        RecyclerView rows = list(main, R.id.rv_recommend, 2);
        // screen(main) is also the assertion message, so a failure prints what was on screen.
        assertTrue(screen(main), screen(main).contains("春晓 | 李明 | 01:05 | 22次 | 静夜思 | 王芳"));
        SmartRefreshLayout refresh = main.findViewById(R.id.ptrsv);
        // A refresh reloads page one and must leave two rows, not add to them.
        refresh.autoRefresh();
        list(main, R.id.rv_recommend, 2);
        // Advances the main looper one second so the refresh has finished before a load-more is
        // asked for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        list(main, R.id.rv_recommend, 4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No third page exists: the count stays at 4 and the no-next-page tip is toasted.
        refresh.autoLoadMore();
        Host.settle(300);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.tips_no_next), ShadowToast.getTextOfLatestToast());

        // Tapping the second row fills ApkConfig.playerBeans with all four loaded dynamics and
        // opens the player with that row's id, 2.
        click(rows.getChildAt(1).findViewById(R.id.rl_item));
        assertEquals(4, ApkConfig.playerBeans.size());
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayDynamicActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2", play.getStringExtra("id"));
        // the player's previous entry is asked for by its record id
        Activity player = Host.open(play);
        // With the player on id 2, the previous button must ask for record 1; the trailing newline
        // in the match keeps recordId=10 or 11 from counting.
        int sent = StandInServer.received.size();
        click(player.findViewById(R.id.iv_last));
        assertTrue(Host.waitFor(() -> Host.sentSince(sent, "record/getRecord").stream().anyMatch(r -> r.contains("recordId=1\n"))));
    }

    @Test
    public void followedDynamicsAndMyLatestOne() throws Exception {
        Activity main = main(R.id.rb_dynamic);
        // The right tab shows followed dynamics with the user's own latest one above them.
        click(main.findViewById(R.id.tv_tab_right));
        list(main, R.id.rv_follow, 2);
        // Fields in the rendered text are joined by " | ", so the whole line checks the order of
        // title, plays, duration, likes, comments, forwards and score.
        boolean shown = Host.waitFor(() -> screen(main).contains("我的动态 | 春晓 | 12次 | 时长01:05 | 点赞：12 | 评论：12 | 转发：12 | 85"));
        assertTrue(screen(main), shown);
        click(main.findViewById(R.id.ll_my_dynamic));
        // Tapping my latest dynamic opens it with id 1.
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    /** The pull-to-refresh layout around a list. */
    public static SmartRefreshLayout refreshOf(View list) {
        // Walks up the parents until it reaches a SmartRefreshLayout; a view outside one
        // eventually reaches a parent that is not a View, and the cast or the call on null throws.
        View view = list;
        while (!(view instanceof SmartRefreshLayout)) {
            view = (View) view.getParent();
        }
        return (SmartRefreshLayout) view;
    }

    @Test
    public void aRefusedRefreshEmptiesTheRecommendedAndAFollowListRefusedOnceComesBackOnTheNextVisit() throws Exception {
        Activity main = main(R.id.rb_dynamic);
        RecyclerView recommended = list(main, R.id.rv_recommend, 2);
        // The recommended list's refresh is refused from here on, and a refused refresh must leave
        // no rows rather than the old ones.
        serve("dynamic/listRecommendDynamic", refusal("请稍后再试"));
        refreshOf(recommended).autoRefresh();
        assertTrue(Host.waitFor(() -> recommended.getChildCount() == 0));

        // The follow list is refused on its first load, so its error toast appears as soon as the
        // tab opens.
        serve("dynamic/listFollowDynamic", refusal("服务繁忙"));
        click(main.findViewById(R.id.tv_tab_right));
        SmartRefreshLayout refresh = refreshOf(main.findViewById(R.id.rv_follow));
        assertTrue(Host.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast())));
        // Drops both refusals so that the next visit loads normally.
        StandInServer.answers.clear();
        // Leaving the tab and coming back asks for the follow list again: two rows return, and the
        // refresh layout is visible.
        click(main.findViewById(R.id.tv_tab_left));
        click(main.findViewById(R.id.tv_tab_right));
        RecyclerView rows = list(main, R.id.rv_follow, 2);
        assertEquals(View.VISIBLE, refresh.getVisibility());

        // An accepted answer with zero pages and no results; a refresh with it must clear the rows
        // too.
        serve("dynamic/listFollowDynamic", "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":{\"totalPage\":0,\"pageResults\":[]}}");
        refresh.autoRefresh();
        assertTrue(Host.waitFor(() -> rows.getChildCount() == 0));
    }

    /** Opens a tab's two pages and leaves the app before their lists have answered (the answers come after). */
    public static void leaveBeforeTheAnswers(int tab, String... paths) {
        // setup creates MainActivity, whose first page sends its own requests.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the reading page shown first has all its answers (until the stand-in is quiet for 500 ms)
        for (int seen = -1; seen != StandInServer.received.size(); ) {
            seen = StandInServer.received.size();
            Host.settle(500);
        }
        MainActivity main = controller.get();
        // Requests before this point belong to the first page and are not counted.
        int sent = StandInServer.received.size();
        // Both pages are opened, and their fragments attached at once, before any list answer can
        // arrive.
        main.findViewById(tab).performClick();
        main.findViewById(R.id.tv_tab_right).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // The activity is torn down while its list requests are still open.
        controller.pause().stop().destroy();
        // Waits only until each path has been sent; their answers come after destroy.
        for (String path : paths) {
            assertTrue(path, Host.waitFor(() -> !Host.sentSince(sent, path).isEmpty()));
        }
        // Gives those late answers 300 ms to be delivered to the destroyed screen.
        Host.settle(300);
    }

    @Test
    public void leavingBeforeTheDynamicsAnswerIsSafe() {
        // The dynamics page sends three list requests: recommended, followed and the user's own.
        leaveBeforeTheAnswers(R.id.rb_dynamic, "dynamic/listRecommendDynamic", "dynamic/listFollowDynamic", "dynamic/listMyDynamic");
    }

    @Test
    public void withoutAnyOwnDynamicTheFollowPageOffersToRecord() throws Exception {
        // With the user's own dynamics refused, the follow page offers the record button and
        // toasts the server's message.
        serve("dynamic/listMyDynamic", refusal("请先登录"));
        Activity main = main(R.id.rb_dynamic);
        click(main.findViewById(R.id.tv_tab_right));
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.tv_recoding).isShown()));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.tv_recoding));
        // The record button switches the main screen to the reading tab.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_read)).isChecked());
    }

    static Activity play(String id) throws ClassNotFoundException {
        // Cleared so that the player starts without a play list left by an earlier test.
        ApkConfig.playerBeans.clear();
        Activity play = Host.open(new Intent(RuntimeEnvironment.getApplication(), PlayDynamicActivity.class)
                .putExtra("id", id).putExtra("type", 1));
        // A non-empty fans line is taken as the sign that the dynamic's details have arrived.
        assertTrue(Host.waitFor(() -> text(play, R.id.tv_fans).length() > 0));
        return play;
    }

    @Test
    public void playsADynamicLikesCollectsFollowsSharesAndOpensCommentsAndReading() throws Exception {
        Activity play = play("1");
        assertTrue(screen(play), screen(play).contains("春晓"));
        assertEquals("李明", text(play, R.id.tv_name));
        assertEquals("12粉丝", text(play, R.id.tv_fans));
        // Like, collect and follow each send a request, and their labels change only once the
        // answers arrive, so the assertions wait; like and collect go from 12 to 13.
        click(play.findViewById(R.id.tv_zan));
        click(play.findViewById(R.id.tv_collect));
        click(play.findViewById(R.id.tv_follow));
        assertTrue(Host.waitFor(() -> text(play, R.id.tv_follow).equals("已关注")));
        assertTrue(Host.waitFor(() -> text(play, R.id.tv_zan).equals("点赞13") && text(play, R.id.tv_collect).equals("收藏13")));

        // The forward button must bring up a showing dialog.
        click(play.findViewById(R.id.tv_forward));
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        click(play.findViewById(R.id.tv_comment));
        Intent comments = shadowOf(play).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen is opened for the same record through the recordId extra.
        assertEquals("1", comments.getStringExtra("recordId"));
        click(play.findViewById(R.id.tv_read));
        Intent read = shadowOf(play).getNextStartedActivity();
        assertEquals(StartRecordActivity.class.getName(), read.getComponent().getClassName());
        // The read button opens the recorder with type 3.
        assertEquals(3, read.getIntExtra("type", 0));
    }

    @Test
    public void aRefusedLikeKeepsTheCountAndMyOwnDynamicHasNoFollowButton() throws Exception {
        // The like's request is refused, so the like count must stay at 12.
        serve("record/saveOperation", refusal("操作太频繁"));
        // Signed in as user 2, the owner of dynamic 1, so the follow button is gone.
        Host.signIn(2);
        Activity play = play("1");
        assertEquals(View.GONE, play.findViewById(R.id.tv_follow).getVisibility());
        click(play.findViewById(R.id.tv_zan));
        assertTrue(Host.waitFor(() -> "操作太频繁".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("点赞12", text(play, R.id.tv_zan));
    }

    static Activity comments() throws ClassNotFoundException {
        // Opens the comments of record 1 and waits for its two seeded comments.
        Activity comments = Host.open(new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("recordId", "1").putExtra("title", "春晓").putExtra("imageUrl", "http://img.example/pic1.png")
                .putExtra("author", "李明"));
        list(comments, R.id.rv_comment, 2);
        return comments;
    }

    static void send(Activity activity, String text) {
        EditText content = activity.findViewById(R.id.et_content);
        content.setText(text);
        // Fires the keyboard's send action on the field, the way a comment is sent.
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    static void choose(String item) {
        // The menus are popup windows whose content view holds one TextView per item. Every item
        // whose text equals the given one is clicked, and no match clicks nothing.
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup items = (android.view.ViewGroup) pop.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item)) {
                click(items.getChildAt(i));
            }
        }
    }

    @Test
    public void commentsListSortWriteOnlyUpTo140AndLike() throws Exception {
        Activity comments = comments();
        String screen = screen(comments);
        assertTrue(screen, screen.contains("全部评论（2）") && screen.contains("读得真好！") && screen.contains("声音很好听。"));
        // Choosing popularity sorting changes the sort label and reloads the list, which still has
        // two rows.
        click(comments.findViewById(R.id.tv_sort));
        choose("按热度排序");
        assertEquals("按热度", text(comments, R.id.tv_sort));
        RecyclerView rows = list(comments, R.id.rv_comment, 2);

        // A 141-character comment is refused with a toast and kept in the field; a short one is
        // sent, and the field clears.
        String over = new String(new char[141]).replace('\0', '好');
        send(comments, over);
        Host.settle(300);
        assertEquals("评论不能超过140个字", ShadowToast.getTextOfLatestToast());
        assertEquals(over, text(comments, R.id.et_content));
        send(comments, "读得真有感情");
        assertTrue(Host.waitFor(() -> text(comments, R.id.et_content).isEmpty()));
        // The list is waited on again after the send so that the rows read below are its current
        // ones.
        rows = list(comments, R.id.rv_comment, 2);

        // Once the like on the second comment is answered, its count reads 23.
        TextView like = rows.getChildAt(1).findViewById(R.id.tv_zan);
        click(like);
        assertTrue(Host.waitFor(() -> like.getText().toString().equals("23")));
    }

    /** Opens the first comment's reply thread, with its two replies shown. */
    static Activity thread(Activity comments, RecyclerView rows) throws ClassNotFoundException {
        // The more button on the first comment opens its reply thread, a screen that also uses the
        // rv_comment id.
        click(rows.getChildAt(0).findViewById(R.id.tv_more));
        Activity thread = next(comments);
        list(thread, R.id.rv_comment, 2);
        return thread;
    }

    @Test
    public void aRefusedRefreshEmptiesTheThreadAndTheCommentsAndASendAfterItIsANewComment() throws Exception {
        Activity comments = comments();
        RecyclerView rows = list(comments, R.id.rv_comment, 2);
        RecyclerView replies = thread(comments, rows).findViewById(R.id.rv_comment);
        // The thread's refresh is refused, and the thread must end with no rows.
        serve("comment/listCommentReply", refusal("加载失败"));
        refreshOf(replies).autoRefresh();
        assertTrue(Host.waitFor(() -> replies.getChildCount() == 0));

        // a row's menu is opened and dismissed, then the list reloads without it
        click(rows.getChildAt(1).findViewById(R.id.ll_comment));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Now the comments' own refresh is refused as well.
        serve("comment/listComment", refusal("加载失败"));
        refreshOf(rows).autoRefresh();
        assertTrue(Host.waitFor(() -> rows.getChildCount() == 0));
        // With the list emptied, a send must go out as comment/createComment, a new comment rather
        // than a reply; the newline ends the match at the path.
        int sent = StandInServer.received.size();
        send(comments, "读得真好");
        assertTrue(Host.waitFor(() -> !Host.sentSince(sent, "comment/createComment\n").isEmpty()));
    }

    @Test
    public void repliesInAThreadAndReportsAComment() throws Exception {
        Activity comments = comments();
        RecyclerView rows = list(comments, R.id.rv_comment, 2);
        Activity thread = thread(comments, rows);
        // A reply sent in the thread clears its field once it is answered.
        send(thread, "谢谢");
        assertTrue(Host.waitFor(() -> text(thread, R.id.et_content).isEmpty()));

        // The second row's menu offers report, which opens the report screen.
        click(rows.getChildAt(1).findViewById(R.id.ll_comment));
        choose("举报");
        Activity report = next(comments);
        // Committing with no reason chosen only toasts; the five reasons are then listed.
        click(report.findViewById(R.id.tv_commit));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        RecyclerView reasons = list(report, R.id.rv_report, 5);
        click(reasons.getChildAt(0).findViewById(R.id.ll_report));
        // The first report is refused: the server's message appears in the custom toast view's
        // tv_content, and the screen stays open.
        serve("comment/saveCommentOperation", refusal("你已经举报过了"));
        click(report.findViewById(R.id.tv_commit));
        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null
                && "你已经举报过了".equals(text(ShadowToast.getLatestToast().getView(), R.id.tv_content))));
        assertTrue(!report.isFinishing());
        // With the refusal removed, the same report goes through and the screen finishes.
        StandInServer.answers.remove("comment/saveCommentOperation");
        click(report.findViewById(R.id.tv_commit));
        assertTrue(Host.waitFor(report::isFinishing));
    }
}
