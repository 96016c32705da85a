/*
 * Robolectric test of the videos list. A TestServer answers the search with one item; the test
 * checks the row, checks the channel asked for, taps Play and builds the player from the Intent
 * that was started.
 */
package ws.garretia.android.worldcup.controler.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ws.garretia.android.worldcup.Screen;
import ws.garretia.android.worldcup.TestServer;
import ws.garretia.android.worldcup.controler.MainActivity;
import ws.garretia.android.worldcup.controler.videos.youtubeplayer.FIFAYoutubePlayer;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    /**
     * Created with each test instance and closed in stop after each test.
     */
    private final TestServer server = new TestServer();

    public VideosFragmentTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void videosShowTheirDetailsAndPlayOpensThePlayer() {
        server.answer("/youtube/v3/search", 200, "{\"items\":[{\"id\":{\"videoId\":\"finalVideo1\"},\"snippet\":{"
                + "\"publishedAt\":\"2018-07-15T18:00:00.000Z\",\"channelId\":\"UCpcTrCXblq78GZrTUTLWeBw\","
                + "\"title\":\"France v Croatia\",\"description\":\"The final\","
                + "\"thumbnails\":{\"high\":{\"url\":\"http://i/final.jpg\"}}}}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(activity, "Videos");
        assertTrue(Screen.until(() -> Screen.text(activity).contains("France v Croatia"), 10000));
        // publishedAt 18:00Z shows as the date alone, 15 Jul 2018, after the title and
        // description.
        assertTrue(Screen.text(activity), Screen.text(activity).contains("[Play]\nFrance v Croatia\nThe final\n15 Jul 2018\n"));
        // The request must name the same channelId as the served item.
        assertTrue(server.requests.toString(), server.requests.toString().contains("channelId=UCpcTrCXblq78GZrTUTLWeBw"));

        Screen.tap(activity, "Play");
        // Play must start FIFAYoutubePlayer with the videoId as the "Video" extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FIFAYoutubePlayer.class.getName(), started.getComponent().getClassName());
        assertEquals("finalVideo1", started.getStringExtra("Video"));
        // The started Intent is used as it stands to build the player, so it sees the same extra.
        FIFAYoutubePlayer player = Robolectric.buildActivity(FIFAYoutubePlayer.class, started).setup().get();
        // The WebView is the content frame's first child; its last loaded URL must be the embed
        // address for the video id.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/finalVideo1", shadowOf(web).getLastLoadedUrl());
    }
}
