/*
 * Shows the World Cup news list as scrolling cards. onCreateView sets up a RecyclerView with a
 * NewsListAdapter and starts NewsListTask. The task shows a progress dialog, downloads the topic
 * page with Jsoup on a background thread and collects News entries from three kinds of story
 * blocks into newsArrayList. On the main thread it then either shows the empty message or hands
 * the list to the adapter. The progress dialog is shared between the task and onDestroy, and taps
 * on the cards are handled by the adapter.
 */
package ws.garretia.android.worldcup.controler.news;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.news.News;

public class NewsFragment extends Fragment
{

    /**
     * Topic page whose story blocks are read to build the list.
     */
    private static final String NEWS_URL = "http://www.independent.co.uk/topic/FIFAWorldCup";
    private static final String ARG_PARAM1 = "param1";
    /**
     * Replaced with a new list by each fetch that connects; it stays null when the first
     * connection fails, and onPostExecute treats that the same as an empty list.
     */
    private ArrayList<News> newsArrayList;
    private TextView emptyTv;
    ProgressDialog mProgressDialog;
    private NewsListAdapter adapter;
    /**
     * The fragment takes no arguments, so an empty Bundle is attached.
     */
    public static NewsFragment newInstance()
    {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public NewsFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        // Vertical and not reversed, so the cards appear in the order the task collected them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new NewsListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Declares that item changes do not resize the RecyclerView, which lets it skip relayout
        // when the adapter data changes.
        recyclerView.setHasFixedSize(true);
        emptyTv = rootView.findViewById(R.id.emptyTv);
        // The download starts every time the view is created, so a recreated view fetches the page
        // again.
        new NewsListTask().execute();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // A download still running when the screen closes leaves no dialog on the closed window.
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The adapter exists only after onCreateView, so the list is handed over only when the view
     * has been built.
     */
    private void showNewsAdapter()
    {
       if(adapter != null)
       {
           adapter.setNewsArrayList(newsArrayList);
       }
    }

    /**
     * Fetches the news list from the server
     */
    @SuppressLint("StaticFieldLeak")
    private class NewsListTask extends AsyncTask<Void, Void, Void>
    {
        String title;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is tied to the fragment's current context and is dismissed in
            // onPostExecute or in onDestroy.
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setTitle("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                // get() blocks until the page is downloaded and parsed, which is why it runs in
                // doInBackground.
                Document doc = Jsoup.connect(NEWS_URL).get();
                // The list is created only after a successful download, so an IOException from
                // connect leaves the previous value in place.
                newsArrayList = new ArrayList<>();
                if(doc != null)
                {
                    // The blocks are read in three groups and added in this order: half-height
                    // half stories, full-width stories, then the other half stories.
                    Elements gridMod = null;
                    Elements containerStory = null;
                    Elements newsElements = null;
                    if(doc.select("div.container-half.grid-mod-half-story.grid-mod-half-height") != null)
                    {
                        gridMod = doc.select("div.container-half.grid-mod-half-story.grid-mod-half-height");
                    }
                    if(doc.select("div.container.grid-mod-story.bottom-text.grow-photo") != null)
                    {
                        containerStory = doc.select("div.container.grid-mod-story.bottom-text.grow-photo");
                    }

                    if(doc.select("div.container-half.grid-mod-half-story:not(.grid-mod-half-height)") != null)
                    {
                        // The :not(.grid-mod-half-height) part leaves out the blocks already
                        // picked up by the first selector, so no block is added twice.
                        newsElements = doc.select("div.container-half.grid-mod-half-story:not(.grid-mod-half-height)");
                    }
                    // Each block takes the image from data-original and the title and link from
                    // the heading anchor. An entry is added only when all three are non-empty.
                    if(gridMod != null)
                    {
                        for (Element element: gridMod)
                        {

                            String imageUrl = null;
                            String title = null;
                            String url = null;
                            // jsoup returns an empty string, not null, for an absent attribute or
                            // empty text, so a missing image, link or title ends up as "" and the
                            // isEmpty test below drops that block.
                            if(element.select("div.image_wrapper>div").attr("data-original")!= null)
                            {
                                imageUrl = element.select("div.image_wrapper>div").attr("data-original");
                            }
                            if(element.select("div.content>h1>a").text() != null)
                            {
                                title = element.select("div.content>h1>a").text();
                            }
                            if(element.select("div.content>h1>a").attr("href") != null)
                            {
                                url = element.select("div.content>h1>a").attr("href");
                            }
                            if(!title.isEmpty() && !url.isEmpty() && !imageUrl.isEmpty())
                            {
                                News news = new News(imageUrl,url,title);
                                newsArrayList.add(news);
                            }
                        }
                    }

                    // Same extraction as for the first group, applied to the full-width story
                    // blocks.
                    if(containerStory != null)
                    {
                        for (Element element: containerStory)
                        {
                            String imageUrl = null;
                            String title = null;
                            String url = null;
                            if(element.select("div.image_wrapper>div").attr("data-original")!= null)
                            {
                                imageUrl = element.select("div.image_wrapper>div").attr("data-original");
                            }
                            if(element.select("div.content>h1>a").text() != null)
                            {
                                title = element.select("div.content>h1>a").text();
                            }
                            if(element.select("div.content>h1>a").attr("href") != null)
                            {
                                url = element.select("div.content>h1>a").attr("href");
                            }
                            if(!title.isEmpty() && !url.isEmpty() && !imageUrl.isEmpty())
                            {
                                News news = new News(imageUrl,url,title);
                                newsArrayList.add(news);
                            }
                        }
                    }
                    // Same extraction again, for the half stories without the half-height class.
                    if(newsElements != null)
                    {
                        for (Element element: newsElements)
                        {
                            String imageUrl = null;
                            String title = null;
                            String url = null;
                            if(element.select("div.image_wrapper>div").attr("data-original")!= null)
                            {
                                imageUrl = element.select("div.image_wrapper>div").attr("data-original");
                            }
                            if(element.select("div.content>h1>a").text() != null)
                            {
                                title = element.select("div.content>h1>a").text();
                            }
                            if(element.select("div.content>h1>a").attr("href") != null)
                            {
                                url = element.select("div.content>h1>a").attr("href");
                            }
                            if(!title.isEmpty() && !url.isEmpty() && !imageUrl.isEmpty())
                            {
                                News news = new News(imageUrl,url,title);
                                newsArrayList.add(news);
                            }
                        }
                    }

                }

            }
            catch (IOException e)
            {
                // On a download failure the trace is printed and onPostExecute shows whatever the
                // list holds, usually nothing.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Covers both a failed first download, where the list is null, and a page with no
            // usable blocks.
            if(newsArrayList == null || newsArrayList.size() == 0)
            {
                emptyTv.setVisibility(View.VISIBLE);
                emptyTv.setText("No feature news available");
            }
            else
            {
                emptyTv.setVisibility(View.GONE);
                // Passing the list lets the adapter refresh all cards.
                showNewsAdapter();
            }
            mProgressDialog.dismiss();
        }
    }

}
