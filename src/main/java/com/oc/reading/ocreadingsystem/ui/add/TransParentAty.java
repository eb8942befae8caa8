/*
 * Starts SaveRecordActivity right away with the four extras it was given, then stays registered on
 * EventBus as a music player driven by ChooseMusicEDBOne and ChooseMusicEDBTwo events. Each event
 * may carry a URL to load and a whatDo code that pauses, starts, stops and releases the player, or
 * finishes the activity. ApkConfig.IS_CHOOSE_MUSIC_TRANSPARENT is true from onCreate until
 * onDestroy. onDestroy also unregisters from EventBus and releases any player that is left.
 */
package com.oc.reading.ocreadingsystem.ui.add;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.ChooseMusicEDBOne;
import com.oc.reading.ocreadingsystem.bean.ChooseMusicEDBTwo;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.ui.record.SaveRecordActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransParentAty extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private String musicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_parent_aty);
        ActivityManager.getInstance().addActivity(this);
        Log.e("TransParentAty+++","onCreate");
        // Cleared again in onDestroy, so the flag is true only while this activity exists.
        ApkConfig.IS_CHOOSE_MUSIC_TRANSPARENT=true;
        mediaPlayer=new MediaPlayer();
        //接收选择音乐和播放控制的事件，onDestroy 中注销
        EventBus.getDefault().register(this);
        //跳转到录音页面
        Intent intent=new Intent(TransParentAty.this,SaveRecordActivity.class);
        intent.putExtra("recordId",getIntent().getStringExtra("recordId"));
        // type falls back to 1 when the launching intent did not supply it.
        intent.putExtra("type",getIntent().getIntExtra("type",1));
        intent.putExtra("workId",getIntent().getStringExtra("workId"));
        intent.putExtra("bean", (ContentDatailBean) getIntent().getSerializableExtra("bean"));
        startActivity(intent);


    }

    /**
     * The four extra keys here must match the ones onCreate reads and forwards to
     * SaveRecordActivity.
     */
    public static void actionTransParentAty(Context context, String recordId, int type , String workId, ContentDatailBean bean) {
        Intent intent = new Intent(context,TransParentAty.class);
        intent.putExtra("recordId",recordId);
        intent.putExtra("type",type);
        intent.putExtra("workId",workId);
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }



    /**
     * 选择音乐拿到音乐
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenChooseMusic(ChooseMusicEDBOne chooseMusicOne){
        // One event can carry both a URL and a command. The URL is loaded first, then the switch
        // below runs the command on the same player.
        if (chooseMusicOne.getMusicUrl()!=null){
            musicUrl=chooseMusicOne.getMusicUrl();
            if (mediaPlayer==null){//停止（3106）时已释放
                mediaPlayer=new MediaPlayer();
            }
            try {
                Log.e("进入TransParentAtyOne","获取数据 播放");
                mediaPlayer.reset();//换一首音乐：setDataSource 只能在 idle 状态调用
                mediaPlayer.setDataSource(musicUrl);
                //网络音乐异步准备，不阻塞主线程，准备好后播放
                mediaPlayer.setOnPreparedListener(mp -> mp.start());
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Codes that match no case are ignored, and commands do nothing while the player is null.
        switch (chooseMusicOne.getWhatDo()){
            case 3104:  //暂停
                if (mediaPlayer!=null){
                    mediaPlayer.pause();
                }
                break;

            case 3105:  //开始
                if (mediaPlayer!=null){
                    mediaPlayer.start();
                }
                break;

            case 3106:  //停止
                if (mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    // Setting the field to null marks the player as released, which makes the next
                    // URL event in this handler build a new MediaPlayer.
                    mediaPlayer=null;
                }
                break;
            case 3107:  //关闭页面
                finish();
                break;
        }
    }


    /**
     * 选择音乐拿到音乐
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenChooseMusicTwo(ChooseMusicEDBTwo chooseMusicTwo){
        // Unlike the first handler, this one prepares synchronously on the main thread and does
        // not start playback. Playing starts only when a later 3105 arrives.
        if (chooseMusicTwo.getMusicUrl()!=null){
            Log.e("进入TransParentAtyTwo","googogoggogogo");
            musicUrl=chooseMusicTwo.getMusicUrl();
            try {
                mediaPlayer.setDataSource(musicUrl);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        switch (chooseMusicTwo.getWhatDo()){
            case 3104:  //暂停
                    Log.e("进入TransParentAtyTwo","pause");
                // Here pause is called only while the player is playing, so a pause for a stopped
                // or unstarted track does nothing.
                if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
                break;
            case 3105:  //开始
                if (mediaPlayer!=null){
                    Log.e("进入TransParentAtyTwo","start");
                    mediaPlayer.start();
                }
                break;
            case 3106:  //停止
                if (mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
                Log.e("进入TransParentAtyTwo","stop");
                break;
            case 3107:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("TransParent-----","死亡！！！");
        ApkConfig.IS_CHOOSE_MUSIC_TRANSPARENT = false;
        // Unregistering stops EventBus from delivering music events to a destroyed activity.
        // Releasing the player ends any playback when the activity goes away, for example after a
        // 3107 finish.
        EventBus.getDefault().unregister(this);
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }
}
