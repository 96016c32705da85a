/*
 * Binds one row per team of a group standing into a RecyclerView, taken from a GroupTeam list
 * given at construction. Each row shows rank, crest, name, games played, points, goals, goals
 * against and goal difference. The list is held by reference and its size sets the row count, so a
 * null or empty list yields no rows.
 */
package ws.garretia.android.worldcup.controler.russia2018.tatble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.model.tables.GroupTeam;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ItemViewHolder> {
    private Context mContext;
    private List<GroupTeam> groupTeams;

    public GroupAdapter(List<GroupTeam> table, Context mContext) {
        this.groupTeams=table;
        this.mContext = mContext;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take layout params from
        // the RecyclerView, while the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_point_table_team, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        GroupTeam groupTeam=groupTeams.get(position);
        // Numbers are joined to an empty string so setText receives text; an int passed directly
        // would be read as a string resource id. The same applies to the columns set below.
        holder.rank.setText(groupTeam.getRank()+"");
        // An image is only requested when a crest URI exists. Picasso fits it inside 20x20,
        // shrinking larger images but never enlarging smaller ones. Without one, a recycled row's
        // crest is cleared.
        if(groupTeam.getCrestURI()!=null && groupTeam.getCrestURI().length()>0) {
            Picasso.with(mContext)
                    .load(groupTeam.getCrestURI())
                    .resize(20,20)
                    .onlyScaleDown()
                    .centerInside()
                    .placeholder(R.drawable.ic_defult_team)
                    .into(holder.teamImageView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.teamImageView);
            holder.teamImageView.setImageDrawable(null);
        }
        holder.name.setText(groupTeam.getTeam());
        holder.pl.setText(groupTeam.getPlayedGames()+"");
        holder.pt.setText(groupTeam.getPoints()+"");
        holder.goals.setText(groupTeam.getGoals()+"");
        holder.ga.setText(groupTeam.getGoalsAgainst()+"");
        holder.gd.setText(groupTeam.getGoalDifference()+"");
    }

    @Override
    public int getItemCount() {
        if (groupTeams != null && groupTeams.size() > 0)
            return groupTeams.size();
        return 0;
    }

    /**
     * Looks up the row's views once, so binding a recycled row only sets values and does not
     * search the layout again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView teamImageView;
        private TextView rank, name, pl, pt, goals, ga, gd;

        public ItemViewHolder(View view) {
            super(view);
            teamImageView = view.findViewById(R.id.teamImageView);
            rank = view.findViewById(R.id.rank);
            name = view.findViewById(R.id.name);
            pl = view.findViewById(R.id.Pl);
            pt = view.findViewById(R.id.Pt);
            goals = view.findViewById(R.id.goals);
            ga = view.findViewById(R.id.Ga);
            gd = view.findViewById(R.id.GD);

        }
    }
}
