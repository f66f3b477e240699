/*
 * Lists saved search history strings, each row with its text and a close button. Row taps and
 * close taps are passed to the listener together with the row position. The adapter itself neither
 * opens an entry nor removes one, so the listener must change items and notify the adapter.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.isee.R;

import java.util.ArrayList;

/**
 *
 * 登录搜索历史记录适配器
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    public ArrayList<String> items;

    public LayoutInflater inflater;

    public SearchHistoryListener listener;

    /**
     * items is kept by reference and must be non-null, since getItemCount calls size on it; the
     * null check only skips the assignment.
     */
    public SearchHistoryAdapter(Context ctx, @NonNull ArrayList<String> items) {
        if (items != null) {
            this.items = items;
        }
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row root's layout_ attributes
        // apply; RecyclerView adds the view itself.
        return new SearchHistoryViewHolder(inflater.inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchHistoryViewHolder searchHistoryViewHolder = (SearchHistoryViewHolder) holder;
        final String nameCompany = items.get(position);
        searchHistoryViewHolder.getNameText().setText(nameCompany);

        searchHistoryViewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at tap time, using the position captured when this row was
                // bound.
                String url = items.get(position);
                if (listener != null) {
                    listener.onItemClick(url,position);
                }
            }
        });
        searchHistoryViewHolder.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only reports the position; removing the entry and calling notify are up to
                    // the listener.
                    listener.remove(position);
                }
            }
        });
    }

    /**
     * With no listener set, both row taps and close taps are ignored.
     */
    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SearchHistoryListener {

        void onItemClick(String name,int position);

        void remove(int position);
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public ImageView closeButton;

        public RelativeLayout itemLayout;


        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.closeButton=itemView.findViewById(R.id.iv_close);
            this.nameText=itemView.findViewById(R.id.tv_name);
            this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }


        public TextView getNameText() {
            return nameText;
        }

        public RelativeLayout getItemLayout() {
            return itemLayout;
        }

        public ImageView getCloseButton() {
            return closeButton;
        }
    }
}
