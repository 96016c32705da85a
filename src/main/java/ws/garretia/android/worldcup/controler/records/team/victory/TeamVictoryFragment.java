/*
 * Lists each team's victory record. onCreateView inflates the layout and calls getTeamVictory to
 * parse the team_victory_records.json asset into the victories field. It then builds a
 * TeamVictoryAdapter over that list, so rows follow the asset's order with no sorting. The asset
 * is loaded again on each onCreateView call.
 */
package ws.garretia.android.worldcup.controler.records.team.victory;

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
import ws.garretia.android.worldcup.model.records.team_records.TeamVictory;

public class TeamVictoryFragment extends Fragment {
	/**
	 * Null until a load succeeds; the adapter shows no rows for a null list.
	 */
	private ArrayList<TeamVictory> victories;

	public static TeamVictoryFragment newInstance() {
		Bundle args = new Bundle();
		TeamVictoryFragment fragment = new TeamVictoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_team_victory, container,
				false);

		// RecyclerView
		RecyclerView recyclerView = root
				.findViewById(R.id.recyclerview);

		// Must run before the adapter is built, because the adapter keeps the list reference it is
		// given.
		getTeamVictory();

		TeamVictoryAdapter adapter = new TeamVictoryAdapter(victories,
				getContext());
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

		return root;
	}

	/********************** LOAD Team_Victory *******************************/

	private void getTeamVictory() {

		try {
			 // With no host activity, the asset is not opened and victories keeps its earlier
			 // value.
			 if( getActivity() != null ){
				 InputStream is = getActivity().getAssets().open("team_victory_records.json");

				 int size = is.available();

				 byte[] buffer = new byte[size];

				 is.read(buffer);

				 is.close();

				 // The asset is decoded as UTF-8, and Gson maps the top-level JSON array to a list
				 // of TeamVictory.
				 String json = new String(buffer, "UTF-8");

				 Type listType = new TypeToken<List<TeamVictory>>() {
				 }.getType();

				 victories = new Gson().fromJson(json, listType);

			 }

		} catch (IOException ex) {
			// Failures are only logged; the view is still returned.
			ex.printStackTrace();
		}
	}

}
