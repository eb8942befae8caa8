package com.oc.reading.ocreadingsystem.ui.doing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.HomeWorkListBean;
import com.oc.reading.ocreadingsystem.ui.adapter.HomeworkAdapter;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Host;

import static com.oc.reading.ocreadingsystem.ui.record.RecordingJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {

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

    @After
    public void after() throws Exception {
        new com.oc.reading.ocreadingsystem.ui.record.RecordingJobsTest().restore();
    }

    static String screen(Activity a) {
        return Host.screen(a.getWindow().getDecorView());
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Activity intent(Activity from, Class<?> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Host.open(next);
    }

    static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void classTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_class).performClick();
        assertTrue(Host.waitFor(() -> text(main, R.id.tv_teacher_name).equals("张老师")
                && text(main, R.id.tv_class).equals("三年级一班")));
        assertTrue(screen(main).contains("班级号:301301 | "));
        assertTrue(screen(main).contains("电话：13800000001 | "));
        assertTrue(screen(main).contains("班级成员(2) | 更多 | \n  [list rv_class: 2 items]\n  李明 | 王芳"));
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
        assertEquals("2", next.getStringExtra("studentId"));
        Activity student = Host.open(next);
        assertTrue(Host.waitFor(() -> text(student, R.id.tv_name).equals("李明")));
    }

    @Test
    public void classNoticesAndDetail() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_class).performClick();
        assertTrue(Host.waitFor(() -> text(main, R.id.tv_class).length() > 0));
        main.findViewById(R.id.ll_notice).performClick();
        Activity notices = intent(main, ClassNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(screen(notices).contains("朗读比赛通知"));
        row(list, 1).findViewById(R.id.ll_notice).performClick();
        Activity detail = intent(notices, NoticeDetailActivity.class);
        assertTrue(Host.waitFor(() -> text(detail, R.id.tv_content).equals("请同学们朗读《春晓》并提交录音。")));
    }

    static final String WORKS = "[{id:'1',type:1,title:'朗读《春晓》',makeCount:0,validStatus:1},"
            + "{id:'2',type:4,title:'读一篇文章',makeCount:0,validStatus:1},"
            + "{id:'3',type:3,title:'看图说话',makeCount:1,validStatus:2}]";

    /** No present class hosts HomeworkAdapter (see the report): it runs here in a plain list. */
    @Test
    public void homeworkListOpensHomework() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new HomeworkAdapter(host, java.util.Arrays.asList(
                new Gson().fromJson(WORKS, HomeWorkListBean.PageResultsBean[].class))));
        host.setContentView(list);
        row(list, 0);
        assertTrue(screen(host).contains("朗读《春晓》"));

        row(list, 0).findViewById(R.id.tv_do).performClick();
        Activity text = intent(host, DoHomeworkTextActivity.class);
        assertTrue(Host.waitFor(() -> text(text, R.id.tv_content).equals("有感情地朗读全文")));
        row(list, 1).findViewById(R.id.tv_do).performClick();
        intent(host, DoHomeworkReadActivity.class);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_type).getVisibility());
        row(list, 2).findViewById(R.id.tv_look).performClick();
        Activity detail = intent(host, HomeworkDetailActivity.class);
        assertTrue(Host.waitFor(() -> text(detail, R.id.tv_content).equals("有感情地朗读全文")));
    }

    @Test
    public void submitBestAttemptAndSeeComment() throws Exception {
        Activity detail = Host.open(open(HomeworkDetailActivity.class).putExtra("workId", "1").putExtra("type", 1));
        RecyclerView tries = detail.findViewById(R.id.rv_test);
        assertTrue(Host.waitFor(() -> tries.getAdapter().getItemCount() == 2 && text(detail, R.id.tv_score).length() > 0));
        // an attempt below the submitted 85.5 is refused
        row(tries, 0).findViewById(R.id.tv_commit).performClick();
        assertEquals("分数低于上次，不能提交", ShadowToast.getTextOfLatestToast());
        row(tries, 1).findViewById(R.id.tv_commit).performClick();
        Host.settle(300);
        assertTrue(shown(detail, "tips"));
        System.out.println(screen(detail));
        detail.findViewById(R.id.tv_look).performClick();
        Activity comment = intent(detail, HomeworkCommentActivity.class);
        assertTrue(Host.waitFor(() -> screen(comment).contains("读得很有感情。")));
    }
}
