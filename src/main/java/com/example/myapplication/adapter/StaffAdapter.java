/*
 * Lists staff records and lets an admin enter the app as the chosen staff member. Each row shows a
 * record's staffName and areaName. Tapping its go button copies that record into the UserInfo
 * singleton, opens the main page through a deep-link URI carrying a daily MD5 key, and finishes
 * the hosting AdminActivity.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.example.myapplication.bean.UserInfo;
import com.example.myapplication.util.Md5Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/*
员工列表 Adapter
 */
public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.MyViewHolder> {

    public View inflater;
    public Context context;
    /**
     * One JSON record per row; its size is the item count, and each record is read for staffName,
     * areaName, relaMobile, managerId, staffCode, areaId and saleNum.
     */
    public List<JSONObject> data;

    public StaffAdapter(Context context, List<JSONObject> data) {
        this.context = context;
        this.data = data ;
    }

    @NonNull
    @Override
    public StaffAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.zqzs_recycler_staff, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull final StaffAdapter.MyViewHolder holder, final int position) {
        holder.staffNameTextView.setText(data.get(position).getString("staffName"));
        holder.staffAreaTextView.setText(data.get(position).getString("areaName"));

        holder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 以所选员工身份进入主页
                UserInfo.getInstance().setLoginName(data.get(position).getString("relaMobile"));
                // managerId is read as text and parsed here; a missing or non-numeric value throws
                // NumberFormatException, leaving only the login name set and nothing launched.
                UserInfo.getInstance().setManagerId(Integer.parseInt(data.get(position).getString("managerId")));
                UserInfo.getInstance().setStaffCode(data.get(position).getString("staffCode"));
                UserInfo.getInstance().setUserJson(data.get(position));
                UserInfo.getInstance().setCompanyId(data.get(position).getString("areaId"));
                UserInfo.getInstance().setifAdmin(true);
                SimpleDateFormat sdf = new SimpleDateFormat();  //获取当前日期
                sdf.applyPattern("yyyyMMdd");
                // Formatting today with yyyyMMdd gives an eight-digit string that feeds the MD5
                // key, so the key differs from one day to the next.
                String format = sdf.format(Calendar.getInstance().getTime());
                // The query appends relaMobile, areaId and saleNum as they are, alongside fixed
                // source, session and userId values; md5key is Md5Util.Md5Encode over relaMobile,
                // areaId, "isee" and today's date, upper-cased.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("schema://app.example/mainPage?loginName=" + data.get(position).getString("relaMobile") + "&companyId=" + data.get(position).getString("areaId")+"&md5key="+Md5Util.Md5Encode(data.get(position).getString("relaMobile"),data.get(position).getString("areaId"),"isee",format).toUpperCase()+"&source=isee&session=1&userId=1&saleNum="+data.get(position).getString("saleNum")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Finishing afterwards casts context to AdminActivity, so this adapter must be
                // built with that activity as its context or the tap throws ClassCastException
                // after the launch.
                context.startActivity(intent);
                ((AdminActivity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView staffNameTextView ;
        public TextView staffAreaTextView ;
        public ImageButton go ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            staffNameTextView = itemView.findViewById(R.id.staff_name) ;
            staffAreaTextView = itemView.findViewById(R.id.staff_area) ;
            go = itemView.findViewById(R.id.go) ;
        }
    }

}
