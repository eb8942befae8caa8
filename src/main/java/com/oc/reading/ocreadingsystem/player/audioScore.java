/*
 * Holds one recording session for a page. RecordReady must be called first because it stores the
 * activity and creates the Media recorder, which is then reused. The flow is: record(true),
 * record(false), which passes the content JSON out for scoring, then getRecResult, which keeps the
 * returned score, then uploadRecord, which sends the file with that score. Replay runs on a
 * separate MediaPlayer that is created on demand and released when playback stops or ends.
 */
package com.oc.reading.ocreadingsystem.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.oc.reading.ocreadingsystem.bean.CreateRecordBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.request.UploadCallBack;
import com.oc.reading.ocreadingsystem.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 录音评测：用 Media 录下麦克风。录音结束时把评测内容（朗读的文字和录音信息）交给 onContentOrScore，
 * 由页面送到 common/analysisTestScore 评分（每种 type 都一样）。
 * uploadRecord 把录音文件上传到 record/createRecord，返回的录音 id 交给 onRecordId。
 * replay 用 MediaPlayer 回放录音。
 */
public class audioScore {

    /**
     * The upload goes through OkHttpManager's shared client, so the api.host DNS override also
     * applies to this endpoint.
     */
    private static final String UPLOAD_URL = "http://api.reading.example:8090/v1.0/ktnw/record/createRecord";

    /**
     * True from a replay call until replayStop or replayPause. It is set before playback starts,
     * so a replay that fails clears it again straight away.
     */
    public boolean isReplaying = false;

    private Activity activity;
    private int type;
    private String articleId;
    private String pinyin;
    private String lyric;
    private String audioId;
    private String audioTitle;
    private String audioAuthor;
    private WebViewCallBack onContentOrScore;
    private WebViewCallBack onRecordId;

    private Media media;
    private boolean recording = false;
    private long startTime;
    /**
     * Milliseconds between start and stop, measured with elapsedRealtime so changes to the wall
     * clock do not affect it.
     */
    private long timeLength;
    /**
     * 最近一次 getRecResult 得到的分数，上传时一起发送
     */
    private String score = "";
    private MediaPlayer replayer;

    /**
     * Can be called again to switch article or callbacks, and the existing Media and its last
     * filePath are kept. The userID, token and imageURL arguments are not stored.
     */
    public void RecordReady(Activity activity, int type, String articleId, String pinyin, String lyric, String userID, String token,
                            String audioId, String imageURL, String audioTitle, String audioAuthor,
                            WebViewCallBack onContentOrScore, WebViewCallBack onRecordId) {
        this.activity = activity;
        this.type = type;
        this.articleId = articleId;
        this.pinyin = pinyin;
        this.lyric = lyric;
        this.audioId = audioId;
        this.audioTitle = audioTitle;
        this.audioAuthor = audioAuthor;
        this.onContentOrScore = onContentOrScore;
        this.onRecordId = onRecordId;
        if (media == null) {
            media = new Media(activity);
        }
    }

    /**
     * true 开始录音，false 结束录音并送评
     */
    public void record(boolean start) {
        if (start) {
            // Any replay is released before recording starts, so the old playback does not overlap
            // the new take.
            replayStop();
            score = "";
            media.startRecord();
            startTime = SystemClock.elapsedRealtime();
            recording = true;
        } else if (recording) {
            recording = false;
            media.stopRecord();
            timeLength = SystemClock.elapsedRealtime() - startTime;
            // The callback runs on the thread that called record(false).
            onContentOrScore.invoker(getContent());
        }
    }

    /**
     * 放弃录音：停止录音并删除文件，不送评（页面关闭时）
     */
    public void cancelRecord() {
        if (recording) {
            recording = false;
            media.cancelRecord();
        }
    }

    /**
     * 评测内容：朗读的文字和录音信息
     */
    private String getContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("articleId", articleId);
            json.put("audioId", audioId);
            json.put("text", lyric);
            json.put("pinyin", pinyin);
            json.put("timeLength", timeLength);
            // File size in bytes, or 0 when no recording path exists. File.length also gives 0 for
            // a missing file.
            json.put("size", media.filePath == null ? 0 : new File(media.filePath).length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 评分结果（数字，或带 score 的 json）转成分数字符串，不能评分时为 "-1"
     */
    public String getRecResult(String json) {
        // "87.5" stays "87.5" and {"score":90} becomes "90". {} gives "" through optString, so
        // Double.valueOf throws and the result is "-1". Null input ends up as "-1" the same way.
        String result = json == null ? "" : json.trim();
        try {
            if (result.startsWith("{")) {
                result = new JSONObject(result).optString("score");
            }
            Double.valueOf(result);
        } catch (Exception e) {
            result = "-1";
        }
        // Stored even when the value is "-1", and that stored value is what uploadRecord sends.
        score = result;
        return result;
    }

    /**
     * 上传录音文件，返回的录音 id 交给 onRecordId（可在任意线程调用）
     */
    public void uploadRecord() {
        if (media == null || media.filePath == null) {
            return;
        }
        final File file = new File(media.filePath);
        // Parameters are captured now on the calling thread, so later field changes do not alter
        // this upload. Null fields become "".
        final Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("contentId", articleId == null ? "" : articleId);
        params.put("audioId", audioId == null ? "" : audioId);
        params.put("title", audioTitle == null ? "" : audioTitle);
        params.put("author", audioAuthor == null ? "" : audioAuthor);
        params.put("totalGrade", score);
        params.put("timeLength", String.valueOf(timeLength));
        // Moved to the UI thread because postUploadSingleImage shows a dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OkHttpManager.getInstance().postUploadSingleImage(activity, UPLOAD_URL, file, "audio", params, new UploadCallBack<String>(activity) {
                    @Override
                    protected void onSuccess(Call call, Response response, String result) {
                        CreateRecordBean bean = GsonBean.getInstance(CreateRecordBean.class, result);
                        // The id is converted to a string before being handed to onRecordId.
                        onRecordId.invoker(String.valueOf(bean.getResult().getId()));
                    }

                    @Override
                    protected void onEror(Call call, int code, Exception e) {
                        MyLog.e("audioScore", "上传录音失败 " + code);
                    }
                });
            }
        });
    }

    /**
     * 回放录音，暂停后再调用从暂停处继续，放完调用 onEnd
     */
    public void replay(final WebViewCallBack onEnd) {
        if (media == null || media.filePath == null) {
            return;
        }
        isReplaying = true;
        // An existing player is only paused, so starting it again continues from where it stopped.
        if (replayer != null) {
            replayer.start();
            return;
        }
        try {
            replayer = new MediaPlayer();
            replayer.setDataSource(media.filePath);
            replayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion makes the next replay build a new player and start
                    // from the beginning.
                    replayStop();
                    onEnd.invoker(media.filePath);
                }
            });
            // prepare is synchronous and blocks the calling thread until the local file is ready.
            replayer.prepare();
            replayer.start();
        } catch (Exception e) {
            MyLog.e("audioScore", "回放失败 " + e);
            replayStop();
        }
    }

    public void replayStop() {
        isReplaying = false;
        if (replayer != null) {
            replayer.release();
            replayer = null;
        }
    }

    /**
     * The player is kept rather than released, so replay resumes from this position.
     */
    public void replayPause() {
        isReplaying = false;
        if (replayer != null && replayer.isPlaying()) {
            replayer.pause();
        }
    }
}
