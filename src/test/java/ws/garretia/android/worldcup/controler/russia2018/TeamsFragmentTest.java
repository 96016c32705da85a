/*
 * Robolectric tests of the teams list and the team page. The first test serves three teams, checks
 * their order on screen and follows a tap to the Intent that starts TeamDetailsActivity. The
 * second binds a crest-less team through TeamsFragmentAdapter directly and opens its page. The
 * third serves a video search and checks the page's title, its videos, the query sent and the up
 * button.
 */
package ws.garretia.android.worldcup.controler.russia2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.Screen;
import ws.garretia.android.worldcup.TestServer;
import ws.garretia.android.worldcup.controler.MainActivity;
import ws.garretia.android.worldcup.controler.russia2018.teams.TeamsFragmentAdapter;
import ws.garretia.android.worldcup.controler.russia2018.teams.details.TeamDetailsActivity;
import ws.garretia.android.worldcup.model.teams.Team;

@RunWith(RobolectricTestRunner.class)
public class TeamsFragmentTest {
    private final TestServer server = new TestServer();

    /**
     * Declares Exception because the TestServer field initializer may throw a checked exception.
     */
    public TeamsFragmentTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Builds one team's JSON with a self link ending in the id and an empty crestUrl.
     */
    private static String team(int id, String name) {
        return "{\"_links\":{\"self\":{\"href\":\"http://api.football-data.org/v1/teams/" + id + "\"}},"
                + "\"name\":\"" + name + "\",\"crestUrl\":\"\"}";
    }

    @Test
    public void teamsShowAToZAndATapOpensTheTeam() {
        server.answer("/v1/competitions/467/teams", 200, "{\"count\":3,\"teams\":["
                + team(764, "Spain") + "," + team(785, "england") + "," + team(771, "Argentina") + "]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(activity, "Teams");
        assertTrue(Screen.until(() -> Screen.text(activity).contains("Spain"), 10000));
        // The expected order ignores case. Plain String order would put "Spain" before "england",
        // because 'S' sorts before 'e'.
        assertTrue(Screen.text(activity), Screen.text(activity).contains("Argentina\nengland\nSpain\n"));

        Screen.tap(activity, "Argentina");
        // The tap must start TeamDetailsActivity, with the Team carried as the TEAM_INFO extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), started.getComponent().getClassName());
        Team team = (Team) started.getSerializableExtra("TEAM_INFO");
        assertEquals("Argentina", team.getName());
        // The served crestUrl is empty, so this flag URL comes from the app, not from the
        // response.
        assertEquals("http://flagpedia.net/data/flags/small/ar.png", team.getCrestUrl());
    }

    @Test
    public void teamWithoutCrestShowsNoEarlierFlagAndItsPageOpens() {
        Team team = new Team("Argentina", "");
        TeamsFragmentAdapter adapter = new TeamsFragmentAdapter(RuntimeEnvironment.getApplication());
        // Wrapped in an ArrayList so the adapter receives a modifiable list.
        adapter.setTeams(new ArrayList<>(Collections.singletonList(team)));
        // The row is made directly through the adapter, with a bare FrameLayout as parent and view
        // type 0, without any list.
        TeamsFragmentAdapter.ItemViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView flag = row.itemView.findViewById(R.id.teamImageView);
        flag.setImageResource(R.drawable.ic_defult_team); // the flag of the team the row showed before
        // Binding a team whose crest is empty must clear the image rather than keep the earlier
        // drawable.
        adapter.onBindViewHolder(row, 0);
        assertNull(flag.getDrawable());

        // The same crest-less team must still open its page, with its name as the toolbar title.
        TeamDetailsActivity page = Robolectric.buildActivity(TeamDetailsActivity.class,
                new Intent().putExtra("TEAM_INFO", team)).setup().get();
        assertEquals("Argentina", ((android.support.design.widget.CollapsingToolbarLayout)
                page.findViewById(R.id.htab_collapse_toolbar)).getTitle().toString());
    }

    @Test
    public void teamPageShowsNameAndItsVideosAndUpCloses() {
        server.answer("/youtube/v3/search", 200, "{\"items\":[{\"id\":{\"videoId\":\"abcdefghijk\"},\"snippet\":{"
                + "\"publishedAt\":\"2018-06-16T13:00:00.000Z\",\"channelId\":\"c\",\"title\":\"Argentina v Iceland\","
                + "\"description\":\"Messi misses a penalty\",\"thumbnails\":{\"high\":{\"url\":\"http://i/x.jpg\"}}}}]}");
        Intent intent = new Intent().putExtra("TEAM_INFO", new Team("Argentina", "http://flagpedia.net/data/flags/small/ar.png"));
        TeamDetailsActivity activity = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
        assertEquals("Argentina", ((android.support.design.widget.CollapsingToolbarLayout)
                activity.findViewById(R.id.htab_collapse_toolbar)).getTitle().toString());
        assertTrue(Screen.until(() -> Screen.text(activity).contains("Argentina v Iceland"), 10000));
        assertTrue(Screen.text(activity).contains("Videos\n"));
        // The search query is the team name followed by " football", with the space encoded as
        // %20.
        assertTrue(server.requests.toString(), server.requests.toString().contains("q=Argentina%20football"));

        // "Navigate up" is the toolbar up button's description, and tapping it must finish the
        // page.
        Screen.tap(activity, "Navigate up");
        assertTrue(activity.isFinishing());
    }
}
