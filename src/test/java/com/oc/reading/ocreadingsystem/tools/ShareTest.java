/*
 * Checks, under Robolectric, that MainActivity's share button opens a dialog whose first item
 * starts a share chooser and whose second copies the server's link to the clipboard with a toast.
 * Host.start runs once before the test and StandInServer.shutdown once after it. The test signs
 * user 1 in through SharedPreferencesUtils before the activity is built, and the link asserted
 * below ends in id=1, the same value.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Host;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share a link (the reading tab's share of study time, through ShareUtls). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        StandInServer.shutdown();
    }

    @Test
    public void shareBoardSendsOrCopiesTheServersLink() {
        Context c = RuntimeEnvironment.getApplication();
        // userId and isLogin are written before buildActivity, so they are already stored when
        // MainActivity is created.
        SharedPreferencesUtils.saveSharedPreferences(c, "userId", 1);
        SharedPreferencesUtils.saveSharedPreferences(c, "isLogin", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        main.findViewById(R.id.tv_share).performClick();
        // The dialog can appear after a server answer, so the test polls with Host.waitFor instead
        // of asserting at once.
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享学习时间", shadowOf(board).getTitle().toString());

        shadowOf(board).clickOnItem(0);
        // Item 0 starts a chooser, and the shared text sits in the Intent the chooser wraps as
        // EXTRA_INTENT, not on the chooser itself, so it is read one level down.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("春晓\n快来听我的朗读\nhttp://share.reading.example/share?id=1", text);

        // The same dialog is clicked again for item 1, and the copy is checked twice: by the toast
        // and by the clipboard's first clip item.
        shadowOf(board).clickOnItem(1);
        assertEquals("已复制链接", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.reading.example/share?id=1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
