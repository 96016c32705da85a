/*
 * Sets up the app's main screen, where a bottom navigation bar swaps the content area between two
 * tabbed pagers and two single fragments. Each selection goes through onNavigationItemSelected,
 * which either gives the ViewPager a new adapter or clears it and places a fragment in the
 * container. setPagerVisibility keeps the tabs and pager on one side and the container on the
 * other, so only one of them shows at a time. The selected menu id is saved under "section" and
 * read back in onCreate, so after recreation the same section is built again.
 */
package ws.garretia.android.worldcup.controler;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.controler.news.NewsFragment;
import ws.garretia.android.worldcup.controler.records.RecordsPagerAdapter;
import ws.garretia.android.worldcup.controler.russia2018.WCPagerAdapter;
import ws.garretia.android.worldcup.controler.videos.VideosFragment;

/**
 * The launcher. The bottom navigation switches between the four sections: Russia 2018 and Records
 * are tabbed pagers, News and Videos single fragments.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The tabs, pager and container are looked up once in onCreate and then reused by every switch
     * of section.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View container;
    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        container = findViewById(R.id.container);
        // The tabs take their titles from whatever adapter the pager holds, so the section
        // handlers only need to swap the adapter.
        tabLayout.setupWithViewPager(viewPager);
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);
        // The navigation restores its own selection; show the section it will highlight.
        int section = savedInstanceState == null ? R.id.nav_russia : savedInstanceState.getInt("section");
        // This calls the handler directly rather than through the navigation's listener, so the
        // first section is built before any tap. On a fresh start that section is Russia 2018.
        onNavigationItemSelected(navigation.getMenu().findItem(section));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id saved here is the "section" value that onCreate reads back after the activity is
        // recreated.
        outState.putInt("section", navigation.getSelectedItemId());
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A menu id that matches no case changes nothing but still returns true.
        switch (item.getItemId()) {
            case R.id.nav_russia:
                // The titles give the tab order, so Fixtures, Teams and Table appear left to
                // right.
                showPager(new WCPagerAdapter(getSupportFragmentManager(), titles("Fixtures", "Teams", "Table"), this));
                break;
            case R.id.nav_records:
                showPager(new RecordsPagerAdapter(getSupportFragmentManager(), titles("History", "Team", "Player"), this));
                break;
            case R.id.nav_news:
                showFragment(NewsFragment.newInstance());
                break;
            case R.id.nav_videos:
                showFragment(VideosFragment.newInstance());
                break;
        }
        // Returning true lets the bottom navigation mark the tapped item as selected.
        return true;
    }

    private static ArrayList<String> titles(String... titles) {
        return new ArrayList<>(Arrays.asList(titles));
    }

    private void showPager(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        setPagerVisibility(View.VISIBLE);
    }

    private void showFragment(Fragment fragment) {
        viewPager.setAdapter(null); // the hidden pager keeps and saves no section's pages
        // commit() only schedules the replacement, so the new fragment is attached on a later pass
        // of the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setPagerVisibility(View.GONE);
    }

    private void setPagerVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
        viewPager.setVisibility(visibility);
        // The container always takes the opposite visibility of the pager. For example, VISIBLE
        // for the pager hides the container, and GONE for the pager shows it.
        container.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
