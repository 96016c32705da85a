/*
 * Robolectric tests of section switching in MainActivity, with every server pointed at a port that
 * refuses connections. The first test taps each bottom entry and reads the screen after each tap.
 * The second recreates the activity after a choice and checks that the restored section matches
 * it.
 */
package ws.garretia.android.worldcup.controler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.Screen;
import ws.garretia.android.worldcup.TestServer;
import ws.garretia.android.worldcup.controler.news.NewsFragment;
import ws.garretia.android.worldcup.controler.videos.VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Port 9 makes every network load fail, so these tests depend only on bundled assets and the
     * app's empty states.
     */
    @Before
    public void unreachableServers() {
        TestServer.pointAt("9");
    }

    @Test
    public void eachBottomEntryShowsItsSection() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        String screen = Screen.text(activity);
        // The texts are read in layout order, so this checks both that the tabs are present and
        // that they appear in this order.
        assertTrue(screen, screen.contains("Fixtures\nTeams\nTable\n"));
        assertTrue(screen, screen.contains("Russia 2018\nRecords\nNews\nVideos\n"));

        Screen.tap(activity, "Records");
        Screen.settle();
        screen = Screen.text(activity);
        assertTrue(screen, screen.contains("History\nTeam\nPlayer\n"));
        // The Records adapter must report exactly its three titled pages.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());

        Screen.tap(activity, "News");
        Screen.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewsFragment);
        // With the download failing, the News fragment shows its empty-list message.
        assertTrue(Screen.text(activity).contains("No feature news available"));

        Screen.tap(activity, "Videos");
        Screen.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideosFragment);
        assertTrue(Screen.text(activity).contains("Russia 2018"));

        Screen.tap(activity, "Russia 2018");
        Screen.settle();
        assertTrue(Screen.text(activity).contains("Fixtures\nTeams\nTable\n"));
    }

    @Test
    public void turningThePhoneKeepsTheChosenSection() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.tap(controller.get(), "Records");
        Screen.settle();
        // recreate() saves the state, destroys the activity and builds a new one, so the new
        // onCreate reads the saved "section".
        controller.recreate();
        Screen.settle();
        String screen = Screen.text(controller.get());
        // "1930 Uruguay" comes from the bundled history asset, which shows the History page was
        // rebuilt after recreation.
        assertTrue(screen, screen.contains("History\nTeam\nPlayer\n1930 Uruguay\n"));

        Screen.tap(controller.get(), "News");
        Screen.settle();
        controller.recreate();
        Screen.settle();
        // The News fragment must be in the container again after recreation, which shows the saved
        // section also covers fragment sections.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewsFragment);
        assertTrue(Screen.text(controller.get()).contains("No feature news available"));

        Screen.tap(controller.get(), "Russia 2018");
        Screen.settle();
        screen = Screen.text(controller.get());
        // Returning to Russia 2018 must replace the Records pages entirely, so no history row
        // remains on screen.
        assertTrue(screen, screen.contains("Fixtures\nTeams\nTable\n") && !screen.contains("1930 Uruguay"));
    }
}
