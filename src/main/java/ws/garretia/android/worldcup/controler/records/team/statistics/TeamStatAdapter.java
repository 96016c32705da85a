/*
 * Binds TeamStat records to rows of a full statistics table in a RecyclerView, in the order of the
 * list it receives. onCreateViewHolder inflates the stat row layout, and ItemViewHolder looks up
 * its views once. onBindViewHolder copies rank, name, won, drawn, lost, points, goals and average
 * points from the record into text views. It also loads the team logo by the lower-cased short
 * name. Each row layout carries its own header block, which appears only on the first row.
 */
package ws.garretia.android.worldcup.controler.records.team.statistics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.records.team_records.TeamStat;

public class TeamStatAdapter extends RecyclerView.Adapter<TeamStatAdapter.ItemViewHolder>{

    /**
     * May be null, in which case getItemCount reports zero rows and no binding happens.
     */
    private ArrayList<TeamStat> stats;
    private Context context;

    public TeamStatAdapter(ArrayList<TeamStat> stats, Context context) {
        this.stats = stats;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public TeamStatAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_team_stat_row, parent, false);
        return new TeamStatAdapter.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamStatAdapter.ItemViewHolder holder, int position){

        TeamStat team = stats.get(position);

        // Table header only above the first row
        holder.competetion_table_header_title.setVisibility(View.GONE);
        // Setting GONE just above is needed because holders are recycled. A holder that showed the
        // header at position 0 and is later rebound at position 12 would otherwise keep showing it
        // in the middle of the table.
        if (position == 0)
            holder.competetion_table_header_title.setVisibility(View.VISIBLE);

        // Set Team Logo
        int resId = context.getResources().getIdentifier(team.getTEAM_SHORT().toLowerCase(), "drawable", context.getPackageName());
        // resId is 0 when no drawable matches the lower-cased short name.
        Picasso.with( context ).load( resId ).into( holder.teamImageView );
        // Here the rank comes from the record, not from the position, so the shown rank does not
        // depend on list order.
        holder.teamRankView.setText( team.getRANK() );


        holder.teamNameView.setText( team.getTEAM() );
        holder.teamDrawView.setText( team.getDRAW() );
        holder.teamWinView.setText( team.getWON() );
        holder.teamLoseView.setText( team.getLOST() );
        holder.teamPointView.setText( team.getPOINTS() );
        holder.goalScoredView.setText( team.getGOALS_SCORED() );
        holder.goalAgainstView.setText( team.getGOALS_AGAINST() );

        holder.avgPointView.setText(team.getAVERAGE_POINTS() );
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if(stats != null && stats.size() > 0)
            return stats.size();
        return 0;
    }

    /**
     * Holds the row's views so binding avoids a findViewById call for each field every time a row
     * scrolls into view.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView teamNameView;
        private TextView teamRankView;
        private TextView teamDrawView;
        private TextView teamWinView;
        private TextView teamLoseView;
        private TextView teamPointView;
        private ImageView teamImageView;

        private TextView goalScoredView;
        private TextView goalAgainstView;
        private TextView avgPointView;
        private RelativeLayout competetion_table_header_title;

        public ItemViewHolder( View itemView ){
            super( itemView );

            teamRankView = itemView.findViewById(R.id.teamRankView);
            teamNameView = itemView.findViewById(R.id.teamNameView);
            teamPointView = itemView.findViewById(R.id.teamPointView);
            avgPointView = itemView.findViewById(R.id.avgPointView);
            teamImageView = itemView.findViewById(R.id.teamImageView);

            teamLoseView = itemView.findViewById(R.id.teamLoseView);
            teamDrawView = itemView.findViewById(R.id.teamDrawView);
            teamWinView = itemView.findViewById(R.id.teamWinView);

            goalScoredView = itemView.findViewById(R.id.goalScoredView);
            goalAgainstView = itemView.findViewById(R.id.goalAgainstView);

            competetion_table_header_title = itemView.findViewById(R.id.competetion_table_header_title);


        }
    }

}
