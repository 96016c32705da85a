/*
 * Binds a list of History records to RecyclerView rows, one row per tournament edition. Each row
 * is inflated once in onCreateViewHolder and its views are looked up once by ItemViewHolder.
 * onBindViewHolder then fills those views for whatever position the row is recycled into,
 * including a tournament picture picked by year from the app's drawables.
 */
package ws.garretia.android.worldcup.controler.records.history;

import android.annotation.SuppressLint;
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
import ws.garretia.android.worldcup.model.records.history.History;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ItemViewHolder>
{

    private Context context;
    /**
     * Rows are read from this list by position. It may be null, which getItemCount reports as no
     * rows.
     */
    private List<History> historyList;

    public HistoryAdapter(Context context, List<History> historyList)
    {
        this.context = context;
        this.historyList = historyList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_worlcup_history_item, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        History history = historyList.get(position);
        holder.editionTV.setText(history.getEDITION());

        // The drawable is found by name at run time: a year of 1930 gives the name ic_1930, and
        // getIdentifier turns that name into the resource id that Picasso loads.
        String imageName = "ic_"+history.getYEAR();
        int resID = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        Picasso.with(context).load(resID).into(holder.tournamentImageView);

        holder.hostNameValueTv.setText(history.getHost());
        holder.winnerNameValueTv.setText(history.getWinner());
        holder.runnerNameValueTv.setText(history.getRunner_up());
        // Concatenating with an empty string turns each value into a String, so setText shows a
        // number as text and does not read it as a string resource id.
        holder.teamsPlayedValueTv.setText( history.getTEAMS()+"");
        holder.matchesValueTv.setText( history.getMATCHES()+"");
        holder.goaslValueTv.setText( history.getGOALS()+"");

    }

    @Override
    public int getItemCount()
    {
        if (this.historyList != null)
        {
            return historyList.size();
        }
        return 0;
    }


    /**
     * Holds the row's views so findViewById runs once per inflated row, not on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
    {

        private TextView editionTV;
        private TextView hostNameValueTv;
        private TextView winnerNameValueTv;
        private TextView runnerNameValueTv;
        private TextView teamsPlayedValueTv;
        private TextView matchesValueTv;
        private TextView goaslValueTv;
        private ImageView tournamentImageView;


        public ItemViewHolder(View itemView)
        {
            super(itemView);
            editionTV = itemView.findViewById(R.id.editionTV);
            hostNameValueTv = itemView.findViewById(R.id.hostNameValueTv);
            winnerNameValueTv = itemView.findViewById(R.id.winnerNameValueTv);
            runnerNameValueTv = itemView.findViewById(R.id.runnerNameValueTv);
            teamsPlayedValueTv = itemView.findViewById(R.id.teamsPlayedValueTv);
            matchesValueTv = itemView.findViewById(R.id.matchesValueTv);
            goaslValueTv = itemView.findViewById(R.id.goaslValueTv);
            tournamentImageView = itemView.findViewById(R.id.tournamentImageView);


        }

    }
}
