/*
 * Shows one group's standings in a vertical list. The team list travels in the fragment's
 * arguments as a Serializable under the key "teams". onCreate reads it back and fills in each
 * team's crest image address, then onCreateView hands the list to a GroupAdapter.
 */
package ws.garretia.android.worldcup.controler.russia2018.tatble;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.tables.GroupTeam;
import ws.garretia.android.worldcup.utility.CountryCodes;

public class GroupFragment extends Fragment {

    private List<GroupTeam> groupTeams;

    public static GroupFragment newInstance(List<GroupTeam> groupTeams) {
        Bundle bundle = new Bundle();
        GroupFragment fragment = new GroupFragment();
        // The cast needs the passed List itself to be Serializable, and the key must match the one
        // read in onCreate.
        bundle.putSerializable("teams", (Serializable) groupTeams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupTeams = (List<GroupTeam>) getArguments().getSerializable("teams");
            if (groupTeams != null && groupTeams.size() > 0) {
                // Each team's crest becomes a small PNG address whose file name is the lower-cased
                // country code returned for the team name; these are the URIs GroupAdapter later
                // loads.
                for (GroupTeam groupTeam : groupTeams) {
                    CountryCodes countryCodes = new CountryCodes();
                    groupTeam.setCrestURI("http://flagpedia.net/data/flags/small/" + countryCodes.getCode(groupTeam.getTeam()).toLowerCase()+".png");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // groupTeams stays null when no arguments were set, and the adapter then shows no rows.
        GroupAdapter groupAdapter = new GroupAdapter(groupTeams, getContext());
        recyclerView.setAdapter(groupAdapter);
        recyclerView.setHasFixedSize(true);
        return view;
    }
}
