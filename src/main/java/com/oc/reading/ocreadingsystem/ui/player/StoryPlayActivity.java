/*
 * Plays a piece of content or a user recording as audio with a rotating circular cover, and offers
 * related actions: collecting, sharing, recording, evaluation analysis, publishing and adding
 * background music. The launch intent's type selects the mode: types 3 and 4 fetch a recording
 * first and then its content, while every other type fetches the content directly. Each fetch
 * result sets the title, duration and collect icon, seeds the shared ApkConfig.playerBeans
 * playlist when it is empty, picks the audio URL and loads the cover, and a successful cover load
 * starts playback. Playlist position, play state and the current content id live in static
 * ApkConfig fields shared with other screens, and AudioPlayer reports progress, start, pause and
 * completion through OnPlayerStateListener callbacks that keep the play icon, seek bar and
 * rotation in step.
 */
package com.oc.reading.ocreadingsystem.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.bean.GetShareLinkBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.SingleRecordBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.dialog.ButtomDialogView;
import com.oc.reading.ocreadingsystem.dialog.Tips2DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.player.AudioPlayer;
import com.oc.reading.ocreadingsystem.player.OnPlayerStateListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideCircleTransform;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.ShareUtls;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.DialogPlayAdapter;
import com.oc.reading.ocreadingsystem.ui.dynamic.PublishDynamicActivity;
import com.oc.reading.ocreadingsystem.ui.record.AnalysisRecordActivity;
import com.oc.reading.ocreadingsystem.ui.record.ChoiceMusicActivity;
import com.oc.reading.ocreadingsystem.ui.record.StartRecordActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 播放页面
 */
public class StoryPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,OnPlayerStateListener{

