/*
 * Lists the areas a user belongs to, showing each area's name and manager type. Tapping a row's
 * button copies that row's fields into the UserInfo singleton and then opens AdminActivity when
 * the type is "管理层", otherwise ZQZSMainActivity. Both branches set the same five values before the
 * activity starts.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.AdminActivity;
import com.example.myapplication.R;
import com.example.myapplication.ZQZSMainActivity;
import com.example.myapplication.bean.UserInfo;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.MyViewHolder> {

    public List<JSONObject> data;
    public Context context;
    public View inflater;

    /**
     * Each row object is read for the keys areaName, managerTypeName, managerId, staffCode, areaId
     * and saleStaffInfo.
     */
    public AreaAdapter(Context context,List<JSONObject> data){
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = (LayoutInflater.from(context).inflate(R.layout.zqzs_recycler_area, parent, false));
        MyViewHolder myViewHolder = new MyViewHolder(inflater);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.areaName.setText(data.get(position).getString("areaName"));
        holder.typeName.setText(data.get(position).getString("managerTypeName"));

        holder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling equals on the literal means a missing managerTypeName gives false,
                // sending that row to the main activity.
                if("管理层".equals(data.get(position).getString("managerTypeName"))){
                    Intent intent = new Intent(context, AdminActivity.class);
                    // NEW_TASK lets startActivity work when context is not an Activity, which
                    // otherwise throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // parseInt throws NumberFormatException for a missing or non-numeric
                    // managerId, before any value below is set or the activity starts.
                    UserInfo.getInstance().setManagerId(Integer.parseInt(data.get(position).getString("managerId")));
                    UserInfo.getInstance().setStaffCode(data.get(position).getString("staffCode"));
                    UserInfo.getInstance().setUserJson(data.get(position));
                    UserInfo.getInstance().setCompanyId(data.get(position).getString("areaId"));
                    UserInfo.getInstance().setSaleNum(data.get(position).getString("saleStaffInfo"));
                    // UserInfo is filled first, so the new activity finds these values when it
                    // starts.
                    context.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, ZQZSMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 跳转的同时设置用户信息
                    UserInfo.getInstance().setManagerId(Integer.parseInt(data.get(position).getString("managerId")));
                    UserInfo.getInstance().setStaffCode(data.get(position).getString("staffCode"));
                    UserInfo.getInstance().setUserJson(data.get(position));
                    UserInfo.getInstance().setCompanyId(data.get(position).getString("areaId"));
                    UserInfo.getInstance().setSaleNum(data.get(position).getString("saleStaffInfo"));
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView typeName, areaName;
        public ImageButton go;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.type_name);
            areaName = itemView.findViewById(R.id.area_name);
            go = itemView.findViewById(R.id.go);


        }
    }
}
