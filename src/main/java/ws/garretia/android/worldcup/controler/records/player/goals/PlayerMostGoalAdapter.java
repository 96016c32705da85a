/*
 * Shows top goal scorers as RecyclerView rows. The goal count, player name, matches played and
 * World Cup count are written as text, and a team flag is loaded from a drawable named after the
 * team's short code in lower case. A row whose code has no matching drawable gets an empty image,
 * so a recycled row shows no other team's flag.
 */
package ws.garretia.android.worldcup.controler.records.player.goals;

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
import ws.garretia.android.worldcup.model.records.player_records.MostGoal;

public class PlayerMostGoalAdapter extends RecyclerView.Adapter<PlayerMostGoalAdapter.ItemViewHolder>
{
    private Context context;
    /**
     * The backing list is read by position. A null or empty list gives no rows.
     */
    private ArrayList<MostGoal> goals;

    public PlayerMostGoalAdapter(ArrayList<MostGoal> goals, Context context)
    {
        this.goals = goals;
        this.context = context;
        notifyDataSetChanged();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_player_most_goal_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        MostGoal mostGoal = goals.get(position);
        holder.goalsView.setText(mostGoal.getGOALS());
        holder.teamNameView.setText(mostGoal.getPLAYER_NAME());
        // The labels are added in code, so values of 7 and 3 show as "Matches: 7" and "3 World
        // Cup".
        holder.matcheView.setText("Matches: " + mostGoal.getMATCHES());
        holder.winYearsView.setText(mostGoal.getWORLD_CUPS()+" World Cup");
        // Android resource names are lower case, so a short code such as ARG is looked up as the
        // drawable arg. A code with no such drawable yields 0.
        int resID = context.getResources().getIdentifier(mostGoal.getTEAM_SHORT().toLowerCase(), "drawable", context.getPackageName());
         // A value of 0 means no drawable has that name. The image load is skipped and the
         // ImageView is cleared of a recycled row's flag.
         if (resID != 0) {
             Picasso.with(context).load(resID).into(holder.teamImageView);
         } else {
             // Cancelling first stops a load still queued from this row's earlier binding, which
             // would otherwise set an image after the view is cleared.
             Picasso.with(context).cancelRequest(holder.teamImageView);
             holder.teamImageView.setImageDrawable(null);
         }
    }

    @Override
    public int getItemCount()
    {
        if (goals != null && goals.size() > 0) {
            return goals.size();
        }
        return 0;
    }



    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private TextView teamNameView;
        private TextView goalsView;
        private TextView matcheView;
        private TextView winYearsView;
        private ImageView teamImageView;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            teamNameView = itemView.findViewById(R.id.teamNameView);
            goalsView = itemView.findViewById(R.id.goalsView);
            matcheView = itemView.findViewById(R.id.matcheView);
            winYearsView = itemView.findViewById(R.id.winYearsView);
            teamImageView =itemView.findViewById(R.id.teamImageView);


        }
    }

}
