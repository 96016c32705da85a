/*
 * Supplies the team detail tabs. Tab titles come from the given list, and getItem builds a
 * TeamVideoFragment for the team at position 0. FragmentStatePagerAdapter may drop pages and later
 * ask getItem to rebuild them, so each position must be rebuildable from the stored team. The
 * context and teamId are stored, but only team reaches the fragment.
 */
package ws.garretia.android.worldcup.controler.russia2018.teams.details;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import ws.garretia.android.worldcup.controler.russia2018.teams.details.video.TeamVideoFragment;
import ws.garretia.android.worldcup.model.teams.Team;

public class TeamVPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> arrayList;
    private Context mContext;
    private Team team;
    /**
     * The constructor always overwrites this default.
     */
    private Integer teamId = 0;

    public TeamVPagerAdapter(FragmentManager fm, ArrayList<String> arrayList, Context mContext, Team team, Integer teamId) {
        super(fm);
        this.team = team;
        this.teamId = teamId;
        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only position 0 builds a fragment and any other position yields null, so the title list
        // may hold one entry at most.
        switch (position) {
            case 0:
                fragment = TeamVideoFragment.Companion.newInstance(team);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position stays within the list because getCount reports its size.
        return arrayList.get(position);
    }
}