    /**
     * Kept so that code inside anonymous callbacks can pass the activity to the rotation helpers.
     */
    private Context context = this;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_past_time)
    TextView tvPastTime;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_catalog)
    ImageView ivCatalog;
    @BindView(R.id.iv_choice_music)
    ImageView ivChoiceMusic;
    /**
     * Screen mode. The value 1 is only an initial value, because onCreate replaces it with the
     * intent extra, which defaults to 2. Types 3 and 4 load a recording; type 7 is passed on
     * unchanged to the recording screen.
     */
    private int type=1;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_read)
    TextView tvRead;
    /**
     * Content details from getContent. In types 3 and 4 it is filled by the follow-up request
     * after the recording loads, or built locally from the recording when that request is refused.
     */
    private ContentDatailBean bean;
    //音频播放
    private AudioPlayer player;
    //是否自动播放
    private boolean needPlay=true;
    /**
     * Elapsed playback in whole seconds, updated on each progress callback.
     */
    private long time=0;
    private ButtomDialogView buttomDialog;
    private String id;//作品或者录音的ID
    /**
     * Recording details, set only in types 3 and 4. The analysis, publish and fallback-detail
     * paths return or skip while it is still null.
     */
    private SingleRecordBean singleRecordBean;
    private GetShareLinkBean shareBean;
    private Utils utils;
    /**
     * Optional extra from the launcher. Its presence decides which type the recording screen is
     * opened with.
     */
    private String workId;

    /**
     * The setup order matters: the player and its listener must exist before initView starts
     * requests whose results call setAudioUrl. The broadcast receiver registered last is
     * unregistered in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_story);
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("id");
        type=getIntent().getIntExtra("type",2);
        workId=getIntent().getStringExtra("workId");
        MyLog.e("进入StoryPlayActivity的Type",type+"");
        // Registers the screen with the app-wide activity stack.
        ActivityManager.getInstance().addActivity(this);
        initPlayer();
        initView();
        initButtomDialog();
        registerBroadcast();
    }

    /**
     * Listens for app-wide actions: a content refresh replays the current playlist entry, and a
     * successful post or homework submission closes this screen.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.oc.reading.ocreadingsystem.refresh_content");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver,intentFilter);
    }

    /**
     * Creates the AudioPlayer with this screen as its state listener, so all play, pause, progress
     * and completion events come back to the callbacks below.
     */
    private void initPlayer() {
        player=new AudioPlayer(this);
        seekbar.setOnSeekBarChangeListener(this);
        player.setStateListener(this);
        utils=new Utils();
    }
    /**
     * Adjusts the visible controls for the mode and starts the first network request. Type 3 turns
     * the read button into evaluation analysis and hides collect, share, catalog and replay. Type
     * 4 turns it into publish and shows the analysis button.
     */
    private void initView() {

        if(type==3){
            tvRead.setText("测评解析");
            ivCollect.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            ivCatalog.setVisibility(View.INVISIBLE);
            ivRefresh.setVisibility(View.INVISIBLE);
            getSingleRecord();
        }else if(type==4) {
            tvRead.setText("发布");
            ivShare.setVisibility(View.GONE);
            ivAnalysis.setVisibility(View.VISIBLE);
            ivCollect.setVisibility(View.GONE);
            getSingleRecord();
        }else{
            getDetail(id);
        }
    }


    /**
     * Single click dispatcher for all bound controls. Several branches stop audio and pause the
     * rotation first, so the cover and icon stay consistent with the player.
     */
    @OnClick({R.id.iv_last,R.id.iv_cover, R.id.iv_collect, R.id.iv_next,
            R.id.iv_refresh,R.id.iv_play,R.id.iv_catalog,R.id.iv_share,R.id.iv_save,
            R.id.tv_read,R.id.iv_left,R.id.iv_choice_music,R.id.iv_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_catalog:
                // The catalog sheet opens only when the shared playlist has at least one entry.
                if(ApkConfig.playerBeans!=null&&ApkConfig.playerBeans.size()>0){
                    showButtomDialog();
                }
                break;
            case R.id.iv_choice_music:
                player.stopAudio();
                Intent intent=new Intent(StoryPlayActivity.this,ChoiceMusicActivity.class);
                // Sends back the positions the music chooser returned last time (-1 before any
                // choice). Request code 1 is the one onActivityResult checks.
                intent.putExtra("hotPosition",hotPosition);
                intent.putExtra("recommendPosition",recommendPosition);
                startActivityForResult(intent,1);
                break;
            case R.id.iv_analysis:
                // The analysis screen needs the recording's total grade, so the click is ignored
                // until the recording has loaded.
                if(singleRecordBean==null){
                    return;
                }
                player.stopAudio();
                Intent intent2=new Intent(StoryPlayActivity.this,AnalysisRecordActivity.class);
                intent2.putExtra("recordId",id);
                intent2.putExtra("type",200);
                intent2.putExtra("totalGrade",String.valueOf(singleRecordBean.getResult().getTotalGrade()));
                startActivity(intent2);
                break;
            case R.id.iv_last:
                // A playlist of zero or one entry has no previous item. Otherwise the current
                // entry loses its playing flag and the index steps back. For example, from index 0
                // it becomes -1, shows the toast and is restored to 0.
                if(ApkConfig.playerBeans==null||ApkConfig.playerBeans.size()<=1){
                    showToast("前面没有了");
                    return;
                }
                ApkConfig.playerBeans.get(ApkConfig.playIndex).setPlaying
                        (false);
                ApkConfig.playIndex--;
                if(ApkConfig.playIndex<0){
                    showToast("前面没有了");
                    ApkConfig.playIndex++;
                    return;
                }
                playerArticle();
                break;
            case R.id.iv_save:
                // musicId stays empty until a background track is picked in the music chooser, so
                // saving does nothing before that.
                if(!TextUtils.isEmpty(musicId)){
                    saveMusic();
                }
                break;
            // Leaving to another screen: audio stops, the cover rotation pauses and the shared
            // play flag is cleared before the mode decides where to go.
            case R.id.tv_read:
                player.stopAudio();
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                    Utils.pauseAnimation();
                }else {
                    ivCover.clearAnimation();
                }
                ivPlay.setImageResource(R.mipmap.play_icon_paused);
                ApkConfig.isPlaying=false;
                // Evaluation mode opens the same analysis screen as the analysis button, with the
                // record id and total grade.
                if(type==3&&!TextUtils.isEmpty(id)){
                    if(singleRecordBean==null){
                        return;
                    }
                    Intent intent3=new Intent(StoryPlayActivity.this,AnalysisRecordActivity.class);
                    intent3.putExtra("recordId",id);
                    intent3.putExtra("type",200);
                    intent3.putExtra("totalGrade",String.valueOf(singleRecordBean.getResult().getTotalGrade()));
                    startActivity(intent3);
                }else if(type==4){
                    if(singleRecordBean!=null){
                        Intent intent4=new Intent(StoryPlayActivity.this,PublishDynamicActivity.class);
                        intent4.putExtra("title",singleRecordBean.getResult().getTitle());
                        intent4.putExtra("imageUrl",singleRecordBean.getResult().getImageUrl());
                        intent4.putExtra("recordId",singleRecordBean.getResult().getId());
                        startActivity(intent4);
                    }
                }else{
                    if(bean!=null){
                        Intent intent1 = new Intent(this, StartRecordActivity.class);
                        // Type 7 is forwarded as is. Otherwise a workId switches the recording
                        // screen to type 4 and passes the id along; without one it opens as type
                        // 5.
                        if(type==7){
                            intent1.putExtra("type",type);
                        }else{
                            if(TextUtils.isEmpty(workId)){
                                intent1.putExtra("type",5);
                            }else {
                                intent1.putExtra("type",4);
                                intent1.putExtra("workId",workId);
                            }


                        }

                        intent1.putExtra("id", id);
                        startActivity(intent1);
                    }
                }

                break;
            // Pauses playback and rotation before fetching the share link, so audio does not
            // continue while the share board is open.
            case R.id.iv_share:
                player.stopAudio();
                ivPlay.setImageResource(R.mipmap.play_icon_paused);
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
                    Utils.pauseAnimation();
                }else {
                    ivCover.clearAnimation();
                }

                 getShareLink();
                break;
            case R.id.iv_cover:
                // Opens the full text view with the loaded content bean. Nothing happens until
                // details, or the fallback bean, exist.
                if(bean!=null){
                    MyLog.e("打印这个bean诗歌"+bean.getResult().getList().get(0).getAnalysis());
                    Intent intent1=new Intent(StoryPlayActivity.this,PlayerContentActivity.class);
                    intent1.putExtra("bean",bean);
                    startActivity(intent1);
                }

                break;
            case R.id.iv_play:
                // Rotation only starts when the shared flag says nothing is playing. On KitKat and
                // later the shared Utils animator is created on first use and resumed afterwards;
                // older versions use a plain rotate animation.
                if(!ApkConfig.isPlaying) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (Utils.animator == null) {
                            utils.initAnimation(context, ivCover);
                            utils.startAnimation();
                        } else {
                            utils.resumeAnimation();
                        }
                    }else{
                        Utils.rotateAnimation(StoryPlayActivity.this,ivCover);
                    }
                }

                // Called in both states; any toggling between play and pause is left to
                // AudioPlayer.
                player.playAudio();
                break;
            case R.id.iv_refresh:
                // Replays from the start: stops audio, pauses rotation, resets the seek bar and
                // elapsed label, then starts playing again.
                player.stopAudio();
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                    Utils.pauseAnimation();
                }else {
                    ivCover.clearAnimation();
                }
                seekbar.setProgress(0);
                tvPastTime.setText("00:00");
                player.playAudio();
                break;
            case R.id.iv_collect:
                // Sends collect operation 2 for the current content. The result comes back through
                // setResult with action 2, which flips the icon.
                if(bean==null){
                    return;
                }
                addContentOperation(bean.getResult().getId(), 2);
                break;
            case R.id.iv_next:
                // Mirror of the previous-item logic. For example, at the last index of a 3-entry
                // list the index becomes 3, equals the size, shows the toast and is restored to 2.
                if(ApkConfig.playerBeans==null||ApkConfig.playerBeans.size()<=1){
                    showToast(R.string.tips_no_next);
                    return;
                }
                ApkConfig.playerBeans.get(ApkConfig.playIndex).setPlaying
                        (false);
               ApkConfig.playIndex++;
                if(ApkConfig.playIndex>=ApkConfig.playerBeans.size()){
                    showToast(R.string.tips_no_next);
                    ApkConfig.playIndex--;
                    return;
                }
                playerArticle();
                break;
        }
    }
    /**
     * Requests a share link (type 4) for the current id and, on success, opens the share board
     * with a web link built from the returned domain plus path, title, thumbnail image and
     * description.
     */
    private void getShareLink() {
        Map<String,String>map=new HashMap<>();
        map.put("type","4");
        // Only the part before the first dot is sent as the id. For example, "42.5" becomes "42";
        // an id without a dot is sent unchanged.
        if(id.contains(".")){
            map.put("id",id.substring(0,id.indexOf(".")));
        }else{
            map.put("id",id);
        }

        OkHttpManager.getInstance().getRequest(this, "http://www.app-server.example:8090/v1.0/ktnw/share/getShareLink", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                super.onSuccess(call, response, json);
                MyLog.e("--shareLink--"+json);
                shareBean=GsonBean.getInstance(GetShareLinkBean.class,json);
                // The shared URL is the returned domain and link concatenated directly, so the
                // server's values must join into one address.
                UMWeb web=new UMWeb(shareBean.getResult().getDomain()+shareBean.getResult().getLink());
                UMImage umImage=new UMImage(StoryPlayActivity.this,shareBean.getResult().getShareImageUrl());
                web.setTitle(shareBean.getResult().getTitle());//标题
                web.setThumb(umImage);  //缩略图
                web.setDescription(shareBean.getResult().getDescription());//描述
                // The share board also receives the dot-stripped id, matching the id sent in the
                // request.
                ShareUtls.showShareBroad(StoryPlayActivity.this,
                                        null,null,web,"链接",
                                        id.contains(".")?id.substring(0,id.indexOf(".")) :id,"范文");

            }

            @Override
            protected void onEror(Call call, int errorNum, Exception e) {

            }
        });
    }

    /**
     * 保存音乐
     */
    private String musicId="";
    /**
     * Track URL returned by the music chooser; it is only stored here.
     */
    private String musiceUrl;
    /**
     * Attaches the chosen background track, musicId, to the recording with this id. Success shows
     * the saved-recording notice.
     */
    private void saveMusic() {
        Map<String,String>map=new HashMap<>();
        map.put("recordId",id);
        map.put("contentId",musicId);
        OkHttpManager.getInstance().postRequest(this, "http://www.app-server.example:8090/v1.0/ktnw/record/recordAddBgMusic", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                dealMusic(json);
            }

            @Override
            protected void onEror(Call call, int errorNum, Exception e) {

            }
        });
    }

    /**
     * The response body is not read; any success response shows the notice.
     */
    private void dealMusic(String json) {
        showRecordTips();

    }
    private Tips2DialogFragment recordDialog;
    /**
     * One-button notice saying the recording is saved in the user's recording list. Its click
     * handlers do nothing, so it only informs.
     */
    private void showRecordTips() {
        recordDialog = Tips2DialogFragment.getInstance();
        recordDialog.setTitle("保存成功");
        recordDialog.setContentText("录音已经保存在“我的录音”列表里，\n可随时查看");
        recordDialog.setRightText("我知道了");
        recordDialog.setOnTipsClick(new TipsDialogClickListener() {
            @Override
            public void onTipsLeftClick() {
            }

            @Override
            public void onTipsRightClick() {
            }

        });
        recordDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Last selections in the music chooser, kept so it can reopen on the same items; -1 means none
     * yet.
     */
    private int hotPosition=-1;
    private int recommendPosition=-1;
    /**
     * Only request code 1 with RESULT_OK is handled. It stores the chooser's positions, the track
     * id used by saving and the track URL.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1&&resultCode==RESULT_OK){
            hotPosition=data.getIntExtra("hotPosition",-1);
            recommendPosition=data.getIntExtra("recommendPosition",-1);
            musicId=data.getStringExtra("id");
            musiceUrl=data.getStringExtra("musicUrl");
        }
    }
    /**
     * Base-class hook for operation results. Action 2 is the collect operation sent by the collect
     * button: it flips isCollection between 0 and 1 on the bean and swaps the icon to match.
     */
    @Override
    protected void setResult(String result, int action) {
        super.setResult(result, action);
        if(action==2){
            if(bean.getResult().getIsCollection()==1){
                bean.getResult().setIsCollection(0);
                ivCollect.setImageResource(R.mipmap.play_btn_collect_nor);
            }else{
                bean.getResult().setIsCollection(1);
                ivCollect.setImageResource(R.mipmap.play_btn_collect_active);
            }
        }
    }



    /**
     * Loads the recording for the current id (types 3 and 4). A refusal shows the server's
     * message.
     */
    private void getSingleRecord() {
        Map<String,String>map=new HashMap<>();
        map.put("recordId",id);
        OkHttpManager.getInstance().getRequest(this, "http://www.app-server.example:8090/v1.0/ktnw/record/getRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
             MyLog.e("-取文章详情->"+json);
                dealSingleRecord(json);
            }

            @Override
            protected void onDefeated(Call call, String errorMsg, String errorCode) {
                showToast(errorMsg);
            }

            @Override
            protected void onEror(Call call, int errorNum, Exception e) {

            }
        });
    }

    @BindView(R.id.iv_analysis)
    ImageView ivAnalysis;
    /**
     * Parses the recording, then immediately requests its content details so the bean used by the
     * text and record actions exists. Title, duration and collect state come from the recording,
     * since dealDetail stops early in these modes.
     */
    private void dealSingleRecord(String json) {
         singleRecordBean=GsonBean.getInstance(SingleRecordBean.class,json);
        getDetail(singleRecordBean.getResult().getContentId());
        tvTitle.setText(singleRecordBean.getResult().getTitle());
        tvTime.setText(DateUtils.getMinute(singleRecordBean.getResult().getTimeLength()));
        if(singleRecordBean.getResult().getIsCollection()==0){
            ivCollect.setImageResource(R.mipmap.play_btn_collect_nor);
        }else{
            ivCollect.setImageResource(R.mipmap.play_btn_collect_active);
        }
        //构造播放列表
        if(ApkConfig.playerBeans==null||ApkConfig.playerBeans.size()==0){
            // Seeds a one-entry playlist from the recording when none exists, using the first
            // voice entry for title and author, and selects index 0. playAdapter must already
            // exist; initButtomDialog creates it in onCreate.
            ApkConfig.playerBeans=new ArrayList<>();
            PlayerBean playerBean = new PlayerBean();
            playerBean.setAudioLength(singleRecordBean.getResult().getTimeLength());
            playerBean.setIamgeUrl(singleRecordBean.getResult().getImageUrl());
            playerBean.setTitle(singleRecordBean.getResult().getVoiceList().get(0).getTitle());
            playerBean.setUrl(singleRecordBean.getResult().getAudioUrl());
            playerBean.setAuthor(singleRecordBean.getResult().getVoiceList().get(0).getAuthor());
            playerBean.setArticleId(singleRecordBean.getResult().getId());
            playerBean.setPlaying(true);
            ApkConfig.playerBeans.add(playerBean);
            playAdapter.notifyDataSetChanged();
            ApkConfig.playIndex=0;
        }

        // A new id gets the recording's audio URL, if auto-play is on, and is marked as current
        // and playing in ApkConfig. The same id as the current content reuses the URL already held
        // in ApkConfig.audioUrl.
        if(!id.equals(ApkConfig.contentId)){
            if(needPlay){
                ivPlay.setImageResource(R.mipmap.play_icon_play);
                player.setAudioUrl(singleRecordBean.getResult().getAudioUrl());
            }
            ApkConfig.isDynamic=false;
            ApkConfig.isPlaying=true;
            ApkConfig.contentId=id;
        }else{
            player.setAudioUrl(ApkConfig.audioUrl);
        }


        // Loads the cover cropped to a circle. Playback starts only in onResourceReady, so a
        // failed image load leaves the audio unstarted; returning false lets Glide still set the
        // image or error state.
        Glide.with(this)
                .load(singleRecordBean.getResult().getImageUrl())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        player.playAudio();
                        return false;
                    }
                })
                .transform(new CenterCrop(this), new GlideCircleTransform(this))
                .into(ivCover);
    }
    /*动态播放文章*/
    private void playerArticle() {
        // Switches to the playlist entry at ApkConfig.playIndex. Callers must already have moved
        // the index and cleared the old entry's playing flag.
        id= ApkConfig.playerBeans.get(ApkConfig.playIndex).getArticleId();
        // Stops any current audio and clears the rotation completely, so the next item starts its
        // animation fresh instead of resuming the old one.
        if(ApkConfig.isPlaying){//关掉之前播放的音频
            player.stopAudio();
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                Utils.clearAnimation();
            }else {
                ivCover.clearAnimation();
            }

        }
        // Marks the new entry as playing and refreshes the catalog list so its highlight moves.
        ApkConfig.playerBeans.get(ApkConfig.playIndex).setPlaying(true);
        playAdapter.notifyDataSetChanged();
        // In recording mode entries are recordings and need the record request; otherwise the
        // entry's id is a content id.
        if(type==4){
            getSingleRecord();
        }else{
            getDetail(id);
        }

    }

    /**
     * 显示目录
     */
    private DialogPlayAdapter playAdapter;
    /**
     * Builds the catalog sheet once. Its list shows ApkConfig.playerBeans, and picking a row
     * closes the sheet, clears the old entry's playing flag, moves playIndex to that row and plays
     * it.
     */
    private void initButtomDialog() {
        if(buttomDialog==null){
            View convertView=View.inflate(this,R.layout.dialog_play_list,null);
            buttomDialog=new ButtomDialogView(this,convertView,true,true);
            TextView tvTitle=convertView.findViewById(R.id.tv_title);
            // In recording mode the catalog lists the user's recordings, so its heading changes.
            if(type==4){
                tvTitle.setText("我的录音列表");
            }
            RecyclerView rvPlayList=convertView.findViewById(R.id.rv_play);
            rvPlayList.setLayoutManager(new LinearLayoutManager(this));
            playAdapter=new DialogPlayAdapter(this, new DialogPlayAdapter.OnPlayerClickListener() {
                @Override
                public void click(int position) {
                    buttomDialog.dismiss();
                    ApkConfig.playerBeans.get(ApkConfig.playIndex).setPlaying(false);
                    ApkConfig.playIndex=position;
                    playerArticle();
                }
            });
            rvPlayList.setAdapter(playAdapter);
            convertView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttomDialog.dismiss();
                }
            });
        }
    }
    /**
     * Toggles the catalog sheet between shown and hidden.
     */
    private void showButtomDialog(){

        if(buttomDialog.isShowing()){
            buttomDialog.dismiss();
        }else{
            buttomDialog.show();
        }
    }
    /**
     * 获取详情
     * @param id
     */
    private void getDetail(String id) {
        // Requests content details. As with sharing, only the part before the first dot is sent as
        // contentId, for example "42.5" becomes "42".
        Map<String,String>map=new HashMap<>();
        if(id.contains(".")){
            map.put("contentId",id.substring(0,id.indexOf(".")));
        }else{
            map.put("contentId",id);
        }
        OkHttpManager.getInstance().getRequest(this, "http://www.app-server.example:8090/v1.0/ktnw/content/getContent", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("-------文章详情getCount------>"+json);
                dealDetail(json);
            }

            @Override
            protected void onDefeated(Call call, String errorMsg, String errorCode) {
                // When the server refuses the request in a recording mode, a minimal bean is built
                // from the recording's first voice entry (text used as both paragraph and content,
                // empty analysis). This lets the cover click still open the text view.
                if(singleRecordBean!=null){
                   MyLog.e("进入默认工序---文章详情");
                    bean=new ContentDatailBean();
                    ContentDatailBean.ResultBean resultBean=new ContentDatailBean.ResultBean();
                    List<ContentDatailBean.ListBean> list=new ArrayList<>();
                    ContentDatailBean.ListBean listBean=new ContentDatailBean.ListBean();
                    listBean.setParagraph(singleRecordBean.getResult().getVoiceList().get(0).getContent());
                    listBean.setTitle(singleRecordBean.getResult().getVoiceList().get(0).getTitle());
                    listBean.setContent(singleRecordBean.getResult().getVoiceList().get(0).getContent());
                    listBean.setAnalysis("");
                    list.add(listBean);
                    resultBean.setList(list);
                    bean.setResult(resultBean);
                    Log.e("打印这里的bean:::",bean.getResult().getList().get(0).getParagraph());
                }
            }

            @Override
            protected void onEror(Call call, int errorNum, Exception e) {

            }
        });
    }

    /**
     * Stores the bean in every mode. Types 3 and 4 stop here because their title, duration,
     * playlist and audio were already set from the recording.
     */
    private void dealDetail(String json) {
       this.bean=GsonBean.getInstance(ContentDatailBean.class,json);
        if(type==3||type==4){
            return;
        }
        tvTitle.setText(bean.getResult().getName());
        tvTime.setText(DateUtils.getMinute(bean.getResult().getTimeLength()));
        if(bean.getResult().getIsCollection()==0){
                ivCollect.setImageResource(R.mipmap.play_btn_collect_nor);
        }else{
                ivCollect.setImageResource(R.mipmap.play_btn_collect_active);
        }

        // Seeds a one-entry playlist from the content when none exists and selects it, mirroring
        // the recording path.
        if(ApkConfig.playerBeans==null||ApkConfig.playerBeans.size()==0){
            ApkConfig.playerBeans=new ArrayList<>();
            PlayerBean playerBean=new PlayerBean();
            playerBean.setAudioLength(bean.getResult().getTimeLength());
            playerBean.setIamgeUrl(bean.getResult().getImageUrl());
            playerBean.setTitle(bean.getResult().getList().get(0).getTitle());
            playerBean.setUrl(bean.getResult().getAudioUrl());
            playerBean.setAuthor(bean.getResult().getList().get(0).getAuthor());
            playerBean.setArticleId(bean.getResult().getId());
            playerBean.setPlaying(true);
            ApkConfig.playerBeans.add(playerBean);
            playAdapter.notifyDataSetChanged();
            ApkConfig.playIndex=0;
        }

        // For new content with auto-play on, the top-level audio URL is preferred. Otherwise the
        // list is scanned and the last non-empty entry wins: for entries with URLs a, empty and c,
        // the result is c. If none exist the URL stays empty.
        if(!id.equals(ApkConfig.contentId)){
            if(needPlay){
                String url="";
                if(!TextUtils.isEmpty(bean.getResult().getAudioUrl())){
                    url=bean.getResult().getAudioUrl();
                }else{
                    for (int i = 0; i < bean.getResult().getList().size(); i++) {
                        if(!TextUtils.isEmpty(bean.getResult().getList().get(i).getAudioUrl())){
                            url=bean.getResult().getList().get(i).getAudioUrl();
                        }
                    }
                }
                player.setAudioUrl(url);
            }
            ApkConfig.isDynamic=false;
            ApkConfig.isPlaying=true;
            ApkConfig.contentId=id;
        }else{
            // Content that is already current reuses the URL stored in ApkConfig, so the same
            // audio continues rather than being looked up again.
            player.setAudioUrl(ApkConfig.audioUrl);
        }

        // As in the recording path, the cover load's success callback is what starts playback.
        Glide.with(this)
                .load(bean.getResult().getImageUrl())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        player.playAudio();
                        return false;
                    }
                })
                .transform(new CenterCrop(this), new GlideCircleTransform(this))
                .into(ivCover);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Playback finished: pauses the rotation if it exists, clears both play flags and resets the
     * icon, seek bar and elapsed label to zero.
     */
    @Override
    public void onComplete() {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            if (Utils.animator != null) {
                Utils.pauseAnimation();
            }
        }else {
            ivCover.clearAnimation();
        }

        isPlayingTest=false;
        ApkConfig.isPlaying=false;
        ivPlay.setImageResource(R.mipmap.play_icon_paused);
        seekbar.setProgress(0);
        tvPastTime.setText("00:00");
    }

    /**
     * progress goes straight to the seek bar and currentPosition is in milliseconds. For example,
     * 65000 stores time 65 and shows the text DateUtils.getMinute gives for it. The play icon is
     * set on every tick.
     */
    @Override
    public void onProgressChange(int progress, int currentPosition) {
        seekbar.setProgress(progress);
        time=currentPosition/1000;
        tvPastTime.setText(DateUtils.getMinute(currentPosition));
        ivPlay.setImageResource(R.mipmap.play_icon_play);
    }
