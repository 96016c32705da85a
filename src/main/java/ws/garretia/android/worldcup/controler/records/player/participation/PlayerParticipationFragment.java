/*
 * Reads player participation records from a bundled JSON asset and displays them in a vertical
 * RecyclerView through PlayerParticipationAdapter. Each time the view is created, the asset is
 * parsed synchronously into the mostParts field. That field is then passed to a new adapter.
 */
package ws.garretia.android.worldcup.controler.records.player.participation;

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
import ws.garretia.android.worldcup.model.records.player_records.MostPart;

public class PlayerParticipationFragment extends Fragment {
    private ArrayList<MostPart> mostParts;

    /**
     * The fragment takes no arguments, so the attached Bundle is empty.
     */
    public static PlayerParticipationFragment newInstance() {
        Bundle args = new Bundle();
        PlayerParticipationFragment fragment = new PlayerParticipationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_player_participation, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // This call has to come before the adapter is constructed, because the adapter keeps the
        // list reference it receives. Any later assignment to mostParts would not reach it.
        getPlayerParticipation();

        PlayerParticipationAdapter adapter = new PlayerParticipationAdapter(mostParts, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return view;
    }

    // Loads the player participation records from the bundled JSON asset
    private void getPlayerParticipation() {
        try {
            // When the fragment is not attached to an activity, nothing is loaded and mostParts
            // remains null.
            if (getActivity() != null) {
                InputStream is = getActivity().getAssets().open("player_most_part.json");
                // The stream is read in a single call into a buffer sized by available(), then
                // decoded as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String jsonString = new String(buffer, "UTF-8");
                // The TypeToken preserves the List<MostPart> element type through erasure, so Gson
                // can build MostPart instances.
                Type listType = new TypeToken<List<MostPart>>() {}.getType();
                mostParts = new Gson().fromJson(jsonString, listType);                }

        } catch (IOException ex) {
            // IO errors are only logged. The adapter then gets null and shows zero rows.
            ex.printStackTrace();
        }
    }
}
