/*
 * Shows the full team statistics table. onCreateView inflates the layout, calls getTeamStat to
 * parse the team_all_stat.json asset into the stats field, and only then builds a TeamStatAdapter
 * over that list. Rows appear in the file's order. TeamParticipationFragment reads the same asset
 * but sorts it, and this fragment does not.
 */
package ws.garretia.android.worldcup.controler.records.team.statistics;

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
import java.util.List;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.records.team_records.TeamStat;

public class TeamStatFragment extends Fragment {
	/**
	 * Null until getTeamStat succeeds; a null list gives an empty table.
	 */
	private ArrayList<TeamStat> stats;

	public static TeamStatFragment newInstance() {
		Bundle args = new Bundle();
		TeamStatFragment fragment = new TeamStatFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_team_stat, container,
				false);

		// RecyclerView
		RecyclerView recyclerView = root
				.findViewById(R.id.recyclerview);

		// Must run before the adapter is built, because the adapter keeps the list reference it
		// receives at construction.
		getTeamStat();
		TeamStatAdapter adapter = new TeamStatAdapter(stats, getContext());
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

		return root;
	}

	/********************** LOAD Team_Stat *******************************/

	private void getTeamStat() {


		try {
			 // Skipped when the fragment has no host activity, leaving stats as it was.
			 if (getActivity() != null) {


				 InputStream is = getActivity().getAssets().open("team_all_stat.json");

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
			// Open and read errors are only logged, so the view is still returned with whatever
			// stats holds.
			ex.printStackTrace();
		}

	}

}
