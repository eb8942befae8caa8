/*
 * Records microphone audio as AAC in an MPEG-4 file under receivePath, one file per recording.
 * startRecord builds and starts a MediaRecorder and sets isRecording. stopRecord keeps the file
 * and cancelRecord deletes it; both release the recorder, and neither does anything unless
 * isRecording is true. The fields name, filePath and mAudioFile describe the latest recording and
 * are read by getAudioPath and getAudioSzie, so those calls need startRecord to have run first.
 */
package com.oc.reading.ocreadingsystem.player;

import android.content.Context;
import android.media.MediaRecorder;

import com.oc.reading.ocreadingsystem.tools.FileDirs;
import com.oc.reading.ocreadingsystem.tools.MyLog;

import java.io.File;

public class Media {
    /**
     * Computed once when the class loads, so a later change of storage path is not picked up.
     */
    public static String receivePath = FileDirs.getStoragePath() + "/Oc/MediaReceive/";
    private Context mContext;
    private MediaRecorder mRecooder;
    private boolean isRecording = false;
    private File mAudioFile;
    public String filePath;
    public String name;

    public Media(Context context) {
        this.mContext = context;

        File f = new File(receivePath);
        if(!f.exists()){
            f.mkdirs();
        }
    }

    public String getAudioPath() {
        return mAudioFile.getAbsolutePath();
    }



    public void startRecord() {
        try {
            // Names the file by the current millisecond time with an .m4a suffix; name is also
            // used by cancelRecord and getAudioSzie.
            name = System.currentTimeMillis() + ".m4a";
            mAudioFile = new File(receivePath + name);
            filePath = receivePath + name;
            mAudioFile.getParentFile().mkdirs();
            mAudioFile.createNewFile();
            MyLog.e("---->"+mAudioFile.exists());
            mRecooder = new MediaRecorder();
            MyLog.e("------------->new ");
            // MediaRecorder requires this order: source, output format, encoder settings, output
            // file, then prepare and start; calling these out of order throws
            // IllegalStateException.
            mRecooder.setAudioSource(MediaRecorder.AudioSource.MIC);
            MyLog.e("------------->setAudioSource ");
            mRecooder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            MyLog.e("------------->setOutputFormat ");
            mRecooder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            MyLog.e("------------->setAudioEncoder ");
            mRecooder.setAudioEncodingBitRate(96000);
            MyLog.e("------------->setAudioEncodingBitRate ");
            mRecooder.setOutputFile(mAudioFile.getAbsolutePath());
            MyLog.e("------------->new "+mAudioFile.getAbsolutePath());

            // On a recorder error the recorder is torn down and isRecording is cleared, so later
            // stop or cancel calls do nothing.
            mRecooder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    MyLog.e(extra+"------------->setOnErrorListener"+what);
                    mRecooder.stop();
                    mRecooder.release();
                    mRecooder = null;
                    isRecording = false;
                }
            });

            mRecooder.prepare();
            MyLog.e("------------->prepare ");
            mRecooder.start();
            MyLog.e("------------->start ");
            // isRecording becomes true only after start succeeds; if any step throws, it stays
            // false and stop or cancel will not touch the recorder.
            isRecording = true;
        } catch (Exception e) {
            MyLog.e("------------->"+e);
            e.printStackTrace();
            //录音机尚未 start，只能 reset/release（stop 会抛 IllegalStateException）
            if (mRecooder != null) {
                mRecooder.reset();
                mRecooder.release();
                mRecooder = null;
            }
        }
    }

    public void stopRecord() {
        if (isRecording) {
            try {
                MyLog.e("----stopRecord");
                // Cleared before stopping so a second call, or a call after a failure, skips the
                // block.
                isRecording = false;
                mRecooder.setOnErrorListener(null);
                mRecooder.setPreviewDisplay(null);
                mRecooder.stop();
                mRecooder.reset();
                mRecooder.release();
                mRecooder = null;
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.e("----stopRecord?"+e);
                //stop 失败（如刚开始就停止、尚无录音数据）时也释放录音机和麦克风
                mRecooder.release();
                mRecooder = null;
            }
        }
    }
    public void cancelRecord() {
        if (isRecording) {
            try {
                // Deletes the partial file before stopping the recorder; the rest mirrors
                // stopRecord.
                File recordFile = new File(receivePath+name);
                if (recordFile.exists()) {
                    recordFile.delete();
                }
                isRecording = false;
                mRecooder.setOnErrorListener(null);
                mRecooder.setPreviewDisplay(null);
                mRecooder.stop();
                mRecooder.reset();
                mRecooder.release();
                mRecooder = null;
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.e("----?"+e);
                //同 stopRecord：stop 失败时也释放录音机和麦克风
                mRecooder.release();
                mRecooder = null;
            }
        }
    }

    public boolean isRecording() {
        return this.isRecording;
    }

    /**
     * File.length returns 0 when the file does not exist, for example after cancelRecord.
     */
    public long getAudioSzie() {
        return new File(receivePath+name).length();
    }
}
