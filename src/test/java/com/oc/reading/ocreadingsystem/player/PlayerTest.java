/*
 * Drives AudioPlayer and audioScore under Robolectric's media shadows, using play() to let time
 * pass on the main looper in 100 ms steps. The first test plays one play-list item held in
 * ApkConfig's static fields. It checks the listener events, the reported position and length, the
 * growing and then cleared listening time, the music icon and the stored audio URL. The second
 * test records, scores, replays and uploads a homework reading through audioScore and checks each
 * callback it hands back.
 */
package com.oc.reading.ocreadingsystem.player;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Host;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AudioPlayer plays a play-list item; audioScore records, scores, replays and uploads (Robolectric's media shadows). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        Host.start();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        StandInServer.shutdown();
    }

    /** Lets the given time pass on the main looper, 100 ms at a time. */
    private static void play(long millis) {
        // Stepping in 100 ms slices runs each scheduled task near its own time; 2000 ms gives 20
        // steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aPlayListItemPlaysToItsEndAndTheListeningTimeReachesBaseActivity() {
        // A bare BaseActivity stands as the screen whose music icon and listening time the player
        // updates.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // the music icon BaseActivity shows on a screen that has one while something plays
        ImageView music = new ImageView(screen);
        music.setId(R.id.iv_music);
        music.setVisibility(View.GONE);
        screen.setContentView(music);
        ShadowChoreographer.setPaused(true); // its spinning must not drive the clock
        PlayerBean item = new PlayerBean();
        item.setUrl("http://media.example/audio/1.mp3");
        // ApkConfig keeps the play list, index and listening time as static fields shared by every
        // test, so they are set fresh here.
        ApkConfig.playerBeans = new ArrayList<>();
        ApkConfig.playerBeans.add(item);
        ApkConfig.playIndex = 0;
        ApkConfig.timeLenght = 0;

        final List<String> events = new ArrayList<>();
        AudioPlayer player = new AudioPlayer(screen);
        player.setStateListener(new OnPlayerStateListener() {
            public void onComplete() { events.add("complete"); }
            public void onProgressChange(int progress, int total) { events.add(progress + "%"); }
            public void onPlayerStarted() { events.add("started"); }
            public void onPlayerPaused() { events.add("paused"); }
            public void onPlayerChange() { events.add("change"); }
        });
        // The URL is read from the play list exactly as a page would read it.
        player.setAudioUrl(ApkConfig.playerBeans.get(ApkConfig.playIndex).getUrl());
        player.playAudio();
        play(2000);
        // The expected events show one progress call per half second of a 10-second item, so 2000
        // ms gives 5% through 20%.
        assertEquals("[change, started, 5%, 10%, 15%, 20%]", events.toString());
        // getMediaInfo holds the position at index 0 and the length at index 1, both in
        // milliseconds.
        assertTrue(player.getMediaInfo()[0] >= 2000);
        assertEquals(10000, player.getMediaInfo()[1]);
        assertTrue("listening time grows: " + ApkConfig.timeLenght, ApkConfig.timeLenght >= 2000);
        assertEquals("music_isplaying reached BaseActivity", View.VISIBLE, music.getVisibility());
        assertEquals("http://media.example/audio/1.mp3", ApkConfig.audioUrl);

        play(9000);
        // Nine more seconds pass the 10-second end, so the last two events are 100% and complete.
        assertEquals("[100%, complete]", events.subList(events.size() - 2, events.size()).toString());
        assertEquals("music_pause reached BaseActivity, which uploaded and cleared the time", 0, ApkConfig.timeLenght);
        // Releases the player, which was tied to the screen.
        player.destroy(screen);
    }

    @Test
    public void aHomeworkRecordingHandsItsContentReplaysAndUploads() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final List<String> scores = new ArrayList<>(), recordIds = new ArrayList<>(), ends = new ArrayList<>();
        final audioScore recorder = new audioScore();
        // as RecordChineseActivity for a homework reading: type 4 too hands what was read, which the page scores
        recorder.RecordReady(screen, 4, "1", "", "春眠不觉晓", "1", "token-1", "", "", "春晓", "孟浩然",
                scores::add, recordIds::add);
        // Records for 3 seconds of looper time; stopping hands exactly one score to the first
        // callback.
        recorder.record(true);
        play(3000);
        recorder.record(false);
        assertEquals(1, scores.size());
        // The score JSON carries the text that was passed in, so a page can compare it with the
        // passage.
        assertTrue(scores.get(0), scores.get(0).contains("\"text\":\"春眠不觉晓\""));

        // replay hands the path of the replayed file to the listener when playback ends; 11
        // seconds of looper time let it run to its end.
        recorder.replay(ends::add);
        assertTrue(recorder.isReplaying);
        play(11000);
        assertEquals(1, ends.size());
        assertTrue(new File(ends.get(0)).isFile());
        assertFalse(recorder.isReplaying);

        // uploadRecord runs on its own thread and join waits for it; the record id then arrives
        // through the second callback, which waitFor polls for.
        Thread upload = new Thread(recorder::uploadRecord);
        upload.start();
        upload.join();
        assertTrue(Host.waitFor(() -> !recordIds.isEmpty()));
        // Id 3 is the createRecord result, which RequestTest also expects.
        assertEquals("[3]", recordIds.toString());

        // the forms of a score the pages hand to getRecResult
        assertEquals("92", recorder.getRecResult("{\"score\":92}"));
        assertEquals("-1", recorder.getRecResult("no score"));
    }
}
