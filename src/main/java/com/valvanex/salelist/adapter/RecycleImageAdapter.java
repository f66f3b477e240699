package com.valvanex.salelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvanex.salelist.R;
import com.valvanex.salelist.base.Configs;

import java.util.ArrayList;

/**
 * The icons of one order row, in a horizontal strip; each is a path under Configs.URL.
 */
public class RecycleImageAdapter extends RecyclerView.Adapter<RecycleImageAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> mList;

    public RecycleImageAdapter(Context context, ArrayList<String> iconList) {
        this.context = context;
        this.mList = iconList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.iv_img);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sale_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(Configs.URL + mList.get(position)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
