/*
 * Robolectric tests for the Mine tab and the screens it opens: profile, signature, avatar, QR card
 * and scanning, fans and follows, collections and recordings. Further tests cover lists whose
 * loads are refused or answered after their screen is gone. Before each test, user 1 signs in, the
 * request count is saved in sent, and MainActivity is built and switched to the Mine tab. Its
 * MineFragment and that fragment's view are kept in fields, and the profile's fan and follow
 * counts are waited for. Screens reached from the tab are opened with Host.open on the intent the
 * click started.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.ui.doing.StudentDetailActivity;
import com.oc.reading.ocreadingsystem.ui.dynamic.PublishDynamicActivity;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;
import com.oc.reading.ocreadingsystem.ui.home.MineFragment;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.oc.reading.ocreadingsystem.zxing.CustomCaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

import server.Host;
import server.StandInServer;

import static server.Host.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's screens, each reached from the Mine tab as a user reaches it; signing in and out is in LoginTest. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private MainActivity main;
    private MineFragment mineFragment;
    private View mine;
    private int sent;

    /**
     * Started once for the class; signIn below does not restart it between tests.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        StandInServer.shutdown();
    }

    @Before
    public void signIn() {
        Host.signIn(1);
        // Requests made before this count are left out of the checks that use sent.
        sent = StandInServer.received.size();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_mine));
        // Runs the tab switch's fragment transaction now, so that the MineFragment can be found
        // below.
        main.getSupportFragmentManager().executePendingTransactions();
        // The last MineFragment found is kept; if none is attached, mineFragment is null and
        // getView throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mineFragment = (MineFragment) f;
            }
        }
        mine = mineFragment.getView();
        assertTrue(Host.waitFor(() -> Host.screen(mine).contains("粉丝 12 | 关注 12")));
    }

    /** Opens the screen that a click on the Mine tab starts. */
    private Activity openFromMine(int id) throws Exception {
        click(mine.findViewById(id));
        // Uses up the next intent main started, so it must follow exactly one click that starts a
        // screen.
        return Host.open(shadowOf(main).getNextStartedActivity());
    }

    private static boolean shows(View root, String text) {
        // Returns false if the text never appears in the screen's rendered text within waitFor's
        // time.
        return Host.waitFor(() -> Host.screen(root).contains(text));
    }

    private static View row(Activity screen, int list, int position) {
        // getChildAt counts laid-out rows, so the position is among the rows on screen, and null
        // is returned past them.
        return ((RecyclerView) screen.findViewById(list)).getChildAt(position);
    }

    @Test
    public void mineTabShowsProfileDynamicsWorksAndSavesTheSignature() {
        assertTrue(shows(mine, "李明 | 三年级一班 | 粉丝 12 | 关注 12 | 二维码 | 每天朗读一篇"));
        // the dynamics show once, from one request; 作品 shows the works alone
        assertTrue(shows(mine, "[list rv_writing: 2 items]\n  李明 | 05-02 08:00 | 我朗读了一篇文章"));
        // No second list of the same two items may appear, and only one listMyDynamic request has
        // been sent since the test began.
        assertFalse(Host.screen(mine).contains("recycleView: 2 items"));
        assertEquals(1, Host.sentSince(sent, "dynamic/listMyDynamic").size());
        // The works tab replaces the dynamics rows with the works rows.
        click(mine.findViewById(R.id.iv_writing));
        assertTrue(shows(mine, "春晓 | 12次 | 时长：01:05"));
        assertFalse(Host.screen(mine).contains("我朗读了一篇文章"));
        click(mine.findViewById(R.id.iv_dynamic));

        // The edit button makes the signature field editable.
        click(mine.findViewById(R.id.iv_edit));
        EditText signature = mine.findViewById(R.id.et_explain);
        assertTrue(signature.isEnabled());
        signature.setText("今天读三篇");
        // the soft keyboard comes up and goes down again: the window's bottom grows and shrinks
        View decor = main.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        decor.layout(0, 0, frame.right, frame.bottom + 300);
        decor.layout(0, 0, frame.right, frame.bottom + 200);
        decor.layout(0, 0, frame.right, frame.bottom);
        // The keyboard going down ends the edit: the field is disabled again and the success toast
        // is shown.
        assertTrue(Host.waitFor(() -> !signature.isEnabled()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAvatarComesFromTheCameraOrTheGallery() throws Exception {
        // The camera intent names its output file; the test writes three bytes there as the photo
        // and returns OK with no data.
        click(mine.findViewById(R.id.iv_avatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(Host.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));

        // Reset so that the next success toast cannot be the camera's.
        ShadowToast.reset();
        click(mine.findViewById(R.id.iv_avatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery's answer points at a small file written into the cache dir.
        File picked = new File(main.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{4, 5, 6});
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(Host.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void myQrCardShowsAndAScannedCodeOpensItsPageOrIsRefused() {
        DialogFragment[] card = new DialogFragment[1];
        // The click is repeated inside waitFor until a fragment tagged tips is found in the child
        // fragment manager.
        assertTrue(Host.waitFor(() -> {
            click(mine.findViewById(R.id.ll_code));
            mineFragment.getChildFragmentManager().executePendingTransactions();
            card[0] = (DialogFragment) mineFragment.getChildFragmentManager().findFragmentByTag("tips");
            return card[0] != null;
        }));
        Dialog dialog = card[0].getDialog();
        assertTrue(Host.screen(dialog.getWindow().getDecorView()).contains("粉丝 12 | 获赞 12 | 作品 12"));
        // The QR image must have been drawn into iv_code.
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_code)).getDrawable());
        dialog.dismiss();

        click(mine.findViewById(R.id.ll_scan));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A scanned JSON code with type 1 and id 2 opens the student page with studentId 2.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "{\"type\":\"1\",\"id\":\"2\"}"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(StudentDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("studentId"));

        click(mine.findViewById(R.id.ll_scan));
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // A code that is not such JSON is refused with a toast naming its text.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello"));
        assertEquals("无法识别的二维码：hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fansAreFollowedBackAndUnfollowed() throws Exception {
        Activity fans = openFromMine(R.id.tv_fans);
        assertTrue(shows(fans.getWindow().getDecorView(), "王芳"));
        // Follow on the second fan swaps its button for the followed mark, and tapping that mark
        // swaps back.
        click(row(fans, R.id.rv_follow, 1).findViewById(R.id.tv_follow));
        assertTrue(Host.waitFor(() -> row(fans, R.id.rv_follow, 1).findViewById(R.id.tv_added).getVisibility() == View.VISIBLE));
        click(row(fans, R.id.rv_follow, 1).findViewById(R.id.tv_added));
        assertTrue(Host.waitFor(() -> row(fans, R.id.rv_follow, 1).findViewById(R.id.tv_follow).getVisibility() == View.VISIBLE));
        ((SmartRefreshLayout) fans.findViewById(R.id.sv_follow)).autoLoadMore();
        // A load-more after the only page toasts that there is no more.
        assertTrue("one page only", Host.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void whomIFollowCanBeUnfollowedAndMyForwardsList() throws Exception {
        Activity follow = openFromMine(R.id.tv_follow);
        assertTrue(shows(follow.getWindow().getDecorView(), "rv_follow: 2 items"));
        // Each unfollow removes the first row; after two, the empty-state view shows.
        click(row(follow, R.id.rv_follow, 0).findViewById(R.id.tv_cancle_follow));
        assertTrue(shows(follow.getWindow().getDecorView(), "rv_follow: 1 items"));
        click(row(follow, R.id.rv_follow, 0).findViewById(R.id.tv_cancle_follow));
        assertTrue(Host.waitFor(() -> follow.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));

        Activity forwards = openFromMine(R.id.tv_forword);
        assertTrue(shows(forwards.getWindow().getDecorView(), "rv_forword: 2 items"));
    }

    @Test
    public void anotherUsersPageShowsTheirWorksAndIsFollowed() throws Exception {
        Activity fans = openFromMine(R.id.tv_fans);
        assertTrue(shows(fans.getWindow().getDecorView(), "王芳"));
        // Tapping the first fan opens that user's page, which shows the follow label until
        // tv_add_follow is tapped.
        click(row(fans, R.id.rv_follow, 0).findViewById(R.id.ll_item));
        Activity page = Host.open(shadowOf(fans).getNextStartedActivity());
        View screen = page.getWindow().getDecorView();
        assertTrue(shows(screen, "粉丝 12") && shows(screen, "+关注"));
        click(page.findViewById(R.id.tv_add_follow));
        assertTrue(shows(screen, "已关注"));
        // That page lists its dynamics once and switches to works just as the Mine tab does.
        assertTrue(shows(screen, "[list rv_writing: 2 items]") && shows(screen, "我朗读了一篇文章"));
        assertFalse(Host.screen(screen).contains("recycleView: 2 items"));
        click(page.findViewById(R.id.iv_writing));
        assertTrue(shows(screen, "春晓 | 12次 | 时长：01:05"));
        assertFalse(Host.screen(screen).contains("我朗读了一篇文章"));
    }

    @Test
    public void collectionsAreDeletedTogetherAndAContentIsCollected() throws Exception {
        Activity collections = openFromMine(R.id.tv_collect);
        View screen = collections.getWindow().getDecorView();
        assertTrue(shows(screen, "rv_collection: 2 items") && shows(screen, "rv_track: 2 items"));
        // tv_right turns on delete mode; with nothing chosen, delete opens no confirm dialog.
        click(collections.findViewById(R.id.tv_right));
        TextView delete = collections.findViewById(R.id.tv_delete);
        click(delete);
        assertNull("nothing chosen, nothing to confirm", ShadowDialog.getLatestDialog());
        // Select-all marks both rows, and the delete label shows the count of 2.
        click(collections.findViewById(R.id.tv_selector_all));
        assertEquals("删除（2）", delete.getText().toString());
        click(delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // After confirming, the label resets and the list reloads, and it still holds two rows.
        assertTrue(Host.waitFor(() -> "删除".equals(delete.getText().toString())
                && ((RecyclerView) collections.findViewById(R.id.rv_collection)).getAdapter().getItemCount() == 2));

        // Read on the first collection fills ApkConfig.playerBeans with the listed contents.
        click(row(collections, R.id.rv_collection, 0).findViewById(R.id.tv_read));
        // the play list holds the reloaded contents, by their content ids
        assertEquals("[1, 2]", ApkConfig.playerBeans.stream().map(PlayerBean::getArticleId).collect(Collectors.toList()).toString());
        Activity player = Host.open(shadowOf(collections).getNextStartedActivity());
        // Gives the player a second to load before its collect icon is read.
        Host.settle(1000);
        ImageView collect = player.findViewById(R.id.iv_collect);
        // The collect icon's resource id before the click; the click must change it.
        int before = shadowOf(collect.getDrawable()).getCreatedFromResId();
        click(collect);
        assertTrue(Host.waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() != before));
    }

    @Test
    public void myRecordingsArePlayedPublishedAndDeleted() throws Exception {
        Activity records = openFromMine(R.id.tv_recording);
        View screen = records.getWindow().getDecorView();
        assertTrue(shows(screen, "rv_records: 2 items"));
        // The cover plays that recording in StoryPlayActivity with its id, 1.
        click(row(records, R.id.rv_records, 0).findViewById(R.id.iv_cover));
        Intent play = shadowOf(records).getNextStartedActivity();
        assertEquals(StoryPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("id"));
        Activity player = Host.open(play);
        assertTrue(shows(player.getWindow().getDecorView(), "春晓"));
        // Commit on the second recording opens the publish screen with its title.
        click(row(records, R.id.rv_records, 1).findViewById(R.id.tv_commit));
        Intent publish = shadowOf(records).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("静夜思", publish.getStringExtra("title"));

        click(records.findViewById(R.id.tv_right));
        TextView delete = records.findViewById(R.id.tv_delete);
        click(delete);
        assertNull("nothing chosen, nothing to confirm", ShadowDialog.getLatestDialog());
        // Choosing one row makes the count 1; after confirming, the manage label returns and the
        // list reloads to two rows.
        click(row(records, R.id.rv_records, 0).findViewById(R.id.iv_choice));
        assertEquals("删除（1）", delete.getText().toString());
        click(delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(Host.waitFor(() -> "管理".equals(((TextView) records.findViewById(R.id.tv_right)).getText().toString())));
        assertTrue(shows(screen, "rv_records: 2 items"));
        // Playing from the reloaded list puts both recordings into ApkConfig.playerBeans.
        click(row(records, R.id.rv_records, 0).findViewById(R.id.iv_cover));
        assertEquals(2, ApkConfig.playerBeans.size());
    }

    @Test
    public void aRefusedListLoadLeavesNoOldRowToTapNorPageToLoad() throws Exception {
        // A failure envelope with errorCode 1, unlike the 500 that refusal gives.
        String refused = "{\"errorCode\":\"1\",\"errorMessage\":\"服务器忙\",\"result\":null}";
        // the first load is refused: a load-more has no page count to go by
        StandInServer.answers.put("content/listOperation", refused);
        Activity collections = openFromMine(R.id.tv_collect);
        assertTrue(Host.waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast())));
        ((SmartRefreshLayout) collections.findViewById(R.id.ptrsv)).autoLoadMore();
        // Since a refused first load gives no page count, a load-more just toasts that there is no
        // more.
        assertTrue(Host.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
        // Removed before the reloads, so each list first shows its two rows.
        StandInServer.answers.remove("content/listOperation");
        // a reload is refused on each list: the old rows go with the cleared list
        reloadIsRefused(openFromMine(R.id.tv_collect).getWindow().getDecorView(), R.id.rv_collection, R.id.ptrsv, "content/listOperation", refused);
        reloadIsRefused(openFromMine(R.id.tv_fans).getWindow().getDecorView(), R.id.rv_follow, R.id.sv_follow, "follow/listMyFans", refused);
        reloadIsRefused(openFromMine(R.id.tv_recording).getWindow().getDecorView(), R.id.rv_records, R.id.ptrsv, "record/listMyRecord", refused);
        // The Mine tab's own dynamics list is checked in the same way.
        reloadIsRefused(mine, R.id.rv_writing, R.id.ptrsv, "dynamic/listMyDynamic", refused);
    }

    /** Pulls a list of two rows to refresh with its answer refused; no row is left to tap. */
    private static void reloadIsRefused(View screen, int list, int refresh, String path, String refused) {
        RecyclerView rows = screen.findViewById(list);
        // The list must show its two rows before the refusal is put in place.
        assertTrue(Host.waitFor(() -> rows.getChildCount() == 2));
        StandInServer.answers.put(path, refused);
        int before = StandInServer.received.size();
        ((SmartRefreshLayout) screen.findViewById(refresh)).autoRefresh();
        // Waits for exactly one request to the path since before, the one the refresh sent.
        assertTrue(Host.waitFor(() -> Host.sentSince(before, path).size() == 1));
        Host.settle(300);
        // path is the failure message, naming the list that kept rows.
        assertEquals(path, 0, rows.getChildCount());
    }

    @Test
    public void leavingCollectionsBeforeTheListAnswers() {
        click(mine.findViewById(R.id.tv_collect));
        // Built from the started intent with its own controller so that the test can destroy it.
        var screen = Robolectric.buildActivity(MyCollectionsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView rows = screen.get().findViewById(R.id.rv_collection);
        assertTrue(Host.waitFor(() -> rows.getChildCount() == 2));
        int before = StandInServer.received.size();
        // Each tab fragment with a view has its own ptrsv layout; both are refreshed, and the
        // screen is destroyed before the answers come.
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page.getView() != null) { // the two tabs; not a headless helper fragment
                ((SmartRefreshLayout) page.getView().findViewById(R.id.ptrsv)).autoRefresh();
            }
        }
        screen.pause().stop().destroy();
        // Both lists' requests must have gone out; their answers come after destroy.
        assertTrue(Host.waitFor(() -> Host.sentSince(before, "content/listOperation").size() == 1
                && Host.sentSince(before, "record/listOperation").size() == 1));
        Host.settle(300);
    }

    @Test
    public void deniedCameraAndStorageOpenNoCamera() {
        // With both permissions denied, the camera option asks for them first.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(mine.findViewById(R.id.iv_avatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        // the user answers the system's camera and storage request: denied
        shadowOf(main).getNextStartedActivityForResult();
        // Host.deny answers the open permission request with a denial.
        Host.deny(main);
        Host.settle(50);
        // No camera intent may follow the denial.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
