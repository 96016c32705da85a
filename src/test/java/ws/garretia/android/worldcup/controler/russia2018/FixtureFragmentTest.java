/*
 * Robolectric tests of the fixtures screen against a TestServer. Each test registers an answer for
 * a path, builds MainActivity and waits for the expected text, and the server is closed after each
 * test.
 */
package ws.garretia.android.worldcup.controler.russia2018;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.Screen;
import ws.garretia.android.worldcup.TestServer;
import ws.garretia.android.worldcup.controler.MainActivity;
import ws.garretia.android.worldcup.controler.russia2018.fixtures.FixtureFragment;

@RunWith(RobolectricTestRunner.class)
public class FixtureFragmentTest {
    /**
     * Two fixtures: a FINISHED one with a 5–0 result and a 2–0 half time, and a TIMED one with
     * null goals and no halfTime. Together they check that score and half time appear only for the
     * played match.
     */
    private static final String FIXTURES = "{\"count\":2,\"fixtures\":["
            + "{\"date\":\"2018-06-14T15:00:00Z\",\"status\":\"FINISHED\",\"matchday\":1,\"homeTeamName\":\"Russia\","
            + "\"awayTeamName\":\"Saudi Arabia\",\"result\":{\"goalsHomeTeam\":5,\"goalsAwayTeam\":0,"
            + "\"halfTime\":{\"goalsHomeTeam\":2,\"goalsAwayTeam\":0}}},"
            + "{\"date\":\"2018-07-15T15:00:00Z\",\"status\":\"TIMED\",\"matchday\":8,\"homeTeamName\":\"France\","
            + "\"awayTeamName\":\"Croatia\",\"result\":{\"goalsHomeTeam\":null,\"goalsAwayTeam\":null}}]}";

    private final TestServer server = new TestServer();

    /**
     * Java lets an instance field initializer throw a checked exception only if every constructor
     * declares it, so this constructor declares Exception for the TestServer field.
     */
    public FixtureFragmentTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void fixturesShowScoreAndHalfTimeOnlyOncePlayed() {
        server.answer("/v1/competitions/467/fixtures", 200, FIXTURES);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screen.until(() -> Screen.text(activity).contains("Croatia"), 10000));
        String screen = Screen.text(activity);
        // The expected 15:00 is the same hour as the UTC time in the data.
        assertTrue(screen, screen.contains("14 Jun 2018, 15:00\nRussia\n5 : 0\nSaudi Arabia\nFINISHED\nHALF TIME\n2 : 0\n"));
        // The TIMED row has no score between the team names and no half-time lines.
        assertTrue(screen, screen.contains("15 Jul 2018, 15:00\nFrance\nCroatia\nTIMED\n"));
    }

    @Test
    public void failedRequestShowsEmptyMessage() {
        // A 500 answer must end in the empty message rather than a list.
        server.answer("/v1/competitions/467/fixtures", 500, "{}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screen.until(() -> Screen.text(activity).contains("No fixtures available"), 10000));
    }

    @Test
    public void teamFixturesAskForThatTeam() {
        // Only the team path is answered, so the rows can appear only if the fragment requests
        // team 759.
        server.answer("/v1/teams/759/fixtures", 200, FIXTURES);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(activity, "News");
        Screen.settle();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, FixtureFragment.newInstance(759, true)).commitNow();
        assertTrue(Screen.until(() -> Screen.text(activity).contains("Croatia"), 10000));
        // The recorded request must be the full team URL carrying the id passed to newInstance.
        assertTrue(server.requests.toString(), server.requests.contains("http://api.football-data.org/v1/teams/759/fixtures"));
    }
}
