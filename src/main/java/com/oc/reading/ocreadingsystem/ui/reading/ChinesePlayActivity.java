/*
 * Plays the audio of one reading content item and shows the item across swipeable fragment pages.
 * onCreate reads the content id from the intent, creates the AudioPlayer, builds the cover and
 * content pages and the playlist dialog, then fetches the item's details. dealDetail parses that
 * reply, starts playback, fills the pages, and adds or removes a third analysis page. Player
 * callbacks keep isPlayer and the play icon in step, while previous, next and playlist taps move
 * playIndex and load another id. A broadcast receiver closes the screen after a dynamic post,
 * Mandarin test or homework submission succeeds, and onDestroy stops the player and unregisters
 * the receiver.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.ContentDatailBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.dialog.ButtomDialogView;
import com.oc.reading.ocreadingsystem.player.AudioPlayer;
import com.oc.reading.ocreadingsystem.player.OnPlayerStateListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.DialogPlayAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.DynamicViewpagerAdapter;
import com.oc.reading.ocreadingsystem.ui.dynamic.DynamicDetailAnalysisFragment;
import com.oc.reading.ocreadingsystem.ui.dynamic.DynamicDetailCoverFragment;
import com.oc.reading.ocreadingsystem.ui.record.StartRecordActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChinesePlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnPlayerStateListener{
	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.ll_top)
	RelativeLayout llTop;
	@BindView(R.id.vp_fragment)
	ViewPager vpFragment;
	@BindView(R.id.rg_dynamic)
	RadioGroup rgDynamic;
	@BindView(R.id.seekbar)
	SeekBar seekbar;
	@BindView(R.id.iv_refresh)
	ImageView ivRefresh;
	@BindView(R.id.iv_last)
	ImageView ivLast;
	@BindView(R.id.iv_play)
	ImageView ivPlay;
	@BindView(R.id.iv_next)
	ImageView ivNext;
	@BindView(R.id.iv_catalog)
	ImageView ivCatalog;
	@BindView(R.id.tv_read)
	TextView tvRead;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_past_time)
	TextView tvPastTime;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.iv_collect)
	ImageView ivCollect;
	@BindView(R.id.iv_share)
	ImageView ivShare;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.rb_1)
	RadioButton rb1;
	@BindView(R.id.rb_2)
	RadioButton rb2;
	@BindView(R.id.rb_3)
	RadioButton rb3;
	/**
	 * contentFragment and coverFragment are always paged; appreciationFragment is paged only while
	 * the loaded item has a non-empty analysis.
	 */
	private BaseFragment contentFragment ,coverFragment,appreciationFragment;
	/**
	 * Shared with the pager adapter, so changes need adapter.notifyDataSetChanged; a page's index
	 * equals the index of its radio button in rgDynamic.
	 */
	private List<BaseFragment> fragments=new ArrayList<>();
	private DynamicViewpagerAdapter adapter;
	/**
	 * Content id sent by getDetail; playerArticle replaces it with the chosen playlist entry's
	 * article id.
	 */
	private String id;
	/**
	 * Read only in initButtomDialog, where the value 1 selects the dialog title text.
	 */
	private int type=1;
	private ContentDatailBean bean;
	private AudioPlayer player;
	private ButtomDialogView buttomDialog;
	private DialogPlayAdapter playAdapter;
	/**
	 * Entries shown in the playlist dialog; dealDetail seeds it with the current item only while
	 * it is empty.
	 */
	private ArrayList<PlayerBean> playerBeans=new ArrayList<>();
	/**
	 * Index into playerBeans of the current entry, moved by previous, next and dialog taps.
	 */
	private int playIndex=0;
	/**
	 * True from onPlayerStarted until onPlayerPaused or onComplete; decides whether stopAudio is
	 * needed before restarting or switching.
	 */
	private boolean isPlayer=false;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chinese_play);
		// Binding must come first because initPlayer and initView use bound views;
		// initButtomDialog must run before the detail reply arrives, since dealDetail notifies
		// playAdapter.
		ButterKnife.bind(this);
		id=getIntent().getStringExtra("id");
		ActivityManager.getInstance().addActivity(this);
		initPlayer();
		initView();
		initButtomDialog();
		getDetail();
		registerBroadcast();
	}
	private void registerBroadcast() {
		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");//发送动态
		ifilter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");//发送普通话
		ifilter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");//作业
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(broadcastReceiver, ifilter);
	}

	/**
	 * 初始化音频播放器
	 */
	private void initPlayer(){
		player = new AudioPlayer(this);
		// The three SeekBar callbacks below are empty, so the bar only displays the progress set
		// in onProgressChange.
		seekbar.setOnSeekBarChangeListener(this);
		player.setStateListener(this);
	}
	private void initView() {
		tvRead.setText("练一练");
		contentFragment= ChinesePlayFragment.newInstance();
		coverFragment= DynamicDetailCoverFragment.newInstance();
		appreciationFragment= DynamicDetailAnalysisFragment.newInstance();
		// The cover page goes in at index 0 and the content page at 1; the analysis page, when
		// added later, takes index 2.
		fragments.add(coverFragment);
		fragments.add(contentFragment);
		adapter = new DynamicViewpagerAdapter(getSupportFragmentManager(), fragments);
		vpFragment.setAdapter(adapter);
		vpFragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the radio group in step with swipes by checking the child at the same
				// index as the page.
				RadioButton radioButton= (RadioButton) rgDynamic.getChildAt(position);
				radioButton.setChecked(true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	@OnClick({R.id.iv_left, R.id.iv_refresh, R.id.iv_last, R.id.iv_play, R.id.iv_next, R.id.iv_catalog, R.id.tv_read})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.iv_refresh:
				// Stops the current sound first when one is playing, then calls playAudio again.
				if (isPlayer) {
					player.stopAudio();
				}
				player.playAudio();
				break;
			case R.id.iv_last:
				// With an empty or single-entry playlist there is nowhere to move, so the index
				// stays unchanged.
				if (playerBeans == null||playerBeans.size()<=1) {
					showToast("前面没有了");
					return;
				}
				playerBeans.get(playIndex).setPlaying(false);
				playIndex--;
				// Example: 3 entries and playIndex 0 gives -1, so the index returns to 0 and
				// nothing loads.
				if (playIndex < 0) {
					showToast("前面没有了");
					playIndex++;
					return;
				}
				playerArticle();
				break;
			case R.id.iv_play:
				player.playAudio();
				break;
			case R.id.iv_next:
				if (playerBeans == null||playerBeans.size()<=1) {
					showToast(R.string.tips_no_next);
					return;
				}
				playerBeans.get(playIndex).setPlaying(false);
				playIndex++;
				// Example: 3 entries and playIndex 2 gives 3, which is not below the size, so the
				// index returns to 2.
				if (playIndex >= playerBeans.size()) {
					showToast(R.string.tips_no_next);
					playIndex--;
					return;
				}
				playerArticle();
				break;
			case R.id.iv_catalog:
				showButtomDialog();
				break;
			case R.id.tv_read:
				// Playback stops and the screen shows the paused state before the recorder opens.
				// The recorder is started only once a detail has loaded, and it receives the
				// current id and type 6.
				player.stopAudio();
				ivPlay.setImageResource(R.mipmap.play_icon_paused);
				isPlayer=false;
				if (bean!=null){
					Intent intent=new Intent(this, StartRecordActivity.class);
					intent.putExtra("id",id);
					intent.putExtra("type",6);
					startActivity(intent);
				}
				break;
		}
	}
	private void initButtomDialog() {
		// Builds the dialog only once; later calls keep the existing dialog and adapter.
		if (buttomDialog == null) {
			View contentView = View.inflate(this, R.layout.dialog_play_list, null);
			buttomDialog = new ButtomDialogView(this, contentView, true, true);
			// This local tvTitle belongs to the dialog's layout, not to the activity's title
			// field.
			TextView tvTitle = contentView.findViewById(R.id.tv_title);
			if (type == 1) {
				tvTitle.setText("我的录音列表");
			}
			RecyclerView rvContent = contentView.findViewById(R.id.rv_play);
			rvContent.setLayoutManager(new LinearLayoutManager(this));
			playAdapter = new DialogPlayAdapter(this, new DialogPlayAdapter.OnPlayerClickListener() {
				@Override
				public void click(int pos) {
					// Clears the playing mark on the old entry before jumping to the tapped
					// position and loading it.
					buttomDialog.dismiss();
					playerBeans.get(playIndex).setPlaying(false);
					playIndex = pos;
					playerArticle();
				}
			});
			rvContent.setAdapter(playAdapter);
			contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttomDialog.dismiss();
				}
			});
		}
	}
	private void showButtomDialog() {
		// Toggles the dialog: a tap while it is shown hides it.
		if (buttomDialog.isShowing()) {
			buttomDialog.dismiss();
		} else {
			buttomDialog.show();
		}
	}
	/**
	 * Marks the entry at playIndex as playing and refreshes the dialog list. Playback of the new
	 * item starts only when its detail reply reaches dealDetail.
	 */
	private void playerArticle() {
		id=  playerBeans.get(playIndex).getArticleId();
		if (isPlayer){
			player.stopAudio();
		}
		playerBeans.get(playIndex).setPlaying(true);
		playAdapter.notifyDataSetChanged();
		getDetail();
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
	 * Sends the current id as contentId and hands the reply body to dealDetail. Errors are
	 * ignored, so the screen keeps the previous content.
	 */
	private void getDetail(){
		Map<String,String>maps=new HashMap<>();
		maps.put("contentId",id);
		OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/content/getContent", maps, new LoadCallBack<String>(this)
		{
			@Override
			protected void onSuccess(Call call, Response response, String result)
			{
				MyLog.e("-->"+result);
				dealDetail(result);
			}
			@Override
			protected void onEror(Call call, int errorNo, Exception e)
			{
			}
		});
	}

	private void dealDetail(String result) {
		bean=GsonBean.getInstance(ContentDatailBean.class,result);
		// Picks the audio URL. The top-level audioUrl wins when non-empty; otherwise the loop does
		// not break, so the last list item with a URL wins. For example, list URLs [a, "", c] give
		// c, and no URL at all leaves an empty string.
		String url="";
		if (!TextUtils.isEmpty(bean.getResult().getAudioUrl())){
			url=bean.getResult().getAudioUrl();
		}else {
			for (int i = 0; i <bean.getResult().getList().size() ; i++) {
				if (!TextUtils.isEmpty(bean.getResult().getList().get(i).getAudioUrl())){
					url=bean.getResult().getList().get(i).getAudioUrl();
				}
			}
		}
		player.setAudioUrl(url);
		player.playAudio();
		// The title, author and analysis all come from the first list item.
		tvTitle.setText(bean.getResult().getList().get(0).getTitle());
		coverFragment.setContent(bean.getResult().getImageUrl());
		contentFragment.setContent(bean);
		// A non-empty analysis appends the analysis page if it is not there yet, shows rb3 and
		// keeps three pages alive off screen. An empty one removes the page at index 2 if present
		// and hides rb3.
		if (!TextUtils.isEmpty(bean.getResult().getList().get(0).getAnalysis())){
			if (!fragments.contains(appreciationFragment)){
				fragments.add(appreciationFragment);
			}
			rb3.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			vpFragment.setOffscreenPageLimit(3);
			appreciationFragment.setContent(bean.getResult().getList().get(0).getAnalysis());
		}else {//赏析为空
			if (fragments.size()>2){
				vpFragment.setOffscreenPageLimit(2);
				fragments.remove(2);
				rb3.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}
		}
		tvTime.setText(DateUtils.getMinute(bean.getResult().getTimeLength()));
		// 0 shows the not-collected icon; any other value shows the collected one.
		if (bean.getResult().getIsCollection()==0){
			ivCollect.setImageResource(R.mipmap.play_btn_collect_nor);
		}else {
			ivCollect.setImageResource(R.mipmap.play_btn_collect_active);
		}
		// The playlist is seeded only when empty, so loads from playerArticle leave the existing
		// entries and their order in place.
		if (playerBeans==null||playerBeans.size()==0){
			playerBeans=new ArrayList<>();
			PlayerBean playerBean=new PlayerBean();
			playerBean.setAudioLength(bean.getResult().getTimeLength());
			playerBean.setIamgeUrl(bean.getResult().getImageUrl());
			playerBean.setTitle(bean.getResult().getList().get(0).getTitle());
			playerBean.setUrl(url);
			playerBean.setAuthor(bean.getResult().getList().get(0).getAuthor());
			playerBean.setArticleId(bean.getResult().getId());
			playerBeans.add(playerBean);
			playAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onComplete() {
		// Finishing is treated like pausing: the flag and the icon both return to the paused
		// state.
		isPlayer=false;
		ivPlay.setImageResource(R.mipmap.play_icon_paused);
	}
	@Override
	public void onPlayerChange() {

	}
	@Override
	public void onProgressChange(int progress, int currentPosition) {
		// The bar shows the progress value, and the elapsed label shows currentPosition formatted
		// by DateUtils.getMinute.
		seekbar.setProgress(progress);
		tvPastTime.setText(DateUtils.getMinute(currentPosition));
	}
	@Override
	public void onPlayerStarted() {
		isPlayer=true;
		ivPlay.setImageResource(R.mipmap.play_icon_play);
	}
	@Override
	public void onPlayerPaused() {
		isPlayer=false;
		ivPlay.setImageResource(R.mipmap.play_icon_paused);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops only if audio is playing, then releases the player and the receiver registered in
		// registerBroadcast.
		if (isPlayer){
			player.stopAudio();
		}
		player.destroy(this);
		unregisterReceiver(broadcastReceiver);
	}
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// Any of the three success actions closes this screen.
			if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)||"com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)||"com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)) {
				ChinesePlayActivity.this.finish();
			}
		}
	};
}
