/*
 * Shows one recorded reading as a playback screen: it fetches the record by id, fills the title,
 * counters and author details, and plays its audio while the cover image rotates. onResume calls
 * getDetail each time the screen comes back, and dealDetail then chains getContent and
 * getUserInfo, which both read the record bean and so must run after it is set. Playlist position
 * and playing state live in static ApkConfig fields shared with other screens; next, previous, the
 * list dialog and the refresh broadcast all move playback through playerArticle. Player callbacks
 * keep the play icon, seek bar and cover animation in step, while the like, collect, follow,
 * comment, forward and read buttons act on the loaded record.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.oc.reading.ocreadingsystem.bean.StudentBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.dialog.ButtomDialogView;
import com.oc.reading.ocreadingsystem.player.AudioPlayer;
import com.oc.reading.ocreadingsystem.player.OnPlayerStateListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideCircleTransform;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.ShareUtls;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.DialogPlayAdapter;
import com.oc.reading.ocreadingsystem.ui.dynamic.CommentActivity;
import com.oc.reading.ocreadingsystem.ui.record.StartRecordActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Listens to its own seek bar and to AudioPlayer state changes; the three seek bar callbacks are
 * empty, so dragging the bar does not move playback in this code.
 */
public class PlayDynamicActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnPlayerStateListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_past_time)
    TextView tvPastTime;

    @BindView(R.id.four_btn_LL)
    LinearLayout fourBtnLL;
    /**
     * Record id taken from the intent; playerArticle overwrites it with the article id of the
     * selected playlist entry, and getDetail sends only the part before the first dot.
     */
    private String id;
    private String authorName;
    /**
     * Screen mode from the intent, default 1: mode 1 relabels the read button and can hide it when
     * the record's content id is "0", and mode 4 retitles the playlist dialog.
     */
    private int type = 1;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_forward)
    TextView tvForward;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.tv_read)
    TextView tvRead;
    private AudioPlayer player;
    /**
     * Taken from the refresh broadcast; when false, dealDetail still marks a newly loaded record
     * as current but does not give its audio url to the player.
     */
    private boolean needPlay = true;
    private Utils utils;
    private DialogPlayAdapter playAdapter;
    private ButtomDialogView buttomDialog;
    private GetShareLinkBean shareBean;
    /**
     * Set only by dealContent; it stays null, and the cover click does nothing, until a getContent
     * request succeeds.
     */
    private ContentDatailBean contentBean;
    /**
     * Last record parsed by dealDetail; click handlers check it for null because it is only filled
     * after the first getDetail response.
     */
    private SingleRecordBean bean;
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_dynamic_detail);
        // Binding must follow setContentView so the annotated views exist before initPlayer
        // attaches the seek bar listener.
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        // Falls back to mode 1 when the intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 1);

        ActivityManager.getInstance().addActivity(this);

        // initButtomDialog must create the adapter before any getDetail response, since dealDetail
        // and playerArticle call notifyDataSetChanged on it; the first request is sent from
        // onResume, which runs after onCreate, so this order holds.
        initPlayer();
        initView();
        initButtomDialog();
        registerBroadcast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the record on every return to the screen, so counters and follow state are
        // reloaded after another screen that was opened over this one closes.
        getDetail();
    }

    /**
     * The refresh action switches playback to the entry at ApkConfig.playIndex using the needPlay
     * extra, default true; any of the three success actions closes this screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.oc.reading.ocreadingsystem.refresh_content".equals(action)) {
                needPlay = intent.getBooleanExtra("needPlay", true);
                playerArticle();
            } else if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action) || "com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)
                    || "com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)) {
                finish();
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver stays active for the
     * activity's whole life, including while other screens cover it.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oc.reading.ocreadingsystem.refresh_content");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver, intentFilter);

    }

    private void initPlayer() {
        // The activity is passed as the player's context, and the listener set below routes its
        // start, pause, progress and completion events back here.
        player = new AudioPlayer(this);
        seekbar.setOnSeekBarChangeListener(this);
        player.setStateListener(this);
        utils = new Utils();
    }

    private void initView() {
        // Only mode 1 changes the label; other modes keep the text from the layout.
        if (type == 1) {
            tvRead.setText("我也要读");
        }
    }


    /**
     * Dispatches every bound click; the handlers that need the record return early while bean is
     * null, which is the case until the first getDetail response arrives.
     */
    @OnClick({R.id.four_btn_LL, R.id.iv_catalog, R.id.iv_next, R.id.iv_last, R.id.tv_zan, R.id.tv_collect,
            R.id.tv_comment, R.id.tv_follow, R.id.tv_forward, R.id.tv_read, R.id.iv_refresh, R.id.iv_left,
            R.id.iv_play, R.id.iv_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                if (contentBean != null) {
                    Intent intent = new Intent(this, PlayerContentActivity.class);
                    intent.putExtra("bean", contentBean);
                    startActivity(intent);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_play:
                // The rotation is started only when ApkConfig.isPlaying is false. On KitKat and
                // later the animator is created on first use and resumed after that; on older
                // versions a view rotation is applied instead. playAudio is called in either case.
                if (!ApkConfig.isPlaying) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (utils.animator == null) {
                            utils.initAnimation(context, ivCover);
                            utils.startAnimation();
                        } else {
                            utils.resumeAnimation();
                        }
                    } else {
                        utils.rotateAnimation(this, ivCover);
                    }
                }
                player.playAudio();
                break;
            case R.id.iv_catalog:
                // The dialog opens only when the shared playlist has at least one entry.
                if (ApkConfig.playerBeans != null && ApkConfig.playerBeans.size() > 0) {
                    showButtomDialog();
                }
                break;
            case R.id.iv_next:
                // Needs at least two entries. The current entry is unmarked, then the index
                // advances; if it passes the end it is moved back and a toast is shown. Example:
                // with three entries at index 2, the index becomes 3, 3 >= 3, so it returns to 2
                // and nothing is loaded.
                if (ApkConfig.playerBeans != null && ApkConfig.playerBeans.size() > 1) {
                    ApkConfig.playerBeans.get(ApkConfig.playIndex).setPlaying(false);
                    ApkConfig.playIndex++;
                    if (ApkConfig.playIndex >= ApkConfig.playerBeans.size()) {
                        showToast(R.string.tips_no_next);
                        ApkConfig.playIndex--;
                        return;
                    }
                    playerArticle();
                } else {
                    showToast(R.string.tips_no_next);
                }
                break;
            case R.id.iv_last:
                // Mirror of next: from index 0 the index goes to -1, is restored to 0 and a toast
                // is shown instead of loading.
                if (ApkConfig.playerBeans != null && ApkConfig.playerBeans.size() > 1) {
                    ApkConfig.playerBeans.get(ApkConfig.playIndex).setPlaying(false);
                    ApkConfig.playIndex--;
                    if (ApkConfig.playIndex < 0) {
                        showToast("前面没有了");
                        ApkConfig.playIndex++;
                        return;
                    }
                    playerArticle();
                } else {
                    showToast("前面没有了");
                }
                break;
            case R.id.tv_zan:
                if (bean == null) {
                    return;
                }
                // Uses code 1, the value setResult handles as the like toggle; code 2 below
                // matches its collect toggle.
                addRecordOperation(bean.getResult().getId(), 1);
                break;
            case R.id.tv_collect:
                if (bean == null) {
                    return;
                }
                addRecordOperation(bean.getResult().getId(), 2);
                break;
            case R.id.tv_forward:
                if (bean == null) {
                    return;
                }
                // Playback and rotation stop and the icon switches to paused before the share
                // request, so the share board opens over a paused screen.
                player.stopAudio();
                ivPlay.setImageResource(R.mipmap.play_icon_paused);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    utils.pauseAnimation();
                } else {
                    ivCover.clearAnimation();
                }
                getShareLink();
                break;
            case R.id.iv_refresh:
                // Restarts from the beginning: stop, reset the bar and time text to zero, then
                // play again.
                player.stopAudio();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    utils.pauseAnimation();
                } else {
                    ivCover.clearAnimation();
                }
                seekbar.setProgress(0);
                tvPastTime.setText("00:00");
                player.playAudio();
                break;
            case R.id.tv_comment:
                if (bean == null) {
                    return;
                }
                // Same pause sequence as forward, then the comment screen receives the record id,
                // title, image and the author name loaded by getUserInfo.
                player.stopAudio();
                ivPlay.setImageResource(R.mipmap.play_icon_paused);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    utils.pauseAnimation();
                } else {
                    ivCover.clearAnimation();
                }
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("recordId", bean.getResult().getId());
                intent.putExtra("title", bean.getResult().getTitle());
                intent.putExtra("imageUrl", bean.getResult().getImageUrl());
                intent.putExtra("author", authorName);
                startActivity(intent);
                break;
            case R.id.tv_read:
                // Playback stops even when bean is null; only the launch of the recording screen
                // depends on the record being loaded.
                player.stopAudio();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    utils.pauseAnimation();
                } else {
                    ivCover.clearAnimation();
                }
                if (bean != null) {
                    Intent recordIntent = new Intent(this, StartRecordActivity.class);
                    recordIntent.putExtra("type", 3);//我想要读
                    // The content id is converted with String.valueOf before being sent as the
                    // "id" extra.
                    recordIntent.putExtra("id", String.valueOf(bean.getResult().getContentId()));
                    startActivity(recordIntent);
                }
                break;
            case R.id.tv_follow:
                if (bean == null) {
                    return;
                }
                // The follow target is the record's owner, and the text view is passed along with
                // the id.
                addFollow(bean.getResult().getUserId(), tvFollow);
                break;
        }
    }

    /**
     * Requests a share link with type "2" and the record id, then builds a web share from the
     * result's domain and link, title, description and image, and opens the share board. Errors
     * are ignored, so nothing is shown to the user when the request fails.
     */
    private void getShareLink() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("id", bean.getResult().getId());
        OkHttpManager.getInstance().getRequest(this, "http://api.reading.example:8090/v1.0/ktnw/share/getShareLink", params, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                super.onSuccess(call, response, result);
                MyLog.e("getShare type 2 ::" + result);
                shareBean = GsonBean.getInstance(GetShareLinkBean.class, result);
                // The full address is the domain and link joined directly, with no separator
                // added.
                UMWeb web = new UMWeb(shareBean.getResult().getDomain() + shareBean.getResult().getLink());
                UMImage thumb = new UMImage(PlayDynamicActivity.this, shareBean.getResult().getShareImageUrl());
                web.setTitle(shareBean.getResult().getTitle());
                web.setThumb(thumb);
                web.setDescription(shareBean.getResult().getDescription());
                ShareUtls.showShareBroad(PlayDynamicActivity.this, null, null, web, "链接", bean.getResult().getId(),"动态");
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
            }
        });
    }


    /**
     * Toggles the local state instead of refetching: the flag flips between 0 and 1 and the count
     * moves by one. Example: isLike 0 with 5 likes becomes isLike 1 with 6 and the selected icon;
     * a second call returns it to 0 and 5.
     */
    @Override
    protected void setResult(String resultData, int type) {
        super.setResult(resultData, type);
        switch (type) {
            case 1://喜欢
                if (bean.getResult().getIsLike() == 0) {
                    bean.getResult().setIsLike(1);
                    bean.getResult().setLikeNum(bean.getResult().getLikeNum() + 1);
                    tvZan.setText("点赞" + String.valueOf(bean.getResult().getLikeNum()));
                    Utils.setTopDrawable(this, tvZan, R.mipmap.play_btn_like_sel);
                } else {
                    bean.getResult().setIsLike(0);
                    bean.getResult().setLikeNum(bean.getResult().getLikeNum() - 1);
                    tvZan.setText("点赞" + String.valueOf(bean.getResult().getLikeNum()));
                    Utils.setTopDrawable(this, tvZan, R.mipmap.play_btn_like_nor);
                }
                break;
            case 2://收藏
                if (bean.getResult().getIsCollection() == 0) {
                    bean.getResult().setIsCollection(1);
                    bean.getResult().setCollectionNum(bean.getResult().getCollectionNum() + 1);
                    tvCollect.setText("收藏" + String.valueOf(bean.getResult().getCollectionNum()));
                    Utils.setTopDrawable(this, tvCollect, R.mipmap.play_btn_collection_sel);
                } else {
                    bean.getResult().setIsCollection(0);
                    bean.getResult().setCollectionNum(bean.getResult().getCollectionNum() - 1);
                    tvCollect.setText("收藏" + String.valueOf(bean.getResult().getCollectionNum()));
                    Utils.setTopDrawable(this, tvCollect, R.mipmap.play_btn_collection_nor);
                }
                break;
        }
    }


    /**
     * Loads the playlist entry at ApkConfig.playIndex: takes its article id, stops audio and
     * clears the rotation if something is playing, marks the entry playing, redraws the list and
     * fetches the record. Callers set playIndex and unmark the old entry before calling.
     */
    private void playerArticle() {
        id = ApkConfig.playerBeans.get(ApkConfig.playIndex).getArticleId();
        if (ApkConfig.isPlaying) {
            player.stopAudio();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                utils.clearAnimation();
            } else {
                ivCover.clearAnimation();
            }
        }
        ApkConfig.playerBeans.get(ApkConfig.playIndex).setPlaying(true);
        playAdapter.notifyDataSetChanged();
        getDetail();
    }


    /*********************************buttomDialog*********************************************/
    private void initButtomDialog() {
        // Built once; the null check stops a second call from replacing the adapter that
        // dealDetail and playerArticle refresh.
        if (buttomDialog == null) {
            View view = View.inflate(this, R.layout.dialog_play_list, null);
            buttomDialog = new ButtomDialogView(this, view, true, true);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            // Mode 4 renames the dialog heading; other modes keep the layout's title.
            if (type == 4) {
                title.setText("我的录音列表");
            }
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_play);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A tap dismisses the dialog, unmarks the current entry and jumps straight to the
            // tapped index, which is written into ApkConfig.playIndex before playerArticle reads
            // it.
            playAdapter = new DialogPlayAdapter(this, new DialogPlayAdapter.OnPlayerClickListener() {
                @Override
                public void click(int playIndex) {
                    buttomDialog.dismiss();
                    ApkConfig.playerBeans.get(ApkConfig.playIndex).setPlaying(false);
                    ApkConfig.playIndex = playIndex;
                    playerArticle();
                }
            });
            recyclerView.setAdapter(playAdapter);

            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttomDialog.dismiss();
                }
            });
        }
    }

    private void showButtomDialog() {
        // The catalog button toggles the dialog, closing it if it is already open.
        if (buttomDialog.isShowing()) {
            buttomDialog.dismiss();
        } else {
            buttomDialog.show();
        }
    }

    /************************************getDetail******************************************/
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        // Only the part before the first dot is sent as recordId. Example: "35.0" sends "35",
        // while "35" is sent unchanged.
        if (id.contains(".")) {
            map.put("recordId", id.substring(0, id.indexOf(".")));
        } else {
            map.put("recordId", id);
        }
        // Failures and rejected responses are ignored, so the screen keeps whatever it showed
        // before.
        OkHttpManager.getInstance().getRequest(this, "http://api.reading.example:8090/v1.0/ktnw/record/getRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-播放音频界面+++对应读一读 我也要读->" + result);
                dealDetail(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * Reads the record's owner id, so it can only run after dealDetail has set bean.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", bean.getResult().getUserId());
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0/ktnw/user/getUserInfo", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--getUserInfo->" + result);
                dealInfo(result);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    private void dealInfo(String result) {
        // Avatar, name, class and fan count come from the profile; the name is also kept in
        // authorName for the comment screen, which receives null if opened before this response
        // arrives.
        final StudentBean studentBean = GsonBean.getInstance(StudentBean.class, result);
        GlideUtils.setCircleImage(this, studentBean.getResult().getHeadImage(), ivAvatar);
        authorName = studentBean.getResult().getName();
        tvName.setText(studentBean.getResult().getName());
        tvClass.setText(studentBean.getResult().getClassName());
        tvFans.setText(studentBean.getResult().getFansCount() + "粉丝");
        // Only the followed state is drawn; when isFollow is not 1 the button keeps its layout
        // style and stays enabled. Once followed it is disabled so it cannot be tapped again.
        if (studentBean.getResult().getIsFollow() == 1) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.colorWhite));
            tvFollow.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
            tvFollow.setEnabled(false);
        }
    }


    /**
     * Parses the record and drives everything after it: hides follow on the user's own record,
     * chains the content and profile requests, draws the counters, seeds a one-entry playlist if
     * none exists, chooses the audio source and starts playback once the cover has loaded.
     */
    private void dealDetail(String result) {
        bean = GsonBean.getInstance(SingleRecordBean.class, result);
        // The stored user id is an int, so it is converted to a string before comparing it with
        // the record's user id.
        if (bean.getResult().getUserId().equals(String.valueOf(SharedPreferencesUtils.getSharedPreferencesInt(this, "userId")))) {
            tvFollow.setVisibility(View.GONE);
        }
        // In mode 1 a content id of "0" hides the read button and skips getContent, so contentBean
        // is not refreshed for this record.
        if (type == 1 && "0".equals(bean.getResult().getContentId())) {
            tvRead.setVisibility(View.INVISIBLE);
        } else {
            getContent();
        }
        // When its response arrives, the profile name and class replace the voice author and the
        // empty class set below.
        getUserInfo();

        tvTitle.setText(bean.getResult().getTitle());
        tvCollect.setText("收藏" + String.valueOf(bean.getResult().getCollectionNum()));
        if (bean.getResult().getIsCollection() == 0) {
            Utils.setTopDrawable(this, tvCollect, R.mipmap.play_btn_collection_nor);
        } else {
            Utils.setTopDrawable(this, tvCollect, R.mipmap.play_btn_collection_sel);
        }
        if (bean.getResult().getIsLike() == 0) {
            Utils.setTopDrawable(this, tvZan, R.mipmap.play_btn_like_nor);
        } else {
            Utils.setTopDrawable(this, tvZan, R.mipmap.play_btn_like_sel);
        }
        tvZan.setText("点赞" + String.valueOf(bean.getResult().getLikeNum()));
        tvForward.setText("转发" + String.valueOf(bean.getResult().getZfNum()));
        tvComment.setText("评论" + String.valueOf(bean.getResult().getCommentNum()));

        // Reads the first voice entry, so the record needs a non-empty voice list.
        tvName.setText(bean.getResult().getVoiceList().get(0).getAuthor());
        tvClass.setText("");
        tvTime.setText(DateUtils.getMinute(bean.getResult().getTimeLength()));
        // Seeds the shared playlist with just this record when it is null or empty, so a single
        // opened record still gives next, previous and the dialog a list at index 0. An existing
        // playlist is left unchanged.
        if (ApkConfig.playerBeans == null || ApkConfig.playerBeans.size() == 0) {
            ApkConfig.playerBeans = new ArrayList<>();
            PlayerBean playerBean = new PlayerBean();
            playerBean.setAudioLength(bean.getResult().getTimeLength());
            playerBean.setIamgeUrl(bean.getResult().getImageUrl());
            playerBean.setTitle(bean.getResult().getTitle());
            playerBean.setUrl(bean.getResult().getAudioUrl());
            playerBean.setAuthor(bean.getResult().getAuthor());
            playerBean.setArticleId(bean.getResult().getId());
            playerBean.setPlaying(true);
            ApkConfig.playerBeans.add(playerBean);
            playAdapter.notifyDataSetChanged();
            ApkConfig.playIndex = 0;
        }
        // A record whose id differs from ApkConfig.contentId is treated as new: the player gets
        // its audio url unless needPlay is false, and the shared flags mark it as current and
        // playing. A repeat of the current record points the player at ApkConfig.audioUrl instead.
        if (!id.equals(ApkConfig.contentId)) {
            if (needPlay) {
                player.setAudioUrl(bean.getResult().getAudioUrl());
                ivPlay.setImageResource(R.mipmap.play_icon_play);
            }
            ApkConfig.isDynamic = true;
            ApkConfig.isPlaying = true;
            ApkConfig.contentId = id;
        } else {
            player.setAudioUrl(ApkConfig.audioUrl);
        }
        // playAudio is called from the image listener, so playback starts only after the cover has
        // loaded; on a load error onException returns false, Glide handles the failure itself, and
        // no play call is made here.
        Glide.with(this).load(bean.getResult().getImageUrl()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                player.playAudio();
                return false;
            }
        }).transform(new CenterCrop(this), new GlideCircleTransform(this)).into(ivCover);
    }

    /**
     * Fetches the material for the record's content id; the parsed result is only used when the
     * cover is tapped to open PlayerContentActivity.
     */
    private void getContent() {
        Map<String, String> map = new HashMap<>();
        map.put("contentId", bean.getResult().getContentId());
        OkHttpManager.getInstance().getRequest(this, "http://api.reading.example:8090/v1.0/ktnw/content/getContent", map, new LoadCallBack<String>(this) {

            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-->" + result);
                dealContent(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });

    }

    private void dealContent(String result) {
        contentBean = GsonBean.getInstance(ContentDatailBean.class, result);
    }

    /*********************************callBack*********************************************/
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onPlayerChange() {

    }

    /**
     * Returns to the stopped state: rotation paused (only once the animator has been created),
     * paused icon, and bar and time reset to zero.
     */
    @Override
    public void onComplete() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (utils.animator != null) {
                utils.pauseAnimation();
            }
        } else {
            ivCover.clearAnimation();
        }
        ivPlay.setImageResource(R.mipmap.play_icon_paused);
        seekbar.setProgress(0);
        tvPastTime.setText("00:00");
    }

    /**
     * Every progress tick also sets the play icon, so the icon shows playing while reports arrive;
     * pastTime is formatted by DateUtils.getMinute.
     */
    @Override
    public void onProgressChange(int progress, int pastTime) {
        seekbar.setProgress(progress);
        tvPastTime.setText(DateUtils.getMinute(pastTime));
        ivPlay.setImageResource(R.mipmap.play_icon_play);
    }

    /**
     * Same rotation logic as the play button, but without the isPlaying check, so the cover turns
     * on every start the player reports.
     */
    @Override
    public void onPlayerStarted() {
        Log.e("图片加载 并且开始播放，动画开始转", "start++++");
        ivPlay.setImageResource(R.mipmap.play_icon_play);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (utils.animator == null) {
                utils.initAnimation(context, ivCover);
                utils.startAnimation();
            } else {
                utils.resumeAnimation();
            }
        } else {
            utils.rotateAnimation(this, ivCover);
        }
    }

    /**
     * Pauses the rotation only once the animator exists on KitKat and later, or clears the view
     * rotation on older versions, then shows the paused icon.
     */
    @Override
    public void onPlayerPaused() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (utils.animator != null) {
                utils.pauseAnimation();
            }
        } else {
            ivCover.clearAnimation();
        }
        ivPlay.setImageResource(R.mipmap.play_icon_paused);
    }

    /**
     * Releases the player, clears the rotation, sets ApkConfig.isPlaying to false so a later
     * instance's play button and playerArticle do not see a stale playing state, and unregisters
     * the receiver added in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.destroy(this);
        player.stopAudio();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (utils.animator != null) {
                utils.clearAnimation();
            }
        } else {
            ivCover.clearAnimation();
        }
        ApkConfig.isPlaying = false;
        unregisterReceiver(broadcastReceiver);

    }
}
