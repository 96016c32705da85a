/*
 * Shows a scrolling list of past World Cups, one row for each entry decoded from a JSON file
 * bundled in the app's assets. onCreateView inflates the layout and calls getHistory, which reads
 * the whole asset and has Gson decode it into a list of History objects. That list is then handed
 * to HistoryAdapter, and the RecyclerView draws it as a vertical list.
 */
package ws.garretia.android.worldcup.controler.records.history;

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
import java.util.List;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.records.history.History;

/**
 * Shows one row per World Cup, read from the bundled asset world_cup_history.json.
 */
public class HistoryFragment extends Fragment {
    /**
     * This field is null until getHistory decodes the asset, and it stays null if the fragment has
     * no activity at that moment.
     */
    private List<History> historyList;

    /**
     * The arguments bundle is empty, since the list comes only from the asset.
     */
    public static HistoryFragment newInstance() {
        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // This call must come before the adapter is built on the next line, because the adapter
        // receives whatever historyList holds at that point.
        getHistory();
        HistoryAdapter adapter = new HistoryAdapter(getContext(), historyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void getHistory() {
        try {
            if (getActivity() != null) {
                InputStream is = getActivity().getAssets().open("world_cup_history.json");
                // The buffer size comes from available(), and the asset is then read into it with
                // a single read call.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String jsonString = new String(buffer, "UTF-8");
                // The anonymous TypeToken subclass keeps the element type, so Gson builds History
                // objects instead of generic maps.
                Type listType = new TypeToken<List<History>>() {}.getType();
                historyList = new Gson().fromJson(jsonString, listType);
            }
        } catch (IOException ex) {
            // A failed read is only logged, and the list stays empty.
            ex.printStackTrace();
        }
    }
}
