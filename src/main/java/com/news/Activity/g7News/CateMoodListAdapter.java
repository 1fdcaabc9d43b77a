/*
 * Binds each CategoryListModel's title into a row whose inflated root is itself the text view.
 * Taps go to the RecyclerInterface together with the type string fixed at construction, so one
 * listener can tell which list a tap came from. The adapter keeps the caller's list by reference,
 * so the caller refills that same list and then calls notifyDataSetChanged.
 */
package com.news.Activity.g7News;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.news.Bean.CategoryListModel;
import com.news.Interface.RecyclerInterface;
import com.news.R;

import java.util.ArrayList;

/** A row a state, city or category, showing its title. A tap calls itemClick(pos, type). */
public class CateMoodListAdapter extends RecyclerView.Adapter<CateMoodListAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<CategoryListModel> list;
    private final RecyclerInterface recyclerInterface;
    /**
     * Passed back unchanged as the second argument of every itemClick.
     */
    private final String type;

    public CateMoodListAdapter(Activity activity, ArrayList<CategoryListModel> list, RecyclerInterface recyclerInterface, String type) {
        this.activity = activity;
        this.list = list;
        this.recyclerInterface = recyclerInterface;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title_tv.setText(list.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read when the tap happens, not when the row was bound,
                // so a row that has moved since binding reports its current index.
                recyclerInterface.itemClick(holder.getAdapterPosition(), type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title_tv;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of row_category_list must be a TextView, or this cast fails as soon as a
            // holder is built.
            title_tv = (TextView) itemView;
        }
    }
}
