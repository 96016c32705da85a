/*
 * Supplies the three top-level pages of a pager: position 0 shows fixtures, 1 teams and 2 the
 * league table. Page count and titles come from the string list passed in, so that list's order
 * must match these positions.
 */
package ws.garretia.android.worldcup.controler.russia2018;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import ws.garretia.android.worldcup.controler.russia2018.fixtures.FixtureFragment;
import ws.garretia.android.worldcup.controler.russia2018.tatble.LeagueTableFragment;
import ws.garretia.android.worldcup.controler.russia2018.teams.TeamsFragment;

public class WCPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> arrayList;
    private Context mContext;

    public WCPagerAdapter(FragmentManager supportFragmentManager, ArrayList<String> arrayList, Context mContext) {
        super(supportFragmentManager);
        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = FixtureFragment.newInstance(0,false);
                break;
            case 1:
                fragment = TeamsFragment.newInstance();
                break;
            case 2:
                fragment = LeagueTableFragment.newInstance();
                break;
            default:
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null or empty title list gives zero pages, so the pager does not ask getItem or
        // getPageTitle for any position.
        if (arrayList != null && arrayList.size() > 0)
            return arrayList.size();
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrayList.get(position);
    }

}
