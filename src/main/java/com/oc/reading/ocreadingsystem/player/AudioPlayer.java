/*
 * Wraps one lazily created MediaPlayer in a small state machine. url is the wanted source,
 * preparedUrl is the source loaded into the player, preparing marks an async prepare that is still
 * pending, and state tells playing from not playing. playAudio either resumes the loaded source or
 * resets and prepares a new one, and onPrepared then starts it. start posts a repeating tick on
 * the main looper that reports progress and adds elapsed time, and pausing, completion or error
 * stop that loop through halt. Every method touches shared fields without locks and is meant to be
 * called from the main thread.
 */
package com.oc.reading.ocreadingsystem.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.tools.MyLog;

/**
 * 音频播放器：一个 MediaPlayer，playAudio 在播放和暂停之间切换，stopAudio 停止并回到开头。
 * 播放时累计收听时长到 ApkConfig.timeLenght，开始和暂停时发送 music_isplaying / music_pause 广播
 * （BaseActivity 上传收听时长），进度每 500 毫秒报告一次（百分比，当前位置毫秒）。
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Milliseconds between progress ticks. It is also the largest slice of listening time added at
     * once while playing.
     */
    private static final long TICK = 500;

    private Context context;
    private MediaPlayer mediaPlayer;
    private OnPlayerStateListener listener;
    /**
     * Bound to the main looper, so ticks and the listener callbacks they trigger run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 要播放的地址
     */
    private String url;
    /**
     * 已经准备（或正在准备）在 mediaPlayer 里的地址
     */
    private String preparedUrl;
    private int state = PlayerState.IDLE;
    private boolean preparing = false;
    /**
     * elapsedRealtime at the last accounting point. start sets it, so time spent paused is never
     * counted.
     */
    private long lastTime;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The loop ends on its own once state leaves PLAYING, even if a tick was already
            // queued.
            if (state != PlayerState.PLAYING) {
                return;
            }
            countTime();
            int[] info = getMediaInfo();
            // 100 只在播放完成时报告
            int progress = info[1] > 0 ? Math.min(99, (int) (info[0] * 100L / info[1])) : 0;
            if (listener != null) {
                listener.onProgressChange(progress, info[0]);
            }
            handler.postDelayed(this, TICK);
        }
    };

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void setStateListener(OnPlayerStateListener listener) {
        this.listener = listener;
    }

    public void setAudioUrl(String url) {
        // Setting the same address again, or null twice, does nothing, so current playback is not
        // interrupted.
        if (TextUtils.equals(this.url, url)) {
            return;
        }
        // preparedUrl still holds the old address after stopping, so the next playAudio sees the
        // mismatch and prepares the new source.
        stopAudio();
        this.url = url;
        if (listener != null) {
            listener.onPlayerChange();
        }
    }

    /**
     * 播放中则暂停，否则开始（同一地址从暂停处继续）
     */
    public void playAudio() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (state == PlayerState.PLAYING) {
            mediaPlayer.pause();
            paused();
            return;
        }
        // For the loaded source, a call made while the prepare is pending is ignored because
        // onPrepared will start it. Otherwise playback resumes from the current position, which is
        // 0 after stopAudio.
        if (url.equals(preparedUrl)) {
            if (!preparing) {
                start();
            }
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        try {
            // reset returns the player to its idle state, which setDataSource requires when a
            // previous source is loaded.
            mediaPlayer.reset();
            // Recorded before prepareAsync, so a repeat call during preparation takes the branch
            // above instead of resetting again.
            preparedUrl = url;
            preparing = true;
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            MyLog.e("AudioPlayer", "不能播放 " + url + " : " + e);
            // Clearing both values lets the next playAudio try to prepare the address again from
            // scratch.
            preparedUrl = null;
            preparing = false;
        }
    }

    /**
     * 停止播放，下次 playAudio 从头开始
     */
    public void stopAudio() {
        if (mediaPlayer == null) {
            return;
        }
        if (preparing) {
            // reset abandons the pending prepare, and clearing preparedUrl means the next
            // playAudio starts a fresh one.
            mediaPlayer.reset();
            preparedUrl = null;
            preparing = false;
        } else if (preparedUrl != null) {
            if (state == PlayerState.PLAYING) {
                mediaPlayer.pause();
            }
            // The loaded source is kept and only rewound, so replaying the same address needs no
            // new prepare.
            mediaPlayer.seekTo(0);
        }
        if (state == PlayerState.PLAYING) {
            paused();
        }
    }

    /**
     * 释放播放器
     */
    public void destroy(Context context) {
        // stopAudio runs first so the last listening slice is counted and the pause broadcast is
        // sent before the player is released. The context argument is not read.
        stopAudio();
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        preparedUrl = null;
        preparing = false;
        state = PlayerState.IDLE;
    }

    /**
     * @return {当前位置, 总时长}（毫秒）
     */
    public int[] getMediaInfo() {
        // Position and duration are only read from a prepared player. Any other case reports {0,
        // 0}.
        if (mediaPlayer == null || preparing || preparedUrl == null) {
            return new int[]{0, 0};
        }
        return new int[]{mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration()};
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A completion that arrives when not playing is ignored.
        if (state != PlayerState.PLAYING) {
            return;
        }
        // Duration is read before rewinding, so the final report carries the full length as the
        // position, for example (100, 60000).
        int duration = mp.getDuration();
        mp.seekTo(0);
        // halt is used instead of paused, so listeners get onComplete instead of onPlayerPaused.
        halt();
        if (listener != null) {
            listener.onProgressChange(100, duration);
            listener.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MyLog.e("AudioPlayer", "播放出错 " + what + "," + extra);
        // The failed source is forgotten so the next playAudio prepares it again. Returning true
        // marks the error handled, so MediaPlayer does not go on to call onCompletion.
        preparedUrl = null;
        preparing = false;
        if (state == PlayerState.PLAYING) {
            paused();
        }
        return true;
    }

    private void start() {
        mediaPlayer.start();
        state = PlayerState.PLAYING;
        // The clock restarts here, so the first tick counts only time spent playing.
        lastTime = SystemClock.elapsedRealtime();
        ApkConfig.audioUrl = url;
        context.sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.music_isplaying"));
        if (listener != null) {
            listener.onPlayerStarted();
        }
        // Removing any queued tick before posting keeps exactly one progress loop alive across
        // repeated starts.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    private void paused() {
        halt();
        if (listener != null) {
            listener.onPlayerPaused();
        }
    }

    /**
     * 记下收听时长，停止进度报告，发送 music_pause
     */
    private void halt() {
        countTime();
        state = PlayerState.PAUSE;
        handler.removeCallbacks(tick);
        context.sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.music_pause"));
    }

    private void countTime() {
        long now = SystemClock.elapsedRealtime();
        // For example, lastTime 10000 and now 10500 add 500 ms. Moving lastTime forward keeps that
        // span from being counted twice.
        ApkConfig.timeLenght += now - lastTime;
        lastTime = now;
    }
}
