/*
 * Lists background-music entries from a caller-owned list and shows two flags per bean: isChoice
 * switches between the use and using labels, and isSelected switches the play or paused icon. Taps
 * become EventBus posts for a subscriber to act on. Tapping the cover toggles an entry's selected
 * flag and posts an EvenBusPlayerBean. Tapping use posts a ChooseMusicEDBOne and then finishes the
 * hosting Activity, so context must be an Activity. setNomal clears every selected flag at once.
 */
package com.oc.reading.ocreadingsystem.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.stetho.common.LogUtil;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.bean.ChoiceMusicBean;
import com.oc.reading.ocreadingsystem.bean.ChooseMusicEDBOne;
import com.oc.reading.ocreadingsystem.bean.EvenBusPlayerBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceMusicAdapter extends RecyclerView.Adapter<ChoiceMusicAdapter.MusiceViewHolder>{
    private Context context;
    /**
     * A value of 0 puts a used entry's position into the recommend slot of ChooseMusicEDBOne. Any
     * other value puts it into the hot slot.
     */
    private int type;
    /**
     * Held by reference, so the selected flags written by clicks and setNomal change the caller's
     * beans in place.
     */
    private List<ChoiceMusicBean.PageResultsBean> list;
    private ChoiceMusicCallback callback;
    private int hotPosition = -1;
    /**
     * Set to the row index on each use tap. Starts at -1 before any such tap.
     */
    private int recommendPosition = -1;
    private String action = "";

    public ChoiceMusicAdapter(Context context, List<ChoiceMusicBean.PageResultsBean> list,
                              ChoiceMusicCallback callback, int type) {
        this.callback = callback;
        this.context = context;
        this.list = list;
        this.type = type;
    }


    /**
     * Maps a null action to "" so callers never receive null.
     */
    public String getAction() {
        return action == null ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }
    /**
     * Clears isSelected on every bean and redraws all rows, so each play icon reverts to paused.
     * Unlike getItemCount, this iterates list directly, so the list must be non-null here.
     */
    public void setNomal(){
        for (ChoiceMusicBean.PageResultsBean pageResultsBean : list){
            pageResultsBean.setSelected(false);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MusiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusiceViewHolder holder, int position) {
        Log.e("执行FragmentOnDestroy","onBindViewHolder");
        // The index is stored first so that clicks handled later by this holder read the same bean
        // that bindHolder displays.
        holder.setPosition(position);
        holder.bindHolder(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected class MusiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout iv_cover_ll;
        private ImageView ivCover;
        private ImageView ivPlay;

        /**
         * Each holder creates its own MediaPlayer when constructed. A use tap or finishMediaPlayer
         * releases it and sets the field to null, and both paths check for null before touching
         * it.
         */
        private MediaPlayer mediaPlayer = new MediaPlayer();
        private TextView tvName;
        private TextView tvAuthor;
        private TextView tvLong;
        private TextView tvListeners;
        private TextView tvUse;
        private TextView tvUsing;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public MusiceViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvAuthor = view.findViewById(R.id.tv_author);
            tvLong = view.findViewById(R.id.tv_long);
            tvListeners = view.findViewById(R.id.tv_listeners);
            tvUse = view.findViewById(R.id.tv_use);
            tvUsing = view.findViewById(R.id.tv_using);
            iv_cover_ll= view.findViewById(R.id.iv_cover_ll);
            ivCover = view.findViewById(R.id.iv_cover);
            ivPlay = view.findViewById(R.id.iv_play);

            ivCover.setOnClickListener(this);
            tvUse.setOnClickListener(this);
            iv_cover_ll.setOnClickListener(this);
        }

        /**
         * Reads every displayed value from list.get(position). Both branches of each flag check
         * set the views explicitly, because a recycled holder still carries the previous row's
         * visibility and icon.
         */
        public void bindHolder(int position) {
            tvAuthor.setText(list.get(position).getAuthor());
            tvName.setText(list.get(position).getName());
            tvListeners.setText("收听："+list.get(position).getListenNum());
            // The raw time length is passed to Utils.getAudioLength and shown after the duration
            // label.
            tvLong.setText("时长："+Utils.getAudioLength(list.get(position).getTimeLength()));

            // Exactly one of tvUse and tvUsing is visible: tvUsing when the bean is the chosen
            // one, tvUse otherwise.
            if (list.get(position).isChoice()) {
                tvUse.setVisibility(View.GONE);
                tvUsing.setVisibility(View.VISIBLE);
            } else {
                tvUsing.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
            }

            // After the full refresh in onClick, only the single selected row loads the play icon;
            // every other row loads the paused icon.
            if (list.get(position).isSelected()) {
                Glide.with(context).load(R.mipmap.record_icon_music_play).into(ivPlay);
            } else {
                Glide.with(context).load(R.mipmap.record_icon_music_paused).into(ivPlay);
            }
            // Loads the cover URL with a corner radius of 2 through GlideUtils.
            GlideUtils.setRadiusImage(context,list.get(position).getImageUrl(),2,ivCover);
               }

        /**
         * Stops, resets and releases the player, then nulls the field, so a second call does
         * nothing.
         */
        public void finishMediaPlayer() {

            Log.e("清除资源————","清除资源");
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }


        @Override
        public void onClick(View v) {
            // The cover image and the use label are told apart by view id.
            int id = v.getId();
            if (id== R.id.iv_cover) {
                Log.e("打印这个position--",""+position);
                EvenBusPlayerBean evenBusPlayerBean=new EvenBusPlayerBean();
                evenBusPlayerBean.setPosition(position);
                // Toggles preview selection. If the row is already selected, its flag is cleared
                // and the event gets action 3104. Otherwise every flag is cleared first, this row
                // is set and the action is 3105, so at most one row is ever selected. Example: row
                // 1 is selected and row 2 is tapped, so all flags clear, row 2 is set and 3105 is
                // posted. Tapping row 2 again clears it and posts 3104.
                if (list.get(position).isSelected()) {
                    list.get(position).setSelected(false);
                    evenBusPlayerBean.setAction(3104);
                } else {
                    for (ChoiceMusicBean.PageResultsBean pageResultsBean : list) {
                           pageResultsBean.setSelected(false);
                    }
                    evenBusPlayerBean.setAction(3105);
                    list.get(position).setSelected(true);
                }

                // Music id and URL are read after the toggle and are the same for both actions.
                // Only the action number differs.
                evenBusPlayerBean.setMusicId(list.get(position).getId());
                evenBusPlayerBean.setFrom("choiceMusicBg");
                evenBusPlayerBean.setMusicUrl(list.get(position).getAudioUrl());
                EventBus.getDefault().post(evenBusPlayerBean);
                // A full refresh is needed because a select can turn off a different row, whose
                // icon must return to paused.
                notifyDataSetChanged();
            } else if (id== R.id.tv_use) {
                Log.e("打印这个播放源----",list.get(position).getAudioUrl());
                    // Recorded whatever the value of type.
                    recommendPosition = position;
                    // Releases this holder's player before the screen closes. Nulling the field
                    // makes a later finishMediaPlayer call skip it.
                    if(mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                ChooseMusicEDBOne chooseMusicEDBOne = new ChooseMusicEDBOne();
                chooseMusicEDBOne.setFrom("chooseMusicAty");
                // The slot that does not apply is sent as -1. Example: type 1 and position 3 give
                // hotPosition 3 and recommendPosition -1. Type 0 and position 3 give the reverse.
                if (type == 0) {
                    chooseMusicEDBOne.setHotPosition(-1);
                    chooseMusicEDBOne.setRecommendPosition(position);
                } else {
                    chooseMusicEDBOne.setHotPosition(position);
                    chooseMusicEDBOne.setRecommendPosition(-1);
                }
                chooseMusicEDBOne.setMusicUrl(list.get(position).getAudioUrl());
                chooseMusicEDBOne.setId(list.get(position).getId());
                // After this post the hosting Activity is finished, which relies on context being
                // an Activity; any other Context makes the cast throw ClassCastException.
                EventBus.getDefault().post(chooseMusicEDBOne);
                ((Activity) context).finish();

            }

        }


    }

    /**
     * Implementations must supply both overloads.
     */
    public interface ChoiceMusicCallback {
        void onItemClick(View view, int position);
        void onItemClick(View view, View vi, int position);
    }
    /**
     * Creates a MediaPlayer and, on KitKat and later, attaches a SubtitleController
     * with its own Handler through reflection.
     */
    private MediaPlayer getMediaPlayer(Context context)
    {
        MediaPlayer mp = new MediaPlayer();
        // Below KitKat the plain player is returned without any reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return mp;
        }
        try
        {
            // Each hidden framework class is looked up by name. If any lookup fails, the outer
            // catch logs the exception and the plain player is still returned.
            Class mMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
            Class mSubtitleController = Class.forName("android.media.SubtitleController");
            Class SubtitleTrackAnchor = Class.forName("android.media.SubtitleController$Anchor");
            Class SubtitleTrackListener = Class
                    .forName("android.media.SubtitleController$Listener");

            Constructor constructor = mSubtitleController.getConstructor(
                    new Class[]{Context.class, mMediaTimeProvider, SubtitleTrackListener});
            // The controller is built with a null time provider and a null listener.
            Object subtitleInstance = constructor.newInstance(context, null, null);

            // The controller's private mHandler is replaced with a new Handler tied to the calling
            // thread's Looper. On a thread without a Looper, new Handler() throws; finally still
            // runs, and the outer catch handles the exception.
            Field f = mSubtitleController.getDeclaredField("mHandler");

            f.setAccessible(true);
            try {
                f.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                // On access failure the player is returned without the subtitle anchor. The
                // finally block still restores accessibility.
                return mp;
            } finally {
                f.setAccessible(false);
            }

            Method m = mp.getClass().getMethod("setSubtitleAnchor",
                    mSubtitleController, SubtitleTrackAnchor);
            // The controller is attached with a null anchor.
            m.invoke(mp, subtitleInstance, null);
        }
        catch (Exception e)
        {
            // Every reflection failure ends here, so the method always returns a player, with or
            // without the controller attached.
            LogUtil.d("mediaPlayer", "getMediaPlayer crash ,exception = " + e);
        }

        return mp;
    }
}
