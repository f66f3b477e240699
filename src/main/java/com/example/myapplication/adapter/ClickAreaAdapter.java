/*
 * Lists the sub-areas of one area, each with a name and id from its JSON object. Tapping one
 * appends its name and id to the shared lists passed in, asks the server for that area's own
 * sub-areas with the result sent to the AdminActivity handler, and records it as the selected
 * area. Callers read the choice through getSelectAreaName and getSelectAreaId.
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

import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.AdminActivity;
import com.example.myapplication.R;
import com.example.myapplication.util.OkHttpHelper;

import java.util.List;

public class ClickAreaAdapter extends RecyclerView.Adapter<ClickAreaAdapter.MyViewHolder> {

    public List<JSONObject> data;
    public List<String> areaIdList;
    public List<String> areaNameList;
    public Context context;
    public AdminActivity.AdminHandler adminHandler;
    public View inflater;
    /**
     * Both selection fields stay null until a row is tapped.
     */
    public String selectAreaName = null;
    public String selectAreaId = null;

    public ClickAreaAdapter(Context context, List<JSONObject> data, List<String> areaId, List<String> areaName, AdminActivity.AdminHandler adminHandler){
        this.context = context;
        this.data = data;
        this.areaIdList = areaId;
        this.areaNameList = areaName;
        this.adminHandler = adminHandler;
    }

    public String getSelectAreaId() {
        return selectAreaId;
    }

    public String getSelectAreaName() {
        return selectAreaName;
    }

    public void setSelectAreaId(String selectAreaId) {
        this.selectAreaId = selectAreaId;
    }

    public void setSelectAreaName(String selectAreaName) {
        this.selectAreaName = selectAreaName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = (LayoutInflater.from(context).inflate(R.layout.zqzs_recycler_area_click, parent, false));
        MyViewHolder myViewHolder = new MyViewHolder(inflater);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each row object supplies its display text under "name" and its id under "id".
        holder.clickAreaTextView.setText(data.get(position).getString("name"));
        holder.areaId = data.get(position).getString("id");
        holder.clickAreaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 数据回显列表更新名字
                areaNameList.add(data.get(position).getString("name"));
                areaIdList.add(data.get(position).getString("id"));

                // 访问后台，获取地区列表
                new Thread(()->OkHttpHelper.getClickAreaList(adminHandler,holder.areaId)).start();
                Log.e("holder",holder.areaId);
                // The displayed text is the same "name" value set at bind time.
                selectAreaName = holder.clickAreaTextView.getText().toString();
                selectAreaId = holder.areaId;

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView clickAreaTextView;
        public String areaId;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            clickAreaTextView = itemView.findViewById(R.id.area_click_name);

        }
    }
}
