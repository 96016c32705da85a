/*
 * Binds TeamVictory records to RecyclerView rows in list order, one row per team.
 * onCreateViewHolder inflates the victory row layout, and ItemViewHolder finds its four views
 * once. onBindViewHolder fills in the win count and the name and joins the team's list of cup
 * years into one text. It then loads the logo from a drawable named by the lower-cased short name.
 */
package ws.garretia.android.worldcup.controler.records.team.victory;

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
import ws.garretia.android.worldcup.model.records.team_records.TeamVictory;

public class TeamVictoryAdapter extends RecyclerView.Adapter<TeamVictoryAdapter.ItemViewHolder>{

    private ArrayList<TeamVictory> victories;
    private Context context;

    public TeamVictoryAdapter(ArrayList<TeamVictory> victories, Context context) {
        this.victories = victories;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public TeamVictoryAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_team_victory_records, parent, false);
        return new TeamVictoryAdapter.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamVictoryAdapter.ItemViewHolder holder, int position){

        TeamVictory team = victories.get(position);

        holder.teamWinView.setText(team.getWins());
        holder.teamNameView.setText(team.getTeamName());
        // The years text is built up over the loop; an empty year list leaves it empty.
        String cupYear = "";

        // Comma-separated list of winning years
        for (int i = 0; i < team.getWorldCupList().size(); i++) {

            // The last entry gets no trailing separator, so a list of three entries gets ", "
            // after the first two only, as in "A, B, C".
            if (i == team.getWorldCupList().size()-1)
                cupYear += team.getWorldCupList().get(i);
            else
                cupYear += team.getWorldCupList().get(i) + ", ";
        }
        holder.teamWinYearsView.setText(cupYear);

        // Set Team Logo
        int resId = context.getResources().getIdentifier(team.getTeamShortName().toLowerCase(), "drawable", context.getPackageName());
        Picasso.with( context ).load( resId ).into( holder.teamImageView );
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if(victories != null && victories.size() > 0)
            return victories.size();
        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView teamNameView;
        private TextView teamWinView;
        private TextView teamWinYearsView;
        private ImageView teamImageView;

        public ItemViewHolder( View itemView ){
            super( itemView );

            teamNameView = itemView.findViewById(R.id.teamNameView);
            teamWinView = itemView.findViewById(R.id.teamWinView);
            teamWinYearsView = itemView.findViewById(R.id.teamwinYearsView);
            teamImageView = itemView.findViewById(R.id.teamImageView);

        }
    }

}
