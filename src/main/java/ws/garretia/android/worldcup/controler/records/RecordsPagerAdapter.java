/*
 * Supplies the three record pages to a ViewPager: a fixed mapping from position to fragment
 * creates the history, team-records and player-records screens, while the caller's title list
 * decides how many pages show and each tab's text.
 */
package ws.garretia.android.worldcup.controler.records;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import ws.garretia.android.worldcup.controler.records.history.HistoryFragment;
import ws.garretia.android.worldcup.controler.records.player.PlayerRecordsFragment;
import ws.garretia.android.worldcup.controler.records.team.TeamRecordsFragment;

public class RecordsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Tab titles in page order. Index 0 should title the history page, 1 team records and 2 player
     * records, because getItem maps positions that way.
     */
    private ArrayList<String> arrayList;

    private Context mContext;
    public RecordsPagerAdapter(FragmentManager fragmentManager, ArrayList<String> arrayList, Context context) {
        super(fragmentManager);
        this.arrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position)
        {
           case 0:
                fragment = HistoryFragment.newInstance();
                break;

            case 1:
                fragment = TeamRecordsFragment.newInstance();
                break;

            case 2:
                fragment = PlayerRecordsFragment.newInstance();
                break;

        }
        return  fragment;
    }

    @Override
    public int getCount() {
        // A null or empty title list yields zero pages, so the pager then asks getPageTitle for no
        // index.
        if (arrayList != null && arrayList.size() > 0)
        {
            return arrayList.size();
        }
     return  0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrayList.get(position);
    }
}
