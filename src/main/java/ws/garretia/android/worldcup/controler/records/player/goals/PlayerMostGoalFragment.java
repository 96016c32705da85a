/*
 * Loads the top goal scorer list from a JSON file in the app's assets and shows it in a vertical
 * RecyclerView through PlayerMostGoalAdapter. The list must be parsed before the adapter is built,
 * because the adapter keeps the list reference it is given.
 */
package ws.garretia.android.worldcup.controler.records.player.goals;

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
import ws.garretia.android.worldcup.model.records.player_records.MostGoal;

public class PlayerMostGoalFragment extends Fragment {

    /**
     * Stays null when the asset cannot be read or no activity is attached, and the adapter then
     * shows no rows.
     */
    private ArrayList<MostGoal> goals;

    public static PlayerMostGoalFragment newInstance() {
        Bundle bundle = new Bundle();
        PlayerMostGoalFragment mostGoalFragment = new PlayerMostGoalFragment();
        mostGoalFragment.setArguments(bundle);
        return mostGoalFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_player_most_goal, viewGroup, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        getPlayerMostGoal();
        PlayerMostGoalAdapter adapter = new PlayerMostGoalAdapter(goals, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        return view;

    }

    private void getPlayerMostGoal() {
        try {

            if (getActivity() != null) {
                InputStream inputStream = getActivity().getAssets().open("player_most_goal.json");
                // The whole file is read into one buffer sized from available(), then decoded as
                // UTF-8 before parsing.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                String json = new String(buffer, "UTF-8");

                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would drop, so Gson builds MostGoal objects rather than generic maps.
                Type listType = new TypeToken<List<MostGoal>>() {
                }.getType();
                this.goals = new Gson().fromJson(json, listType);

            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }
}
