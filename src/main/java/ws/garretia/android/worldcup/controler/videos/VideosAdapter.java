/*
 * Binds YouTube items to rows showing the title, the description, a formatted publish date and a
 * thumbnail sized to the screen width. Tapping the play button opens FIFAYoutubePlayer with the
 * item's video id. Items arrive through setItems, which swaps the list reference and redraws every
 * row; before that getItemCount returns zero, so no row binds against a null list. Each bind
 * resets the thumbnail's layout parameters and starts a Picasso load for the high-quality
 * thumbnail URL.
 */
package ws.garretia.android.worldcup.controler.videos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.controler.videos.youtubeplayer.FIFAYoutubePlayer;
import ws.garretia.android.worldcup.model.videos.youtube.Item;
import ws.garretia.android.worldcup.utility.Utility;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ItemViewHolder> {
    private Context context;
    private List<Item> items;

    public VideosAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor, not the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_youtube_video_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideosAdapter.ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        items.get(position).getId().getVideoId();
        holder.videosTitleTextView.setText(items.get(position).getSnippet().getTitle());
        holder.discriptionTV.setText(items.get(position).getSnippet().getDescription());
        // Utility.getYoutubeDateTime turns the raw publishedAt string from the snippet into the
        // text shown.
        holder.dateTV.setText(Utility.getYoutubeDateTime(items.get(position).getSnippet().getPublishedAt()));

        // The listener captures the bind-time position, which holds because setItems redraws every
        // row when the list changes.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FIFAYoutubePlayer.class);
                // The extra key "Video" must match the key FIFAYoutubePlayer reads the video id
                // from.
                intent.putExtra("Video", items.get(position).getId().getVideoId());
                context.startActivity(intent);
            }
        });

        FrameLayout.LayoutParams parmsvideo = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is three quarters of the screen width, a 4:3 frame, so a screen 1080 px wide
        // gives a thumbnail 810 px high.
        parmsvideo.height = (int) (Utility.getScreenWidth(context)*0.75);
        parmsvideo.width = Utility.getScreenWidth(context);
        // Negative 45 dp top and bottom margins, converted to pixels by Utility.dpValue, let the
        // image extend past its slot at both edges.
        parmsvideo.setMargins(0, Utility.dpValue(context, -45), 0, Utility.dpValue(context, -45));
        holder.youTubeThumbnailView.setLayoutParams(parmsvideo);
        // fit() scales the image to the ImageView's measured size, so it depends on the layout
        // parameters set just above.
        Picasso.with(context).load(items.get(position).getSnippet().getThumbnails().getHigh().getUrl()).fit().into(holder.youTubeThumbnailView);

    }

    @Override
    public int getItemCount() {
        if (null != items && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once, so each bind reuses them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView videosTitleTextView;
        TextView dateTV;
        TextView discriptionTV;
        ImageView youTubeThumbnailView;
        ImageView playButton;

        public ItemViewHolder(View itemView) {
            super(itemView);

            playButton = itemView.findViewById(R.id.btnYoutube_player);
            videosTitleTextView = itemView.findViewById(R.id.videosTitle_tv);
            discriptionTV = itemView.findViewById(R.id.discriptionTV);
            dateTV = itemView.findViewById(R.id.dateTV);
            youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumbnail);
        }
    }
}
