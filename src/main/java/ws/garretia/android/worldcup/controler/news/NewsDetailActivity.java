/*
 * Shows one news article full screen. onCreate reads a News from the launching intent, puts its
 * title and thumbnail in the collapsing toolbar, and starts NewsDetailsTask, which appends the
 * news URL to the site root, downloads that page with Jsoup on a background thread, keeps the
 * cleaned markup of the first div.text-wrapper and loads it into the WebView on the main thread.
 * The progress dialog that the task shows is shared with onDestroy, so either place can dismiss
 * it. DetailsWebViewClient sends each link the reader taps to an ACTION_VIEW intent instead of
 * navigating inside the WebView, and setUpWebView installs it before any content is loaded.
 */
package ws.garretia.android.worldcup.controler.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.news.News;

public class NewsDetailActivity extends AppCompatActivity
{

    /**
     * Holds the site root until onCreate appends the news URL once, as it is, so the full article
     * address exists only after that; a path "/sport/a.html" gives this root followed by
     * "/sport/a.html".
     */
    private String NEWS_DETAILS_URL = "http://www.independent.co.uk";
    private News news;
    private Toolbar toolbar;
    private  ImageView htab_header;
    private WebView webView;
    /**
     * Written by the background task and read by onPostExecute; it stays empty when the download
     * fails or the page has no div.text-wrapper, and then nothing is loaded.
     */
    private String newsDetails = "";
    ProgressDialog mProgressDialog;
    private CollapsingToolbarLayout toolbarLayout;


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the collapsing header can use the whole screen height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_news_detail);
        toolbar = findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        htab_header = findViewById(R.id.htab_header);
        toolbarLayout = findViewById(R.id.htab_collapse_toolbar);
        webView = findViewById(R.id.newDetailsTV);
        // The WebView settings and client are installed before the fetch starts, so the loaded
        // article already uses them.
        setUpWebView();
        if (getIntent() != null)
        {
            news = (News)getIntent().getSerializableExtra("News");
        }
        // The fetch runs only for a News that has a URL. NewsDetailsTask.onPreExecute relies on
        // news being non-null here.
        if (news != null && news.getNewsUrl() != null)
        {
            NEWS_DETAILS_URL = NEWS_DETAILS_URL+news.getNewsUrl();
            new NewsDetailsTask().execute();
        }
        // Runs after news is read from the intent, because it takes the toolbar title and header
        // image from it.
        setHomeButtonEnable();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setUpWebView()
    {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.getSettings().setUserAgentString("Android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new DetailsWebViewClient());
    }

    private void setHomeButtonEnable()
    {
        if (getSupportActionBar() != null)
        {
            if (news != null && news.getNewsTitle() != null)
            {
                toolbarLayout.setTitle(news.getNewsTitle());
                // Picasso loads the thumbnail asynchronously and puts it into the header image
                // once it arrives.
                Picasso.with(getApplicationContext()).load(news.getThumbnail()).into(htab_header);
            }
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow closes this screen, which returns to the screen that started it.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        // A download still running when the screen closes leaves no dialog on the closed window.
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches the news details from the server
     */
    @SuppressLint("StaticFieldLeak")
    private class NewsDetailsTask extends AsyncTask<Void, Void, Void>
    {
        String title;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(NewsDetailActivity.this);
            mProgressDialog.setTitle(news.getNewsTitle());
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                Document document = Jsoup.connect(NEWS_DETAILS_URL).get();
                // first() is null when no element matches, so the body is used only when the page
                // has at least one text-wrapper; only the first one is kept.
                if (document.select("div.text-wrapper") != null && document.select("div.text-wrapper").first() != null)
                {
                    Element element = document.select("div.text-wrapper").first();
                    // Passing the article URL as the base lets relative links and image sources
                    // become absolute, so they still work in the WebView, which is given no base URL.
                    // Tags outside the relaxed list, such as scripts, are dropped.
                    newsDetails = Jsoup.clean(element.outerHtml(), NEWS_DETAILS_URL, Whitelist.relaxed());
                }
            }
            catch (IOException e)
            {
                // On a network or HTTP failure the trace is printed and newsDetails keeps its
                // earlier value, empty on the first run, so onPostExecute loads nothing.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (newsDetails != null && newsDetails.length() > 0)
            {
                // Load the article markup as HTML so text and images are rendered.
                // loadDataWithBaseURL takes the markup as it is, so a '#' or '%' in it is kept.
                webView.loadDataWithBaseURL(null, newsDetails, "text/html", "UTF-8", null);
            }
            // The dialog is closed whether or not any article text was loaded.
            mProgressDialog.dismiss();
        }
    }


    /**
     * This is used to handle the link click on the news details
     */
    private class DetailsWebViewClient extends WebViewClient
    {
        /**
         * Form of the callback used before API 24; returning true stops the WebView from loading
         * the URL itself after the external viewer is started.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }

        /**
         * Form of the callback used from API 24 on, with the same handling as the string form.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            Uri url = request.getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
            super.onLoadResource(view, url);
        }

        /**
         * Decides whether a finished page whose URL contains '#' is loaded once more: the first
         * finish of "a#b" reloads it and sets the flag, the finish of that reload clears the flag,
         * so each such page is reloaded once rather than in a loop.
         */
        boolean flag = false;
        @Override
        public void onPageFinished(WebView view, String url)
        {
            if (url.contains("#") && !flag)
            {
                webView.loadUrl(url);
                flag = true;
            }
            else
            {
                flag = false;
            }
        }
    }
}
