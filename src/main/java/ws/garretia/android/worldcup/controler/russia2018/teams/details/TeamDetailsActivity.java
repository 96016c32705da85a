/*
 * Shows one team's page: a collapsing toolbar with the team's name and flag, and a tab pager whose
 * only tab holds videos. onCreate reads the Team passed under "TEAM_INFO" and derives a numeric
 * teamId from the team's self link. Only after that does it set up the toolbar and the pager,
 * because setHomeButtonEnable reads team and showTabPager passes both team and teamId along. The
 * home or up button closes the activity.
 */
package ws.garretia.android.worldcup.controler.russia2018.teams.details;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.teams.Team;

public class TeamDetailsActivity extends AppCompatActivity {

    private Team team;
    private Toolbar toolbar;
    private ImageView htab_header;
    private CollapsingToolbarLayout toolbarLayout;
    /**
     * Stays 0 when the team is missing or has no self link; the pager receives it either way.
     */
    private int teamId;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ArrayList<String> tabList;
    TeamVPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);

        if (getIntent() != null) {
            team = (Team) getIntent().getSerializableExtra("TEAM_INFO");
            if (team != null) {
                if (team.getLinks() != null && team.getLinks().getSelf() != null) {
                    // Removes the fixed API teams prefix from the self link and parses what is
                    // left, so a link ending in "teams/759" gives 759. The remainder must be a
                    // plain integer, or Integer.valueOf throws NumberFormatException.
                    teamId = Integer.valueOf(team.getLinks().getSelf().getHref().replace("http://api.football-data.org/v1/teams/", ""));
                    Log.e("TEAM", "ID: " + teamId);
                }
            }
            Log.e("TEAM", "ID: Not generate ");
        }


        toolbar = findViewById(R.id.htab_toolbar);
        // The toolbar must become the support action bar first, because setHomeButtonEnable does
        // nothing while getSupportActionBar() is null.
        setSupportActionBar(toolbar);

        htab_header = findViewById(R.id.htab_header);
        toolbarLayout = findViewById(R.id.htab_collapse_toolbar);

        setHomeButtonEnable();
        tabList = new ArrayList<>();
        // The number of titles sets the pager's page count, and each index needs a matching case
        // in TeamVPagerAdapter.getItem.
        tabList.add(getString(R.string.videos));

        tabLayout = findViewById(R.id.htab_tabs);
        viewPager = findViewById(R.id.htab_viewpager);
        showTabPager();
    }

    public void showTabPager() {
        // team may be null when the intent carried no "TEAM_INFO" extra.
        adapter = new TeamVPagerAdapter(getSupportFragmentManager(), tabList, getApplicationContext(), team, teamId);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        if (null != tabLayout) {
            // The tab labels come from the adapter's getPageTitle, so the adapter has to be
            // attached to the pager before this call.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void setHomeButtonEnable() {
        if (getSupportActionBar() != null) {
            if (team != null) {
                if (team.getName() != null) {
                    // The title goes on both views, so it shows whether the header is expanded or
                    // collapsed.
                    toolbar.setTitle(team.getName());
                    toolbarLayout.setTitle(team.getName());
                    // Picasso refuses an empty path, which the team list also skips.
                    if (!team.getCrestUrl().isEmpty()) {
                        Picasso.with(getApplicationContext()).load(team.getCrestUrl()).into(htab_header);
                    }
                }
            }
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() closes this page; the call still falls through to super, which returns
                // the result.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
