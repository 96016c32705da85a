/*
 * Loads player match records from a bundled JSON asset and shows them in a vertical RecyclerView
 * through PlayerMatchStatAdapter. Loading happens synchronously each time the view is created, and
 * the parsed list is kept in a field. That field is then handed to a new adapter.
 */
package ws.garretia.android.worldcup.controler.records.player.matches;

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
import ws.garretia.android.worldcup.model.records.player_records.MostMatch;

public class PlayerMatchStatFragment extends Fragment {
    private ArrayList<MostMatch> stats;

    /**
     * The arguments Bundle is created empty, so the fragment needs no parameters.
     */
    public static PlayerMatchStatFragment newInstance() {
        Bundle args = new Bundle();
        PlayerMatchStatFragment fragment = new PlayerMatchStatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_player_match_stat, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // Parsing must finish before the adapter is built, because the adapter receives the list
        // reference at construction. If this call were moved after construction, the adapter would
        // hold null and show no rows.
        getPlayerMatchStat();

        PlayerMatchStatAdapter player_adapter = new PlayerMatchStatAdapter(stats, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(player_adapter);
        return view;
    }

    // Loads the player match records from the bundled JSON asset
    private void getPlayerMatchStat() {
        try {
            // When the fragment has no activity, the asset is skipped and stats stays null.
            if (getActivity() != null) {
                InputStream is = getActivity().getAssets().open("player_most_matches.json");
                // The buffer is sized from available() and filled with a single read. The bytes
                // are then decoded as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String jsonString = new String(buffer, "UTF-8");
                // The TypeToken keeps the generic element type, so Gson builds MostMatch objects
                // instead of generic maps.
                Type listType = new TypeToken<List<MostMatch>>() {}.getType();
                stats = new Gson().fromJson(jsonString, listType);                }

        } catch (IOException ex) {
            // A failed read is only logged. The list then stays null and the table renders empty.
            ex.printStackTrace();
        }
    }
}
