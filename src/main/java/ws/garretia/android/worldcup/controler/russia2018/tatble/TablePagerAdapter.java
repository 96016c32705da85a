/*
 * Turns a league table into one pager page per group key. setTable stores the table and the key
 * list and signals a change. Each page is a GroupFragment built from the standing list that its
 * key selects. Page count and titles follow the key list, so there are no pages before setTable is
 * called.
 */
package ws.garretia.android.worldcup.controler.russia2018.tatble;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import ws.garretia.android.worldcup.model.tables.Table;

public class TablePagerAdapter extends FragmentStatePagerAdapter {

    private Table table;
    private ArrayList<String> groupList;

    /**
     * The list is kept by reference, not copied, so any later change the caller makes to it alters
     * the page count seen at the next update.
     */
    public void setTable(Table table, ArrayList<String> groupList) {
        this.table=table;
        this.groupList=groupList;
        notifyDataSetChanged();
    }

    public TablePagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Keys are compared ignoring case, and any key other than A to G falls through to group H;
        // for example "h" and "x" both give getH().
        if (groupList.get(position).equalsIgnoreCase("A")) {
            return GroupFragment.newInstance(table.getStandings().getA());
        } else if (groupList.get(position).equalsIgnoreCase("B")) {
            return GroupFragment.newInstance(table.getStandings().getB());
        } else if (groupList.get(position).equalsIgnoreCase("C")) {
            return GroupFragment.newInstance(table.getStandings().getC());
        } else if (groupList.get(position).equalsIgnoreCase("D")) {
            return GroupFragment.newInstance(table.getStandings().getD());
        } else if (groupList.get(position).equalsIgnoreCase("E")) {
            return GroupFragment.newInstance(table.getStandings().getE());
        } else if (groupList.get(position).equalsIgnoreCase("F")) {
            return GroupFragment.newInstance(table.getStandings().getF());
        } else if (groupList.get(position).equalsIgnoreCase("G")) {
            return GroupFragment.newInstance(table.getStandings().getG());
        } else {
            return GroupFragment.newInstance(table.getStandings().getH());
        }
    }

    @Override
    public int getCount() {
        if (groupList != null && groupList.size() > 0)
            return groupList.size();
        return 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the key with a prefix, so key "C" shows as "Group C".
        return "Group " + groupList.get(position);
    }

}
