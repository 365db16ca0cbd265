/*
 * Loads an article in the background. On the UI thread it first hides the web view and shows the
 * loading panel with the title. doInBackground fetches the activity URL with spaces turned into
 * hyphens. onPostExecute parses the bytes as a JSON HtmlPage, copies its fields into the
 * activity's share info, and loads the HTML body inside a head that links the bundled CSS and
 * scripts.
 */
package com.jalnorix.bbs.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalnorix.bbs.db.entity.HtmlPage;
import com.jalnorix.lib.net.HttpLoader;

class HtmlPageTask
        extends AsyncTask<Void, Void, byte[]> {

    final HtmlPageActivity activity;

    HtmlPageTask(HtmlPageActivity activity) {
        super();
        this.activity = activity;

    }

    protected void showPage(byte[] buffer) {
        // Shown when the fetch returned null.
        String html = "网络不给力，请稍候再试！";
        String baseUrl = null;

        if (buffer != null) {
            // Uses the platform default charset.
            String js = new String(buffer);
            System.out.println("js=" + js);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            try {
                HtmlPage page = gson.fromJson(js, HtmlPage.class);
                html = page.html;
                baseUrl = page.baseUrl;
                activity.shareInfo.Title = page.title;
                activity.shareInfo.Text = page.sharetext;
                activity.shareInfo.Icon = page.shareimg;
                activity.shareInfo.Image = page.shareimg;
                // Every "api" substring is replaced by "www"; a null base URL gives a null share
                // URL.
                activity.shareInfo.Url = baseUrl == null ? null : baseUrl.replace("api", "www");
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
                // fromJson throws before any share field is set, so share info is left as it was;
                // the parser's message becomes the body and baseUrl stays null.
                html = e.getMessage();
            }
        }

        String document = "<html><head><link href=\"file:///android_asset/assets/app.css\" rel=\"stylesheet\">" +
                "<script src=\"file:///android_asset/assets/jquery-2.1.0.min.js\"></script>" +
                "<script src=\"file:///android_asset/assets/jquery.lazyload.min.js\"></script>" +
                "<script src=\"file:///android_asset/assets/app.js\"></script>" +
                "</head><body>" + html;
        document += "</body></html>";
        // The base URL is null when there was no buffer or the JSON failed to parse.
        activity.webView.loadDataWithBaseURL(baseUrl, document, "text/html", "utf-8", null);
    }

    protected byte[] fetchPage(Void... args) {
        activity.pageLoader = new HttpLoader(activity.context, activity.url.replace(" ", "-"), null);
        return activity.pageLoader.load();
    }

    @Override
    protected byte[] doInBackground(Void... args) {
        return fetchPage(args);
    }

    @Override
    protected void onPostExecute(byte[] buf) {
        showPage(buf);
    }

    @Override
    protected void onPreExecute() {
        activity.webView.setVisibility(View.GONE);
        activity.loadView.setVisibility(View.VISIBLE);
        activity.loadText.setText(activity.title);
    }
}
