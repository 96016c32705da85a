/*
 * Hosts a tabbed pager of group standings. The view is built with an empty TablePagerAdapter and a
 * league table request is sent. When the reply arrives, the adapter receives the table and the
 * eight group keys A to H, giving one tab per group. Until a reply arrives the pager has no pages,
 * and a failed request leaves it that way.
 */
package ws.garretia.android.worldcup.controler.russia2018.tatble;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.api.MainAPIBase;
import ws.garretia.android.worldcup.model.api.MainBaseAPIInterface;
import ws.garretia.android.worldcup.model.tables.Table;

public class LeagueTableFragment extends Fragment {
    TablePagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Table table;
    /**
     * Shared with the adapter by reference, since setTable stores this same list object.
     */
    private ArrayList<String> groupList=new ArrayList<>();

    public static LeagueTableFragment newInstance() {
        Bundle bundle = new Bundle();
        LeagueTableFragment fragment = new LeagueTableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_league_table, container, false);

        tabLayout = view.findViewById(R.id.htab_tabs);
        viewPager =view.findViewById(R.id.htab_viewpager);
        // The child fragment manager ties the group pages to this fragment rather than to the
        // hosting activity.
        adapter=new TablePagerAdapter(getChildFragmentManager());
        // The request is asynchronous, so showTabPager runs first with an empty adapter. The tabs
        // fill in later through notifyDataSetChanged in setTable, which TabLayout follows because
        // setupWithViewPager watches the adapter.
        getPointTable();
        showTabPager();

        return view;
    }

    private void showTabPager() {
        if (viewPager != null)
            viewPager.setAdapter(adapter);
        if (tabLayout != null)
            tabLayout.setupWithViewPager(viewPager);
    }


    public void getPointTable() {
        MainBaseAPIInterface apiInterface
                = MainAPIBase.getClient().create(MainBaseAPIInterface.class);
        Call<Table> call = apiInterface.getLeagueTable();
        call.enqueue(new Callback<Table>() {
            @Override
            public void onResponse(@NonNull Call<Table> call, @NonNull Response<Table> response) {
                table = response.body();
                // A recreated view requests the table again, so the keys start anew.
                groupList.clear();
                // Keys are added only when standings exist, so a null table always comes with an
                // empty key list and zero pages.
                if (table != null && table.getStandings() != null) {
                    groupList.add("A");
                    groupList.add("B");
                    groupList.add("C");
                    groupList.add("D");
                    groupList.add("E");
                    groupList.add("F");
                    groupList.add("G");
                    groupList.add("H");
                }
                // Runs on every response. A null body passes a null table and no keys.
                showTable();
            }

            @Override
            public void onFailure(@NonNull Call<Table> call, @NonNull Throwable t) {

            }
        });


    }

    private void showTable() {
        if (adapter != null) {
            adapter.setTable(table,groupList);

        }
    }

}
