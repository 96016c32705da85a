/*
 * Binds a list of Team objects to rows that show the name and a flag, and opens
 * TeamDetailsActivity with the tapped Team. The list arrives later through setTeams, which swaps
 * the reference and redraws every row. Until then getItemCount reports zero, so no row binds
 * against a null list. Flag images load through Picasso into each row's ImageView.
 */
package ws.garretia.android.worldcup.controler.russia2018.teams;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.controler.russia2018.teams.details.TeamDetailsActivity;
import ws.garretia.android.worldcup.model.teams.Team;

public class TeamsFragmentAdapter extends RecyclerView.Adapter<TeamsFragmentAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; changes the owner makes show up only after the next notify.
     */
    private ArrayList<Team> teams;

    public TeamsFragmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each click listener is also recreated
     * with a position that matches the new list.
     */
    public void setTeams(ArrayList<Team> teams) {
        this.teams = teams;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tournament_teams_list, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The position is final so the click listener below can use it; the Team is looked up
        // again when the row is clicked.
        holder.teamNameTv.setText(teams.get(position).getName());

        // An empty crest URL skips the image load and clears the flag a recycled row showed.
        // getCrestUrl() must not return null here.
        if (!teams.get(position).getCrestUrl().isEmpty()) {
            Picasso.with(mContext).load(teams.get(position).getCrestUrl()).into(holder.teamImageView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.teamImageView);
            holder.teamImageView.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeamDetailsActivity.class);
                // The key "TEAM_INFO" must match the key TeamDetailsActivity reads, and Team is
                // Serializable.
                intent.putExtra("TEAM_INFO", teams.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called before setTeams.
        if (null != teams && teams.size() > 0) {
            return teams.size();
        }
        return 0;
    }

    /**
     * Looks up the flag and name views once per inflated row, so each rebind reuses them without
     * searching the layout again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView teamImageView;
        private TextView teamNameTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            teamImageView = itemView.findViewById(R.id.teamImageView);
            teamNameTv = itemView.findViewById(R.id.teamNameTv);
        }
    }
}
