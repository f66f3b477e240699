/*
 * Shows the areas chosen so far as a row of names and marks one as selected; tapping a name marks
 * it and asks the server for that area's sub-areas, with the result sent to the AdminActivity
 * handler. The name and id lists are kept as given, so they must stay the same length and order.
 * When binding sees the name list has grown, it moves the mark to the last entry, so a newly
 * appended area becomes the selected one.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.AdminActivity;
import com.example.myapplication.R;
import com.example.myapplication.util.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class AddAreaAdapter extends RecyclerView.Adapter<AddAreaAdapter.MyViewHolder> {

    public List<String> areaName;
    public List<String> areaId;
    public Context context;
    public AdminActivity.AdminHandler handler;
    public View inflater;
    /**
     * Adapter position of the marked row.
     */
    public int checkedItemIndex = 0;
    /**
     * Size of areaName when last seen by onBindViewHolder, used to spot newly appended areas.
     */
    public int shownCount = 0;
    /**
     * Each bound holder is appended here, including re-binds of the same holder; the list is only
     * used to clear or set marks.
     */
    public List<MyViewHolder> itemList = new ArrayList<>();

    public AddAreaAdapter(Context context, List<String> areaId,List<String> areaName,AdminActivity.AdminHandler handler){
        this.context = context;
        this.areaId = areaId;
        this.areaName = areaName;
        this.handler = handler;
    }

    @NonNull
    @Override
    public AddAreaAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = (LayoutInflater.from(context).inflate(R.layout.zqzs_recycler_area_add, parent, false));
        AddAreaAdapter.MyViewHolder myViewHolder = new AddAreaAdapter.MyViewHolder(inflater);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AddAreaAdapter.MyViewHolder holder, int position) {
        String tmp = areaName.get(position);
        // Names over five characters keep their first three plus dots: "ABCDEF" becomes "ABC....",
        // while a five-character name is shown whole.
        if(tmp.length()>5) tmp = tmp.substring(0,3)+"....";
        holder.clickAreaTextView.setText(tmp);
        // areaId is read at the same index as areaName.
        holder.areaId = areaId.get(position);
        // Example: the lists grow from 2 to 3 entries; the next bind sets shownCount to 3 and
        // checkedItemIndex to 2, marking the new last area.
        if (areaName.size() != shownCount) { // 新加入的区域为当前选中
            shownCount = areaName.size();
            checkedItemIndex = shownCount - 1;
        }
        itemList.add(holder);
        for (MyViewHolder item:itemList) {
            // A holder not currently in the list has adapter position -1, which never equals
            // checkedItemIndex, so its mark is hidden.
            if(item!=null) item.select.setVisibility(item.getAdapterPosition()==checkedItemIndex?View.VISIBLE:View.INVISIBLE);
        }
        // Only the row at checkedItemIndex is marked.
        holder.select.setVisibility(position==checkedItemIndex?View.VISIBLE:View.INVISIBLE);

        holder.clickAreaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 访问后台，获取地区列表
                new Thread(()->OkHttpHelper.getClickAreaList(handler,holder.areaId)).start();
                //设置点击状态
                checkedItemIndex = holder.getAdapterPosition();
                //先取消所有点击状态
                for (MyViewHolder item:itemList) {
                    Log.e("123",holder.select.toString());
                    if(item!=null) item.select.setVisibility(View.INVISIBLE);
                }
                holder.select.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from areaName, so areaId needs at least as many entries.
        return areaName.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView clickAreaTextView;
        public String areaId;
        public View select;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            clickAreaTextView = itemView.findViewById(R.id.area_click_name);
            select = itemView.findViewById(R.id.selectd);

        }
    }

}
