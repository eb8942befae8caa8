/*
 * Shared base for fragments, with toast helpers and follow and unfollow requests sent through the
 * host activity. On success a given button is restyled; with no button, setResult(true) is called
 * instead. setResult, loginRefresh and setContent are empty hooks for subclasses to override.
 */
package com.oc.reading.ocreadingsystem.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses getActivity() as the context, so call it only while the fragment is attached.
     */
    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    protected void addFollow(String addId, final TextView btn){
        Map<String,String> params=new HashMap<>();
        params.put("followIds",addId);
        // The request and its callback are both bound to the activity that getActivity() returns
        // at call time.
        OkHttpManager.getInstance().postRequest(getActivity(), "http://api.reading-server.example:8090/v1.0//ktnw/follow/addFollow", params, new LoadCallBack<String>(getActivity()) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                if (btn != null) {
                    btn.setText("已关注");
                    // getResources() needs the fragment to still be attached when the reply
                    // arrives.
                    btn.setTextColor(getResources().getColor(R.color.colorWhite));
                    btn.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
                }else {
                    // Unlike the activity version, both follow and unfollow report true here, so
                    // an override cannot tell them apart from this value.
                    setResult(true);
                }
            }

            @Override
            protected void onEror(Call call, int errorcode, Exception e) {

            }
        });
    }

    protected void deleteFollow(String addId,final TextView btn){
        Map<String,String> params=new HashMap<>();
        params.put("followIds",addId);
        OkHttpManager.getInstance().postRequest(getActivity(), "http://api.reading-server.example:8090/v1.0//ktnw/follow/deleteFollow", params, new LoadCallBack<String>(getActivity()) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                if (btn!=null){
                    btn.setText(R.string.add_follow);
                    btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn.setBackgroundResource(R.drawable.bg_btn_yellow_white);
                }else {
                    setResult(true);
                }
            }

            @Override
            protected void onEror(Call call, int errorcode, Exception e) {

            }
        });
    }

    protected void setResult(Object object){

    }

    protected void loginRefresh(){

    }

    /**
     * Public entry point for other code to push data into the fragment; it does nothing unless
     * overridden.
     */
    public void setContent(Object object){

    }
}
