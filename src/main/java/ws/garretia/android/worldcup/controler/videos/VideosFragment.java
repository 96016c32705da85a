/*
 * Shows a channel's videos in a vertical list. onCreateView starts getFIFAVideos and then builds
 * the RecyclerView and its adapter. The Retrofit callback arrives later and hands the item list to
 * the adapter through showData. A null body, an empty item list or a failed call leaves the list
 * unchanged.
 */
package ws.garretia.android.worldcup.controler.videos;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.api.YouTubeBase;
import ws.garretia.android.worldcup.model.api.YouTubeBaseInterface;
import ws.garretia.android.worldcup.model.videos.youtube.ChannelVid;
import ws.garretia.android.worldcup.model.videos.youtube.Item;

public class VideosFragment extends Fragment {

    private VideosAdapter adapter;
    /**
     * Null until the first response that contains items.
     */
    private List<Item> items;

    public static VideosFragment newInstance() {
        // An empty argument bundle: nothing is passed in, since the fragment fetches its own data.
        Bundle args = new Bundle();
        VideosFragment fragment = new VideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        // Starting the call before the adapter exists still works: Retrofit posts the callback to
        // the main thread, which cannot run it until onCreateView has returned with the adapter
        // assigned.
        getFIFAVideos();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new VideosAdapter(getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }

    public void getFIFAVideos() {
        YouTubeBase.getClient().create(YouTubeBaseInterface.class).getFIFAVideos().enqueue(new Callback<ChannelVid>() {
            @Override
            public void onResponse(@NonNull Call<ChannelVid> call, @NonNull Response<ChannelVid> response) {
                ChannelVid channelVid = response.body();
                // Null or empty results skip showData, so the rows the adapter already has stay on
                // screen.
                if (channelVid != null && channelVid.getItems() != null && channelVid.getItems().size() > 0) {
                    items = channelVid.getItems();
                    showData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChannelVid> call, @NonNull Throwable t) {

            }
        });
    }


    private void showData() {
        // Guards against a callback arriving when no adapter has been created.
        if (null != adapter) {
            adapter.setItems(items);
        }
    }

}
