/*
 * Binds each NewsListModel to a row holding its title and, when the image string is non-empty, its
 * image. Every tap reports the holder's current position with the fixed tag "itemClick", so the
 * receiver must index the same list the adapter was given. That list is kept by reference, so
 * changes made by the caller appear after a notify call.
 */
package com.news.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.Bean.NewsListModel;
import com.news.Interface.RecyclerInterface;
import com.news.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** A row a news item: its image, if it has one, and its title. A tap calls itemClick(pos, "itemClick"). */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {
    private final ArrayList<NewsListModel> list;
    private final Context context;
    private final RecyclerInterface recyclerInterface;

    public NewsListAdapter(ArrayList<NewsListModel> list, Context context, RecyclerInterface recyclerInterface) {
        this.list = list;
        this.context = context;
        this.recyclerInterface = recyclerInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_news_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NewsListModel model = list.get(position);
        holder.title_tv.setText(model.getTitle());
        // Only the exact empty string hides the image, and getImage must have been set, since a
        // null model value would fail this comparison.
        if (model.getImage().equalsIgnoreCase("")) {
            holder.news_img.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE explicitly because a recycled holder may still be hidden from an
            // earlier row that had no image.
            holder.news_img.setVisibility(View.VISIBLE);
            // The launcher icon shows while Picasso fetches the URL.
            Picasso.with(context).load(model.getImage()).placeholder(R.mipmap.ic_launcher).into(holder.news_img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerInterface.itemClick(holder.getAdapterPosition(), "itemClick");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title_tv;
        final ImageView news_img;

        ViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            // Both views are looked up once per holder and reused on every rebind.
            news_img = itemView.findViewById(R.id.news_img);
        }
    }
}
