/*
 * Binds a list of TeamStat records to RecyclerView rows, one row per entry, in the order the
 * caller gave the list. onCreateViewHolder inflates the participation row layout, and
 * ItemViewHolder looks up its five views once. onBindViewHolder then fills those views from the
 * entry at the given position. It loads the team logo through Picasso from a drawable found by the
 * team's lower-cased short name.
 */
package ws.garretia.android.worldcup.controler.records.team.participation;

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
import ws.garretia.android.worldcup.model.records.team_records.TeamStat;

public class TeamParticipationAdapter extends RecyclerView.Adapter<TeamParticipationAdapter.ItemViewHolder>{

    private ArrayList<TeamStat> stats;
    private Context context;

    public TeamParticipationAdapter(ArrayList<TeamStat> stats, Context context) {
        this.stats = stats;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public TeamParticipationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_team_participation_row, parent, false);
        return new TeamParticipationAdapter.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamParticipationAdapter.ItemViewHolder holder, int position){

        TeamStat team = stats.get(position);

        // Set Team Logo
        int resId = context.getResources().getIdentifier(team.getTEAM_SHORT().toLowerCase(), "drawable", context.getPackageName());
        // resId is 0 when no drawable has that name; for example, a short name "BRA" looks up the
        // drawable "bra".
        Picasso.with( context ).load( resId ).into( holder.teamImageView );
        // The rank comes from the position, not from the data: position 0 shows 1 and position 4
        // shows 5, so the caller's sort order decides the rank.
        holder.teamRankView.setText((position + 1) + "");
        holder.teamNameView.setText(team.getTEAM() + "");
        holder.appearanceView.setText( "Appearance: " + team.getAPPEARANCES()   );
        holder.matchPalyedView.setText( "Matches: " + team.getMATCHES_PLAYED()   );
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is not called and never reads
        // a null stats.
        if(stats != null && stats.size() > 0)
            return stats.size();
        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView teamNameView;
        private TextView teamRankView;
        private TextView appearanceView;
        private TextView matchPalyedView;
        private ImageView teamImageView;

        public ItemViewHolder( View itemView ){
            super( itemView );

            // The rank text goes into the view with id teamWinView.
            teamRankView = itemView.findViewById(R.id.teamWinView);
            teamNameView = itemView.findViewById(R.id.teamNameView);
            matchPalyedView = itemView.findViewById(R.id.matchPlayedView);
            appearanceView = itemView.findViewById(R.id.appearanceView);
            teamImageView = itemView.findViewById(R.id.teamImageView);

        }
    }

}