/**
 * Local play flag, set on start and cleared on pause and completion.
 */
private    boolean isPlayingTest =false;
    /**
     * Shows the playing icon and starts the rotation on first use or resumes it afterwards; before
     * KitKat it starts a rotate animation instead.
     */
    @Override
    public void onPlayerStarted() {
        isPlayingTest=true;
        if(isFirstCome){
            isFirstCome=false;
        }
        MyLog.e("开始播放？？？","onPlayerStarted-------");
        ivPlay.setImageResource(R.mipmap.play_icon_play);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            if (Utils.animator == null) {
                utils.initAnimation(context, ivCover);
                utils.startAnimation();
            } else {
                utils.resumeAnimation();
            }
        }else{
            Utils.rotateAnimation(StoryPlayActivity.this,ivCover);
        }

    }
    /**
     * Cleared on the first start callback.
     */
    private boolean isFirstCome=true;


    /**
     * Clears both play flags, pauses the rotation if it exists and shows the paused icon.
     */
    @Override
    public void onPlayerPaused() {
        isPlayingTest=false;
        ApkConfig.isPlaying=false;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            if (Utils.animator != null) {
                Utils.pauseAnimation();
            }
        }else {
            ivCover.clearAnimation();
        }
        ivPlay.setImageResource(R.mipmap.play_icon_paused);
    }

    @Override
    public void onPlayerChange() {

    }

    /**
     * Records this screen's type in ApkConfig.playType, stops and releases the player, fully
     * clears the rotation, clears the shared play flag and unregisters the receiver added in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApkConfig.playType = type;
        player.stopAudio();
        player.destroy(this);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            if (Utils.animator != null) {
                Utils.clearAnimation();
            }
        }else {
            ivCover.clearAnimation();
        }
        ApkConfig.isPlaying=false;
        unregisterReceiver(broadcastReceiver);
    }
    /**
     * A content refresh reads needPlay, default true, so a sender can reload the current playlist
     * entry without setting its audio URL. A successful post or homework submission finishes this
     * screen.
     */
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if("com.oc.reading.ocreadingsystem.refresh_content".equals(action)){
                needPlay=intent.getBooleanExtra("needPlay",true);
                playerArticle();
            }else if("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)||"com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)){
                finish();
            }
        }
    };
}
