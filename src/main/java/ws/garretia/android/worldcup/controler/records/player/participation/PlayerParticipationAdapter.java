/*
 * Binds player participation records to RecyclerView rows, each showing a participation total, the
 * player's name, the tournaments played and a team flag. The fragment supplies the list.
 * RecyclerView calls onCreateViewHolder to inflate rows and onBindViewHolder to fill them. The
 * flag is looked up by drawable name and is loaded only when that lookup finds a resource.
 */
package ws.garretia.android.worldcup.controler.records.player.participation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.records.player_records.MostPart;

/**
 * Lists player participation records, one row per MostPart.
 */
public class PlayerParticipationAdapter extends RecyclerView.Adapter<PlayerParticipationAdapter.ItemViewHolder> {
    private ArrayList<MostPart> parts;
    private Context context;

    /**
     * The caller's list is stored by reference, so it must already be populated.
     */
    public PlayerParticipationAdapter(ArrayList<MostPart> parts, Context context) {
        this.parts = parts;
        this.context=context;
        notifyDataSetChanged();
    }

    @Override
    public PlayerParticipationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerParticipationAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_player_most_part_row, parent, false));

    }

    @Override
    public void onBindViewHolder(PlayerParticipationAdapter.ItemViewHolder holder, int position) {
        MostPart part = parts.get(position);

        holder.teamWinView.setText(part.getTOTAL_PARTICIPATIONS());
        holder.teamNameView.setText(part.getPLAYER_NAME());
        holder.teamWinYearsView.setText(part.getWORLD_CUPS());
        // getIdentifier returns 0 when no drawable matches the lowercased short team code. The
        // branch below tests for that value.
        int ID_flag = this.context.getResources().getIdentifier(
                part.getTEAM_SHORT().toLowerCase(),"drawable",this.context.getPackageName());

        // Only load the flag when a matching drawable exists
        if (ID_flag !=0) {
            Picasso.with(context)
                    .load(ID_flag)
                    .into(holder.teamImageView);

        } else {
            // Cancelling matters for recycled holders. An earlier Picasso load for another row
            // could otherwise finish later and put the wrong flag here. Clearing the drawable
            // removes any flag left from the previous binding.
            Picasso.with(context).cancelRequest(holder.teamImageView);
            holder.teamImageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, left by a failed load, yields zero rows.
        if (parts != null && parts.size() > 0) {
            return parts.size();
        }
        return 0;
    }

    /**
     * Resolves the four row views once per inflated row, so bindings can reuse them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView teamNameView, teamWinView, teamWinYearsView;
        private ImageView teamImageView;

        public ItemViewHolder(View v) {
            super(v);

            teamNameView = v.findViewById(R.id.teamNameView);
            teamWinView = v.findViewById(R.id.teamWinView);
            teamWinYearsView = v.findViewById(R.id.teamwinYearsView);
            teamImageView = v.findViewById(R.id.teamImageView);
        }

    }
}
