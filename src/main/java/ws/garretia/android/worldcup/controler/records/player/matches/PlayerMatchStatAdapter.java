/*
 * Shows a scrolling table of player match records, one row per MostMatch, with a team image, the
 * player's name and counts of matches, wins, losses and draws. The fragment hands its parsed list
 * to this adapter. RecyclerView then calls onCreateViewHolder to inflate a row, and
 * onBindViewHolder to fill that row for a given position. A header block inside the row layout is
 * shown only on the first row.
 */
package ws.garretia.android.worldcup.controler.records.player.matches;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.records.player_records.MostMatch;

public class PlayerMatchStatAdapter extends RecyclerView.Adapter<PlayerMatchStatAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<MostMatch> stats;

    /**
     * The adapter keeps the caller's list reference rather than a copy, so the list must be filled
     * before it is passed in.
     */
    public PlayerMatchStatAdapter(ArrayList<MostMatch> stats, Context context) {
        this.stats = stats;
        this.context=context;
        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the row
        // still takes its layout params from the parent.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_player_match_stat_row, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        MostMatch stat = stats.get(position);
        // Only the first row shows the table header
        holder.competetion_table_header_title.setVisibility(View.GONE);
        // The header is first reset to GONE because holders are recycled. A holder that was once
        // shown at position 0 would otherwise keep its header when it is rebound further down.
        if (position==0){
            holder.competetion_table_header_title.setVisibility(View.VISIBLE);

        }


        // The drawable is found by name from the lowercased short team code, so a code such as
        // "ABC" resolves to a drawable named abc in this app's package.
        int drawableId = context.getResources().getIdentifier(
                stat.getTEAM_SHORT().toLowerCase(),"drawable",context.getPackageName());
        Picasso.with(context).load(drawableId).into(holder.teamImageView);
        holder.playerNameView.setText(stat.getPLAYER_NAME());
        holder.matchesView.setText(stat.getMATCHES());
        holder.winsView.setText(stat.getWINS());
        holder.lossesView.setText(stat.getLOSSES());
        holder.drawsView.setText(stat.getDRAWS());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. This happens when the fragment could not load its asset.
        if (stats != null && stats.size() > 0) {
            return stats.size();
        }
        return 0;
    }

    /**
     * Looks up every row view once when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView playerNameView, matchesView, winsView, lossesView, drawsView;
        private ImageView teamImageView;
        private LinearLayout competetion_table_header_title;

        public ItemViewHolder(View v) {
            super(v);
            playerNameView = v.findViewById(R.id.playerNameView);
            matchesView = v.findViewById(R.id.matchesView);
            winsView = v.findViewById(R.id.winsView);
            teamImageView = v.findViewById(R.id.teamImageView);
            drawsView = v.findViewById(R.id.drawsView);
            lossesView = v.findViewById(R.id.lossesView);
            competetion_table_header_title = v.findViewById(R.id.competetion_table_header_title);
        }

    }
}
