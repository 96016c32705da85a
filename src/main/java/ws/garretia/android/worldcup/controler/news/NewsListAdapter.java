/*
 * Adapter that shows one card per News, with its title and thumbnail. NewsFragment supplies the
 * list through setNewsArrayList. Tapping a card opens NewsDetailActivity with that News under the
 * extra key "News", the key the activity reads.
 */
package ws.garretia.android.worldcup.controler.news;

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
import ws.garretia.android.worldcup.model.news.News;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemViewHolder>
{
    private Context context;
    private ArrayList<News> newsArrayList;

    public NewsListAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Keeps a reference to the list it is given and redraws every card, because no finer change
     * information is available.
     */
    public void setNewsArrayList(ArrayList<News> newsArrayList)
    {
        this.newsArrayList = newsArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        // Declared final so the click listener below can capture this card's News.
        final News news = newsArrayList.get(position);
        holder.newsTitleTv.setText(news.getNewsTitle());
        // fit() scales the image to the view's size, and the placeholder shows until the download
        // finishes.
        Picasso.with(context).load(news.getThumbnail()).fit().placeholder(R.drawable.defaultnewsthumb).into(holder.newsImageView);
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                // The key must match the "News" extra that NewsDetailActivity.onCreate reads.
                intent.putExtra("News",news);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Before the first setNewsArrayList call the list is null, so the adapter reports no
        // items.
        if (newsArrayList != null)
        {
            return newsArrayList.size();
        }
        return 0;
    }

    /**
     * UI holder for the adapter
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private TextView newsTitleTv;
        private ImageView newsImageView;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            newsTitleTv = itemView.findViewById(R.id.newsTitle);
            newsImageView = itemView.findViewById(R.id.newsImageView);
        }
    }
}
