/*
 * Shows a server-provided article page in a WebView. onCreate reads the "url", "title" and
 * "position" extras, wires the back and share buttons, configures the WebView and starts
 * HtmlPageTask. That task fetches the page, fills shareInfo and loads the HTML. HtmlPageWebClient
 * and DelayedShowHandler later swap the loading panel for the web view.
 */
package com.jalnorix.bbs.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.net.HttpLoader;
import com.jalnorix.lib.share.entity.ShareInfoEntity;

public class HtmlPageActivity extends BaseActivity {

    private ImageView backButton;
    private ImageView shareButton;
    private TextView titleView;
    WebView webView;
    RelativeLayout loadView;
    TextView loadText;

    HttpLoader pageLoader;
    String url;
    String title;
    private int position;
    /**
     * Non-null from construction; HtmlPageTask overwrites its fields only after the page JSON
     * parses.
     */
    ShareInfoEntity shareInfo = new ShareInfoEntity();

    private void initHeader() {
        backButton = (ImageView) findViewById(R.id.headview_back);
        shareButton = (ImageView) findViewById(R.id.headview_share);
        titleView = (TextView) findViewById(R.id.headview_title);
        backButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    private void loadPage() {
        new HtmlPageTask(this).execute();
    }

    private void initWebView() {
        loadView = (RelativeLayout) findViewById(R.id.loadview);
        loadText = (TextView) findViewById(R.id.loadview_text);
        webView = (WebView) findViewById(R.id.webView);
        // The wrapped page HtmlPageTask builds loads bundled jQuery and app scripts, which need
        // JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HtmlPageWebClient(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Set to -1 when the extra is absent.
        position = getIntent().getIntExtra("position", -1);
        initHeader();
        initWebView();
        // Must come after initWebView: execute() runs onPreExecute on this thread right away, and
        // that touches webView, loadView and loadText.
        loadPage();
    }

}
