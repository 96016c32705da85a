/*
 * Shows the tournament's teams as a vertical list sorted by name, each row with a flag image.
 * onCreateView sets up the RecyclerView and its adapter before calling getTeams. The Retrofit
 * callback therefore finds the adapter in place when it hands over the list. The callback rebuilds
 * each Team from the response name and a flag image URL derived from the country code, sorts the
 * list with TeamSort, and passes it on through showTeamsAdapter. An empty response or a failed
 * call does not replace what the list already shows.
 */
package ws.garretia.android.worldcup.controler.russia2018.teams;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.api.MainAPIBase;
import ws.garretia.android.worldcup.model.api.MainBaseAPIInterface;
import ws.garretia.android.worldcup.model.teams.Team;
import ws.garretia.android.worldcup.model.teams.Teams;
import ws.garretia.android.worldcup.utility.CountryCodes;

public class TeamsFragment extends Fragment {

    /**
     * Last response body; it is read only inside the callback that assigns it.
     */
    private Teams teams;
    private String url = "";
    /**
     * Null until the first non-empty response, and rebuilt from scratch on each one; both the sort
     * and showTeamsAdapter treat null or empty as nothing to show.
     */
    private ArrayList<Team> teamArrayList;
    private TeamsFragmentAdapter adapter;

    public static TeamsFragment newInstance() {
        return new TeamsFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teams, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TeamsFragmentAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Runs after the adapter exists because Retrofit delivers this callback on the main
        // thread, which is busy in onCreateView until the view is returned.
        getTeams();
        return view;
    }

    public void getTeams() {
        MainAPIBase.getClient().create(MainBaseAPIInterface.class).getTeams().enqueue(new Callback<Teams>() {
            @Override
            public void onResponse(@NonNull Call<Teams> call, @NonNull Response<Teams> response) {
                teams = response.body();
                if (teams != null && teams.getTeams().size() > 0) {
                    teamArrayList = new ArrayList<>();
                    for (int i = 0; i < teams.getTeams().size(); i++) {
                        // Each entry gets its flag from the country code that CountryCodes maps
                        // the team name to.
                        CountryCodes codes = new CountryCodes();
                        // The code is lower-cased and placed into the flag path, so a code "XY"
                        // ends the URL with "xy.png".
                        url = "http://flagpedia.net/data/flags/small/" + codes.getCode(teams.getTeams().get(i).getName()).toLowerCase() + ".png";
                        // Only the name and the flag URL are copied into the new Team; the flag
                        // URL becomes its crest URL.
                        Team team = new Team(teams.getTeams().get(i).getName(), url);
                        Log.e("", team.getName());
                        teamArrayList.add(team);
                    }
                }
                if(teamArrayList !=null && teamArrayList.size()>0){
                    // Sorting ignores case, so "Egypt" comes before "england" because 'g' sorts
                    // before 'n'.
                    Collections.sort(teamArrayList,new TeamSort());
                }
                showTeamsAdapter();
            }

            @Override
            public void onFailure(@NonNull Call<Teams> call, @NonNull Throwable t) {

            }
        });
    }

    private void showTeamsAdapter() {
        // An empty or null list, or a missing adapter, leaves the rows the adapter already has.
        if (teamArrayList != null && teamArrayList.size() > 0) {
            if (null != adapter) {
                adapter.setTeams(teamArrayList);
            }
        }
    }

    /**
     * Orders teams alphabetically by name without regard to case.
     */
    class TeamSort implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    }


}
