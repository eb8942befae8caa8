/*
 * Shared base for the app's activities. On creation it registers one receiver for login and
 * playback broadcasts, tints the status bar and reports app start to the push agent. On
 * destruction it unregisters that receiver and closes any Realm that initRealm opened. Playback
 * broadcasts show a spinning music icon that reopens the player, and upload the listening time
 * kept in ApkConfig. Follow, record and content actions POST to the server and pass the reply to
 * the empty setResult hook, just as login broadcasts call the empty loginRefresh hook, so
 * subclasses override these hooks to react.
 */
package com.oc.reading.ocreadingsystem.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.umeng.message.PushAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until initRealm runs; onDestroy closes it only if it was opened.
     */
    protected Realm realm;
    private ImageView imageView;

    /**
     * Each activity instance has its own receiver, live only between the registration in onCreate
     * and the removal in onDestroy.
     */
    private BroadcastReceiver loginBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action= intent.getAction();
            // A login broadcast only calls the loginRefresh hook, which does nothing unless a
            // subclass overrides it.
            if ("com.oc.reading.ocreadingsystem.login".equals(action)){
                loginRefresh();
            }else if ("com.oc.reading.ocreadingsystem.music_isplaying".equals(action)){
                onMusicClick();
                // The upload value is timeLenght divided by 1000 and cut to an int, so 65400 is
                // sent as "65"; a value of zero sends nothing. Unlike the pause branch, this
                // branch leaves the counter as it is.
                if (ApkConfig.timeLenght!=0){
                    Utils.uploadRecordTime(BaseActivity.this, String.valueOf(((int)(ApkConfig.timeLenght/1000))), ApkConfig.contentId);
                }
            }else if ("com.oc.reading.ocreadingsystem.music_pause".equals(action)){
                if (ApkConfig.timeLenght!=0){
                    Utils.uploadRecordTime(BaseActivity.this, String.valueOf(((int)(ApkConfig.timeLenght/1000))), ApkConfig.contentId);
                }
                // Cleared after the upload so the next pause starts counting from zero.
                ApkConfig.timeLenght=0;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy, which throws if the receiver was never
        // registered.
        registerLoginBroadcast();
        setWindowStatusBarColor(this, R.color.colorPrimary);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ApkConfig.isPlaying){
        }
    }

    /**
     * 音乐图标点击及旋转
     */
    private void onMusicClick() {
        // Found in whatever layout the subclass set; if that layout has no iv_music view, the icon
        // step is skipped. Each playing broadcast restarts the rotation and replaces the previous
        // click listener.
        imageView = (ImageView) findViewById(R.id.iv_music);
        if (imageView!=null){
            Utils.rotateAnimation(BaseActivity.this,imageView);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player is chosen from ApkConfig at click time, not when the listener is
                    // set: dynamic content opens PlayDynamicActivity with only the id, and
                    // anything else opens StoryPlayActivity with the id and playType.
                    if (ApkConfig.isDynamic){
                        Intent intent=new Intent(BaseActivity.this, PlayDynamicActivity.class);
                        intent.putExtra("id",ApkConfig.contentId);
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent(BaseActivity.this, StoryPlayActivity.class);
                        intent.putExtra("id",ApkConfig.contentId);
                        intent.putExtra("type",ApkConfig.playType);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 初始化Realm
     */
    protected void initRealm(){
        // Opens the user.realm file at schema version 0 once per activity, and later calls reuse
        // the open instance; subclasses must call this before they use realm.
        if (realm==null){
            RealmConfiguration configuration=new RealmConfiguration.Builder().name("user.realm").schemaVersion(0).build();
            realm=Realm.getInstance(configuration);
        }

    }

    /**
     * 沉浸式状态栏
     */
    public static void setWindowStatusBarColor(AppCompatActivity activity, int color) {
        try {
            // The status bar color can only be set from API 21, so on older devices this does
            // nothing. The flag makes the window draw the bar background, without which the color
            // would not show.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(color));
            }
        } catch (Exception e) {
            // Any failure, such as a missing color resource, is printed and ignored so that screen
            // setup continues.
            e.printStackTrace();
        }
    }

    private void registerLoginBroadcast(){
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.login");
        filter.addAction("com.oc.reading.ocreadingsystem.music_isplaying");
        filter.addAction("com.oc.reading.ocreadingsystem.music_pause");
        registerReceiver(loginBroadcastReceiver,filter);
    }

    /**
     * Hook for server replies. type is 1 after addFollow and 0 after deleteFollow when no button
     * was given; after record and content operations it is the caller's type.
     */
    protected void setResult(String result,int type){

    }

    protected void loginRefresh(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed first; Realm is then closed only when initRealm had opened it.
        unregisterReceiver(loginBroadcastReceiver);
        if (realm!=null){
            realm.close();
        }
    }


    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a custom toast centered and shifted 70 pixels down. A msgImg of 0 or less keeps the
     * image that the layout already has.
     */
    protected void showImageToast(String msg,int msgImg) {
        Toast toast=new Toast(this);
        View view= View.inflate(BaseActivity.this,R.layout.layout_image_toast,null);
        TextView tvMsg= (TextView) view.findViewById(R.id.tv_content);
        ImageView ivMsg= (ImageView) view.findViewById(R.id.iv_image);
        tvMsg.setText(msg);
        if (msgImg > 0){
            ivMsg.setImageResource(msgImg);
        }
        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,70);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * With a button, success restyles it to the followed state; with null, the reply goes to
     * setResult with type 1. Failures reach the empty onEror, so neither of these happens.
     */
    protected void addFollow(String addId,final TextView btn){
        Map<String,String> params=new HashMap<>();
        params.put("followIds",addId);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-server.example:8090/v1.0//ktnw/follow/addFollow", params, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                if (btn != null) {
                    btn.setText("已关注");
                    btn.setTextColor(getResources().getColor(R.color.colorWhite));
                    btn.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
                }else {
                    setResult(result,1);
                }
            }

            @Override
            protected void onEror(Call call, int errorcode, Exception e) {

            }
        });
    }

    /**
     * Mirror of addFollow: success resets the button to the follow prompt, or passes the reply to
     * setResult with type 0.
     */
    protected void deleteFollow(String addId,final TextView btn){
        Map<String,String> params=new HashMap<>();
        params.put("followIds",addId);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-server.example:8090/v1.0//ktnw/follow/deleteFollow", params, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                if (btn!=null){
                    btn.setText(R.string.add_follow);
                    btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn.setBackgroundResource(R.drawable.bg_btn_yellow_white);
                }else {
                    setResult(result,0);
                }
            }

            @Override
            protected void onEror(Call call, int errorcode, Exception e) {

            }
        });
    }

    /**
     * Sends recordId and type, and passes the same type back to setResult on success, so one
     * override can tell the operations apart.
     */
    protected void addRecordOperation(String addId,final int type){
        Map<String,String> map=new HashMap<>();
        map.put("recordId",addId);
        map.put("type",String.valueOf(type));
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-server.example:8090/v1.0/ktnw/record/saveOperation", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                setResult(result,type);
            }

            @Override
            protected void onEror(Call call, int errorcode, Exception e) {

            }
        });
    }

    /**
     * Sends addId as idArr but not the type; type is only passed back to setResult.
     */
    protected void delRecordOperation(String addId,final int type){
        Map<String,String> map=new HashMap<>();
        map.put("idArr",addId);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-server.example:8090/v1.0/ktnw/record/deleteOperation", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                setResult(result,type);
            }

            @Override
            protected void onEror(Call call, int errorcode, Exception e) {

            }
        });
    }

    /**
     * Same flow as addRecordOperation but for content, keyed by contentId.
     */
    protected void addContentOperation(String addId,final int type){
        Map<String,String> map=new HashMap<>();
        Log.e("打印收藏的ID:::","++++++++"+addId);
        map.put("contentId",addId);
        map.put("type",String.valueOf(type));
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-server.example:8090/v1.0/ktnw/content/saveOperation", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                setResult(result,type);
            }

            @Override
            protected void onEror(Call call, int errorcode, Exception e) {

            }
        });
    }
}
