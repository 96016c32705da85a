/*
 * Shows each team's participation record in a vertical list ordered by matches played.
 * onCreateView inflates the layout and calls getTeamStat to parse the team_all_stat.json asset
 * into the stats field. It then sorts that list in place and passes it to a
 * TeamParticipationAdapter. The load must finish before the sort and the adapter are built,
 * because the adapter numbers rows by their position in the sorted list. TeamStatFragment reads
 * the same asset and shows it unsorted.
 */
package ws.garretia.android.worldcup.controler.records.team.participation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.records.team_records.TeamStat;

public class TeamParticipationFragment extends Fragment {
	/**
	 * getTeamStat fills this list; it stays null when there is no host activity or the read fails,
	 * and the adapter then shows no rows.
	 */
	private ArrayList<TeamStat> stats;

	/**
	 * The arguments are an empty Bundle, and nothing in this class reads them.
	 */
	public static TeamParticipationFragment newInstance() {
		Bundle args = new Bundle();
		TeamParticipationFragment fragment = new TeamParticipationFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_team_participation,
				container, false);

		// RecyclerView
		RecyclerView recyclerView = root
				.findViewById(R.id.recyclerview);

		getTeamStat();

		/** sort by matches played, most first */
		if(stats != null) {
			// The second team is compared with the first, so the order is descending: 109
			// matches sorts before 83. Collections.sort is stable, so teams with equal counts
			// keep their asset order.
			Collections.sort(stats, new Comparator<TeamStat>() {
                @Override
                public int compare(TeamStat first, TeamStat second){
                    return Integer.valueOf(second.getMATCHES_PLAYED()).compareTo(Integer.valueOf(first.getMATCHES_PLAYED()));
                }
            });
		}

		TeamParticipationAdapter adapter = new TeamParticipationAdapter(stats,
				getContext());
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

		return root;
	}

	/********************** LOAD Team_Stat *******************************/

	private void getTeamStat() {


		try {
			 // getActivity is null when the fragment is detached; the load is then skipped and
			 // stats keeps its earlier value.
			 if( getActivity() != null ){
				 InputStream is = getActivity().getAssets().open("team_all_stat.json");

				 // The buffer is sized from available(), and the bytes are decoded as UTF-8 before
				 // Gson parses the whole text as a list of TeamStat.
				 int size = is.available();

				 byte[] buffer = new byte[size];

				 is.read(buffer);

				 is.close();

				 String json = new String(buffer, "UTF-8");

				 Type listType = new TypeToken<List<TeamStat>>() {
				 }.getType();

				 stats = new Gson().fromJson(json, listType);


			 }

		} catch (IOException ex) {
			// An IOException is only logged; stats is left as it was, and onCreateView still
			// builds the list from it.
			ex.printStackTrace();
		}

	}

}
