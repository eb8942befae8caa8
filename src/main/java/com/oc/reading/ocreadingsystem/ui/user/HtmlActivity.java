/*
 * Shows a web page whose address comes from the "url" intent extra, and copies the page's title
 * into the header each time loading finishes. The back image closes the screen.
 */
package com.oc.reading.ocreadingsystem.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

/**
 * 网页：显示 extra "url"
 */
public class HtmlActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // JavaScript is turned on for loaded pages.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // With any WebViewClient set, followed links load inside this WebView instead of opening
        // another app.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, so the header follows in-page navigation.
                tvTitle.setText(view.getTitle());
            }
        });
        wvContent.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
