package com.oc.reading.ocreadingsystem.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.ui.doing.StudentDetailActivity;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.Host;
import server.StandInServer;

import static server.Host.click;
import static server.Host.screen;
import static server.Host.text;
import static com.oc.reading.ocreadingsystem.ui.dynamic.DynamicTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Interaction messages and system messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class MessageTest {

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

    /** The message list of the shown side (both sides use the same layout). */
    static RecyclerView messages(Activity main, Class<? extends Fragment> side, int size) {
        // A one-element array lets the lambda store the list it finds, since a lambda cannot
        // assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(Host.waitFor(() -> {
            // Both sides use the rv_message id, so the list is taken from the fragment of the
            // given class whose view exists.
            for (Fragment fragment : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
                if (side.isInstance(fragment) && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.rv_message);
                }
            }
            // Waits until both the adapter count and the laid-out rows equal size, so a delete
            // counts only once its row is gone from the screen.
            return list[0] != null && list[0].getAdapter().getItemCount() == size && list[0].getChildCount() == size;
        }));
        return list[0];
    }

    /** Drags a row from right to left, as a finger would, and lets go. */
    static void swipe(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        // The drag starts 10 px from the list's right edge, at the row's vertical centre.
        float y = item.getTop() + item.getHeight() / 2f, x = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        // Four events 20 ms apart: a down, moves 40 px and then 120 px to the left, and an up at x
        // = 10.
        float[] xs = {x, x - 40, x - 120, 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // The i == 3 test gives the same x as xs[3]; each event goes to the list, which passes
            // it on to the row.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, actions[i], i == 3 ? 10 : xs[i], y, 0));
        }
        // After letting go, the row must rest scrolled by exactly the delete button's width.
        assertEquals(item.findViewById(R.id.deleteBtn).getWidth(), item.getScrollX());
    }

    @Test
    public void interactionMessagesListOpenTheirTargetAndDeleteBySwiping() throws Exception {
        Activity main = main(R.id.rb_message);
        RecyclerView rows = messages(main, MessageNewsFragment.class, 2);
        String screen = screen(main);
        assertTrue(screen, screen.contains("点赞通知 | 王芳赞了你的作品") && screen.contains("新的粉丝 | 赵强关注了你"));

        // A like notice opens the player on record 1, and a new-fan notice opens that student's
        // page, id 3.
        click(rows.getChildAt(0).findViewById(R.id.ll_item));
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayDynamicActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("1", record.getStringExtra("id"));
        click(rows.getChildAt(1).findViewById(R.id.ll_item));
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(StudentDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("3", user.getStringExtra("studentId"));

        // The swipe shows the delete button; its click removes the like notice and leaves the fan
        // notice.
        swipe(rows, 0);
        click(rows.getChildAt(0).findViewById(R.id.deleteBtn));
        messages(main, MessageNewsFragment.class, 1);
        assertTrue(screen(main).contains("新的粉丝") && !screen(main).contains("点赞通知"));
    }

    @Test
    public void withoutTheServerADeletedMessageStays() throws Exception {
        Activity main = main(R.id.rb_message);
        RecyclerView rows = messages(main, MessageNewsFragment.class, 2);
        StandInServer.shutdown();
        click(rows.getChildAt(0).findViewById(R.id.deleteBtn));
        assertTrue(Host.waitFor(() -> "网络出错，删除失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedRefreshEmptiesBothLists() throws Exception {
        Activity main = main(R.id.rb_message);
        RecyclerView news = messages(main, MessageNewsFragment.class, 2);
        click(main.findViewById(R.id.tv_tab_right));
        RecyclerView system = messages(main, MessageSystemFragment.class, 2);
        // The refusal stays in place for both refreshes, and each list must end empty.
        serve("notice/listUserNotice", refusal("加载失败"));
        refreshOf(system).autoRefresh();
        assertTrue(Host.waitFor(() -> system.getChildCount() == 0));
        click(main.findViewById(R.id.tv_tab_left));
        refreshOf(news).autoRefresh();
        assertTrue(Host.waitFor(() -> news.getChildCount() == 0));
    }

    @Test
    public void leavingBeforeTheMessagesAnswerIsSafe() throws Exception {
        // the notices' list asks for category 1, the messages' list for category 2
        leaveBeforeTheAnswers(R.id.rb_message, "category=1", "category=2");
        // refused: the server's word has no screen left to show on
        serve("notice/listUserNotice", refusal("服务器忙"));
        // The second round leaves with the refusal in place, so the answers that come after
        // destroy are failures.
        leaveBeforeTheAnswers(R.id.rb_message, "category=1", "category=2");
    }

    @Test
    public void systemMessagesListShowTheirDetailAndDelete() throws Exception {
        Activity main = main(R.id.rb_message);
        click(main.findViewById(R.id.tv_tab_right));
        RecyclerView rows = messages(main, MessageSystemFragment.class, 2);

        // The second notice opens a detail screen, which fills in its content once it has loaded.
        click(rows.getChildAt(1).findViewById(R.id.ll_item));
        Activity detail = next(main);
        assertTrue(Host.waitFor(() -> text(detail, R.id.tv_content).equals("欢迎使用朗读。")));
        assertEquals("系统通知", text(detail, R.id.tv_notice));

        // A delete on the system side leaves one row.
        click(rows.getChildAt(0).findViewById(R.id.deleteBtn));
        messages(main, MessageSystemFragment.class, 1);
    }

    @Test
    public void aRefusedDeleteShowsTheServersWordAndKeepsTheMessage() throws Exception {
        // The delete is refused, so the server's message is toasted and the adapter keeps both
        // rows.
        serve("notice/deleteUserNotice", refusal("通知不存在"));
        Activity main = main(R.id.rb_message);
        click(main.findViewById(R.id.tv_tab_right));
        RecyclerView rows = messages(main, MessageSystemFragment.class, 2);
        click(rows.getChildAt(0).findViewById(R.id.deleteBtn));
        assertTrue(Host.waitFor(() -> "通知不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
