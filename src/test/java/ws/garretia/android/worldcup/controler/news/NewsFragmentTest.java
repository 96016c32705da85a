/*
 * Robolectric tests of the news list and story screens, with a local TestServer answering the news
 * site's requests. PAGE holds three story blocks in different layouts, and STORY holds an article
 * with a relative link and a script. The tests check the order of the list rows, the empty message
 * on a failed download, and that progress dialogs close when their screen is destroyed. They also
 * check that a tapped row opens the story with its text cleaned and that links inside it open
 * outside the app.
 */
package ws.garretia.android.worldcup.controler.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.Screen;
import ws.garretia.android.worldcup.TestServer;
import ws.garretia.android.worldcup.controler.MainActivity;
import ws.garretia.android.worldcup.model.news.News;

/** A tall screen, so that all rows of the list show at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class NewsFragmentTest {
    /**
     * The server answers by path alone, because requests reach it through the proxy with their
     * real host kept.
     */
    private static final String TOPIC = "/topic/FIFAWorldCup";
    private static final String FINAL = "/sport/football/world-cup/final-a1.html";
    /**
     * The blocks appear in this markup order: a story, a half-height story, then a half story. The
     * list test expects them shown in a different order, with the half-height story first.
     */
    private static final String PAGE = "<html><body>"
            + block("container grid-mod-story bottom-text grow-photo", "/sport/football/world-cup/sochi-a4.html",
                    "Russia go out in Sochi")
            + block("container-half grid-mod-half-story grid-mod-half-height", FINAL, "France win the World Cup")
            + block("container-half grid-mod-half-story", "/sport/football/world-cup/kane-a5.html", "Kane wins the Golden Boot")
            + "</body></html>";
    /**
     * The story contains a relative link and a script inside text-wrapper, so the test can check
     * that the link is made absolute and the script removed.
     */
    private static final String STORY = "<html><body><h1>France win the World Cup</h1><div class=\"text-wrapper\">"
            + "<p>France beat Croatia 4-2.</p><p>Read <a href=\"/topic/FIFAWorldCup\">more news</a>.</p>"
            + "<script>window.adSlots = [];</script></div></body></html>";

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and that server
     * has just set the proxy properties.
     */
    private final TestServer server = new TestServer();

    /**
     * The constructor declares Exception because the server field's initializer can throw
     * IOException.
     */
    public NewsFragmentTest() throws Exception {
    }

    /**
     * Each block places its image in data-original under image_wrapper and its link and title in a
     * heading under content. The image address is the host, then "/img", then href, then ".jpg".
     */
    private static String block(String classes, String href, String title) {
        return "<div class=\"" + classes + "\"><div class=\"image_wrapper\"><div data-original=\"http://www.independent.co.uk/img"
                + href + ".jpg\"></div></div><div class=\"content\"><h1><a href=\"" + href + "\">" + title + "</a></h1></div></div>";
    }

    /**
     * The tap is not followed by a settle, so each caller waits for the state it needs.
     */
    private MainActivity openNews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(activity, "News");
        return activity;
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void listShowsHalfHeightThenStoryThenHalfStoryBlocks() {
        server.answer(TOPIC, 200, PAGE);
        MainActivity activity = openNews();
        // This waits up to 10 seconds for the first row to load before the screen is read again.
        Screen.until(() -> Screen.text(activity).contains("Russia go out in Sochi"), 10000);
        String screen = Screen.text(activity);
        assertTrue(screen, screen.contains("France win the World Cup\nRussia go out in Sochi\nKane wins the Golden Boot\n"));
        assertFalse(screen, screen.contains("No feature news available"));
    }

    @Test
    public void failedDownloadShowsEmptyMessage() {
        server.answer(TOPIC, 500, "<html><body>error</body></html>");
        MainActivity activity = openNews();
        Screen.until(() -> Screen.text(activity).contains("No feature news available"), 10000);
        assertTrue(Screen.text(activity), Screen.text(activity).contains("No feature news available"));
        // Proxied requests carry the full absolute address, so the host appears in what the server
        // recorded.
        assertTrue(server.requests.toString(), server.requests.contains("http://www.independent.co.uk" + TOPIC));
    }

    @Test
    public void closingAScreenWhileItDownloadsDismissesItsDialog() {
        // A no-op executor means every AsyncTask is accepted but never run, so the progress
        // dialogs stay open.
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the downloads never end
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.tap(main.get(), "News");
        assertTrue(Screen.until(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog list = ShadowDialog.getLatestDialog();
        // Destroying the main activity while its download is pending must close the list's dialog.
        main.pause().stop().destroy();
        assertFalse(list.isShowing());

        Intent intent = new Intent().putExtra("News", new News("http://www.independent.co.uk/img.jpg", FINAL, "France win"));
        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        // The detail screen opens its own dialog during setup, before any download could finish.
        Dialog story = ShadowDialog.getLatestDialog();
        assertTrue(story.isShowing());
        detail.pause().stop().destroy();
        assertFalse(story.isShowing());
    }

    @Test
    public void tappedStoryOpensItsCleanedTextWhoseLinksLeaveTheApp() {
        server.answer(TOPIC, 200, PAGE).answer(FINAL, 200, STORY);
        MainActivity activity = openNews();
        assertTrue(Screen.until(() -> Screen.text(activity).contains("France win the World Cup"), 10000));
        Screen.tap(activity, "France win the World Cup");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(new News("http://www.independent.co.uk/img" + FINAL + ".jpg", FINAL, "France win the World Cup"),
                started.getSerializableExtra("News"));

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
        WebView webView = detail.findViewById(R.id.newDetailsTV);
        // The story is ready only once the WebView has been given HTML through
        // loadDataWithBaseURL.
        assertTrue(server.requests.toString(), Screen.until(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null, 10000));
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("France beat Croatia 4-2."));
        // The relative "/topic/FIFAWorldCup" link must come out prefixed with the site's host.
        assertTrue(html, html.contains("<a href=\"http://www.independent.co.uk/topic/FIFAWorldCup\">more news</a>"));
        assertFalse(html, html.contains("<script") || html.contains("adSlots"));
        assertEquals("France win the World Cup",
                String.valueOf(((CollapsingToolbarLayout) detail.findViewById(R.id.htab_collapse_toolbar)).getTitle()));

        String link = "http://www.independent.co.uk/topic/FIFAWorldCup";
        // Returning true means the WebView does not load the link itself, and the screen instead
        // starts a view intent for it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());

        // "Navigate up" is the up button's description, and tapping it must finish the detail
        // screen.
        Screen.tap(detail, "Navigate up");
        assertTrue(detail.isFinishing());
    }
}
