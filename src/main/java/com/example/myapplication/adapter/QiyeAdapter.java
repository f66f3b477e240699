/*
 * Shows a list of companies from parallel string lists and, on tap, looks the company up over the
 * network before opening FindDetailActivity. Each row reads the same index from addr, name, id_2,
 * latnId and areaId, and getItemCount follows addr, so the other lists must be at least as long. A
 * tap starts a worker thread that calls OkHttpHelper.searchVip and then, depending on marker text
 * in the addr entry, OkHttpHelper.searchCrm. The CRM answer decides whether the detail screen gets
 * one customer's ids or the VIP card to choose from. Toasts go back to the main thread through
 * postToMain.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.FindDetailActivity;
import com.example.myapplication.R;
import com.example.myapplication.util.OkHttpHelper;
import com.example.myapplication.util.ToastUtil;

import java.util.List;

/*
企业名录 Adapter
 */
public class QiyeAdapter extends RecyclerView.Adapter<QiyeAdapter.MyViewHolder> {

    /**
     * Holds the view inflated by the most recent onCreateViewHolder call; it is overwritten for
     * every new holder.
     */
    public View inflater;
    public Context context;
    /**
     * Text shown in each row's addr view that also picks the click path, since an entry containing
     * 本网, 他网 or 蓝海 is routed differently. Its size sets the item count.
     */
    public List<String> addr;
    public List<String> name;
    /**
     * Identifier shown in the row and passed to both lookups; a null entry makes a tap show the
     * in-development toast instead of querying anything.
     */
    public List<String> id_2;
    /**
     * Sent with id_2 to searchCrm and, when several CRM records match, forwarded to the detail
     * screen.
     */
    public List<String> latnId; //地域属性
    /**
     * Forwarded unchanged as the areaId extra on every detail launch.
     */
    public List<String> areaId; //归属子公司
    public List<String> socialId;

    public QiyeAdapter(Context context, List<String> addr, List<String> name, List<String> id_2, List<String> latnId, List<String> areaId, List<String> socialId) {
       this.context = context;
       this.addr = addr;
       this.name = name;
       this.id_2 = id_2;
       this.latnId = latnId;
       this.areaId = areaId;
       this.socialId = socialId;
    }

