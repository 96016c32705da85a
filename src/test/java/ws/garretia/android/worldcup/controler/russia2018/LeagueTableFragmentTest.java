/*
 * Robolectric test of the league table. A TestServer serves standings for groups A to H with one
 * row each. The test checks one tab per group, the first group's row, switching to the last tab,
 * and that a rebuilt view still gets eight tabs.
 */
package ws.garretia.android.worldcup.controler.russia2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.Screen;
import ws.garretia.android.worldcup.TestServer;
import ws.garretia.android.worldcup.controler.MainActivity;
import ws.garretia.android.worldcup.controler.russia2018.tatble.LeagueTableFragment;

@RunWith(RobolectricTestRunner.class)
public class LeagueTableFragmentTest {
    private final TestServer server = new TestServer();

    /**
     * Declares Exception because the TestServer field initializer may throw a checked exception.
     */
    public LeagueTableFragmentTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void tableShowsGroupsAToHWithTheirRows() {
        StringBuilder table = new StringBuilder("{\"leagueCaption\":\"World Cup 2018\",\"standings\":{");
        for (char group = 'A'; group <= 'H'; group++) {
            // A comma goes before every group except A, giving valid JSON keyed "A" to "H", each
            // key holding one rank-1 row.
            table.append(group == 'A' ? "" : ",").append('"').append(group).append("\":[")
                    .append("{\"group\":\"").append(group).append("\",\"rank\":1,\"team\":\"Team ").append(group)
                    .append("\",\"teamId\":1,\"playedGames\":3,\"crestURI\":null,\"points\":9,\"goals\":5,")
                    .append("\"goalsAgainst\":0,\"goalDifference\":5}]");
        }
        // Closes the standings object and the outer object before serving the body.
        server.answer("/v1/competitions/467/leagueTable", 200, table.append("}}").toString());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(activity, "Table");
        assertTrue(Screen.until(() -> Screen.text(activity).contains("Team A"), 10000));
        TabLayout tabs = activity.findViewById(R.id.htab_tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals("Group A", tabs.getTabAt(0).getText().toString());
        assertEquals("Group H", tabs.getTabAt(7).getText().toString());
        // The row reads rank, team, playedGames, points, goals, goalsAgainst and goalDifference in
        // that order: 1, Team A, 3, 9, 5, 0, 5.
        assertTrue(Screen.text(activity), Screen.text(activity).contains("1\nTeam A\n3\n9\n5\n0\n5\n"));

        tabs.getTabAt(7).select();
        assertTrue(Screen.until(() -> Screen.text(activity).contains("Team H"), 10000));

        // A view made anew asks again, and still gets one tab a group.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeagueTableFragment).findFirst().get();
        // Detach followed by attach destroys the fragment's view and runs its view creation again,
        // while keeping the same fragment.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        TabLayout again = fragment.getView().findViewById(R.id.htab_tabs);
        // Waiting for any tab and then asserting eight catches tabs that were added twice for the
        // same groups.
        assertTrue(Screen.until(() -> again.getTabCount() > 0, 10000));
        assertEquals(8, again.getTabCount());
    }
}