    @NonNull
    @Override
    public QiyeAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 gets the company row layout, anything else the
        // loading layout.
        if(viewType == 0){
            inflater = LayoutInflater.from(context).inflate(R.layout.zqzs_recycler_qiye, parent, false);
        }else{
            inflater = LayoutInflater.from(context).inflate(R.layout.zqzs_recycler_loading, parent, false);
        }
        return new MyViewHolder(inflater, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final QiyeAdapter.MyViewHolder holder, int position) {
        holder.addr.setText(addr.get(position));
        holder.name.setText(name.get(position));
        holder.id_2.setText(id_2.get(position));
        // The listener captures this bind's position, so a tap reads whatever the lists hold at
        // that index when it happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookups return their JSONObject directly and so block; running them on a new
                // thread keeps network access off the main thread, where Android rejects it.
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                if(id_2.get(position)!=null) {
                                    JSONObject vipResult = OkHttpHelper.searchVip(id_2.get(position));
                                    Log.e("code", vipResult.toString());
                                    // Only a VIP code of 200 goes on to the CRM step; 400 and 401
                                    // get their own toasts below, and any other code ends the tap
                                    // with no feedback.
                                    if ("200".equals(vipResult.getString("code"))) {
                                        if (addr.get(position).contains("本网")) { //本网客户跳转

                                            /**
                                             * 发起集团接口，判断本网客户是否存在多个crmCustId
                                             */
                                            int crmSize = 0;
                                            // Asks CRM which customer records match this
                                            // identifier within this latnId; the number of records
                                            // chooses between the two kinds of launch below.
                                            JSONObject crmResult = OkHttpHelper.searchCrm(id_2.get(position), latnId.get(position));
                                            String code = crmResult.getString("code");
                                            Log.e("result", crmResult.toString());
                                            Log.e("code", String.valueOf(code));
                                            // A null or empty reply, a non-200 code or an empty
                                            // data array all leave crmSize at 0, so no screen
                                            // opens; only codes 401 and 400 tell the user why.
                                            if(crmResult==null|| crmResult.isEmpty() || !"200".equals(code)|| crmResult.getJSONArray("data").isEmpty()){//调用接口但异常情况

                                                if("401".equals(code)){
                                                    postToMain(new Runnable() { @Override public void run() {
                                                    Toast.makeText(context, "客户不在您的管辖范围内",Toast.LENGTH_SHORT).show();
                                                    }});
                                                }else if("400".equals(code)){
                                                    postToMain(new Runnable() { @Override public void run() {
                                                    Toast.makeText(context, "未查询到该企业相关信息",Toast.LENGTH_SHORT).show();
                                                    }});
                                                }
                                            }else{ //正常调用的情况
                                                crmSize = crmResult.getJSONArray("data").size();
                                            }
                                            // Example: a data array of 3 records gives crmSize 3,
                                            // so the detail screen receives the VIP card with
                                            // crmSize "2" instead of a customer id; exactly one
                                            // record passes that record's ids with crmSize "1".
                                            if(crmSize > 1){
                                                Log.e("123",id_2.get(position)+","+latnId+"123");
                                                Intent intent = new Intent(context, FindDetailActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("vipCard",id_2.get(position));
                                                intent.putExtra("latnId",latnId.get(position));
                                                intent.putExtra("areaId",areaId.get(position));
                                                intent.putExtra("crmSize","2");
                                                context.startActivity(intent);
                                            }else if(crmSize == 1){
                                                String custId = crmResult.getJSONArray("data").getJSONObject(0).getString("custId");
                                                String crmCustId = crmResult.getJSONArray("data").getJSONObject(0).getString("crmCustId");
                                                // This local latnId shadows the list field, so from
                                                // here on the name means the record's own latnId,
                                                // not the row's.
                                                String latnId = crmResult.getJSONArray("data").getJSONObject(0).getString("latnId");
                                                Intent intent = new Intent(context, FindDetailActivity.class);

                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("custId",custId);
                                                intent.putExtra("crmCustId",crmCustId);
                                                intent.putExtra("latnId",latnId);
                                                intent.putExtra("areaId",areaId.get(position));
                                                intent.putExtra("crmSize","1");
                                                context.startActivity(intent);
                                            }
                                        } else if(addr.get(position).contains("他网")||addr.get(position).contains("蓝海")){
                                            postToMain(new Runnable() { @Override public void run() {
                                            ToastUtil.showToast(context, "开发中,敬请期待");
                                            }});
                                        } else {
                                            // Entries with none of the three markers go straight
                                            // to the first CRM record regardless of how many there
                                            // are; any failure or empty data returns silently
                                            // without a toast.
                                            JSONObject crmResult = OkHttpHelper.searchCrm(id_2.get(position), latnId.get(position));
                                            if (crmResult == null || !"200".equals(crmResult.getString("code")) || crmResult.getJSONArray("data") == null || crmResult.getJSONArray("data").isEmpty()) {
                                                return;
                                            }
                                            String custId = crmResult.getJSONArray("data").getJSONObject(0).getString("custId");
                                            String crmCustId = crmResult.getJSONArray("data").getJSONObject(0).getString("crmCustId");
                                            String latnId = crmResult.getJSONArray("data").getJSONObject(0).getString("latnId");
                                            Intent intent = new Intent(context, FindDetailActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("custId",custId);
                                            intent.putExtra("crmCustId",crmCustId);
                                            intent.putExtra("latnId",latnId);
                                            intent.putExtra("areaId",areaId.get(position));
                                            intent.putExtra("crmSize","1");
                                            context.startActivity(intent);
                                        }
                                    }else if("400".equals(vipResult.getString("code"))){
                                        postToMain(new Runnable() { @Override public void run() {
                                        ToastUtil.showToast(context, "未查询到该企业相关信息");
                                        }});
                                    }else if("401".equals(vipResult.getString("code"))){
                                        postToMain(new Runnable() { @Override public void run() {
                                        ToastUtil.showToast(context, "客户不在您的管辖范围内");
                                        }});
                                    }
                                }else
                                {
                                    postToMain(new Runnable() { @Override public void run() {
                                    ToastUtil.showToast(context, "开发中,敬请期待");
                                    }});
                                }
                            }
                        }
                ).start();
            }
        });
    }

    /**
     * Creates a Handler on the main Looper so the posted Runnable, here always a toast, runs on
     * the UI thread rather than on the worker thread that asked for it.
     */
    private void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Returns 1 only at a position equal to addr's size, which selects the loading layout; every
     * other position gets type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == addr.size())
            return 1;
        return 0;
    }

    @Override
    public int getItemCount() {
        return addr.size();
    }

    /**
     * Holds the three text views of a company row; for any viewType other than 0 they stay null
     * because the loading layout is not searched.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView addr;
        public TextView name;
        public TextView id_2;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if(viewType == 0){
                addr = itemView.findViewById(R.id.addr);
                name = itemView.findViewById(R.id.name);
                id_2 = itemView.findViewById(R.id.id);
            }
        }
    }

}
