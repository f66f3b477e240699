/*
 * Lists a customer's product lines from parallel string lists, colouring each row's state label,
 * and on tap resolves the line to customer identifiers before opening FindDetailActivity.
 * getItemCount follows stateName, so the other lists must be at least that long. A tap runs
 * OkHttpHelper.getCusId on a new thread with the row's accNbr, productTypeId and servId. A non-200
 * reply is reported by a toast posted to the main Looper, and a 200 reply launches the detail
 * screen with the returned identifiers and type 2.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.FindDetailActivity;
import com.example.myapplication.R;
import com.example.myapplication.util.OkHttpHelper;
import com.example.myapplication.util.ToastUtil;

import java.util.List;

public class ZonHeAdapter extends RecyclerView.Adapter<ZonHeAdapter.MyViewHolder> {

    /**
     * Last view inflated by onCreateViewHolder, replaced for each new holder.
     */
    public View inflater;
    public Context context;
    public List<String> stateName;
    public List<String> productType;
    public List<String> accNbr;
    /**
     * Not displayed; sent to getCusId and forwarded as the productType extra, so the detail screen
     * receives this id rather than the productType text.
     */
    public List<String> productTypeId;
    public List<String> servId;
    public List<String> areaId; //归属子公司

    public ZonHeAdapter(Context context, List<String> stateName, List<String> productType, List<String> accNbr, List<String> productTypeId, List<String> servId, List<String> areaId) {
        this.context = context;
        this.stateName = stateName;
        this.productType = productType;
        this.accNbr = accNbr;
        this.productTypeId = productTypeId;
        this.servId = servId;
        this.areaId = areaId;
    }

    @NonNull
    @Override
    public ZonHeAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.zqzs_recyclerview_zonhe, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull final ZonHeAdapter.MyViewHolder holder, int position) {
        // Five exact state texts each pick a background and text colour pair; any other state sets
        // no colour here and is only shown as text.
        String state = stateName.get(position);
        if(state.equals("正常")){
            holder.stateName.setBackgroundColor(Color.parseColor("#EDFFDF"));
            holder.stateName.setTextColor(Color.parseColor("#62E100"));
        }else if(state.equals("拆机")){
            holder.stateName.setBackgroundColor(Color.parseColor("#F4F6FC"));
            holder.stateName.setTextColor(Color.parseColor("#5C5D5E"));
        }else if(state.equals("在用")){
            holder.stateName.setBackgroundColor(Color.parseColor("#E5F4FF"));
            holder.stateName.setTextColor(Color.parseColor("#00A5FF"));
        }else if(state.equals("主动停机")){
            holder.stateName.setBackgroundColor(Color.parseColor("#FFF3DE"));
            holder.stateName.setTextColor(Color.parseColor("#FE8400"));
        }else if(state.equals("欠费双向停机")){
            holder.stateName.setBackgroundColor(Color.parseColor("#FFE6E6"));
            holder.stateName.setTextColor(Color.parseColor("#EB414E"));
        }
        holder.stateName.setText(state);
        holder.productType.setText(productType.get(position));
        holder.accNbr.setText(accNbr.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCusId returns its JSONObject directly, so it runs on a new thread to keep
                // network work off the main thread.
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                /*
                                 点击综合详情发起的点击数据获取接口
                                 */
                                JSONObject result = OkHttpHelper.getCusId(accNbr.get(position),productTypeId.get(position),servId.get(position));
                                Log.e("zonheclick",String.valueOf(result));
                                Log.e("code",String.valueOf(result == null ? null : result.getString("code")));

                                // Any reply whose code is not 200, including one with no code,
                                // shows the out-of-scope toast; a null reply shows nothing and
                                // opens nothing.
                                if(result != null && !"200".equals(result.getString("code"))){
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, "客户不在您的管辖范围内");
                                        }
                                    });
                                }

                                // A 200 reply always opens the detail screen; if data is missing
                                // or empty, every identifier extra below is sent as null.
                                if(result!=null&& !result.isEmpty() && "200".equals(result.getString("code"))){
                                    JSONObject data = result.getJSONObject("data");

                                    // These locals shadow the list fields accNbr and servId, so
                                    // inside this block those names mean the reply's values.
                                    String accNbr97 = null;
                                    String accNbr = null;
                                    String latnId = null;
                                    String servId = null;
                                    String custId = null;
                                    String crmCustId = null;
                                    if(data!= null&& !data.isEmpty()){
                                        accNbr = data.getString("accNbr");
                                        latnId = data.getString("latnId");
                                        servId = data.getString("servId");
                                        custId = data.getString("custId");
                                        crmCustId = data.getString("crmCustId");
                                        accNbr97 = data.getString("accNbr97");
                                        Log.e("param",String.valueOf(latnId));
                                    }
                                    Intent intent_fg = new Intent(context, FindDetailActivity.class);
                                    intent_fg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // type is put as an int, not a string, so it must be read back
                                    // as an int extra.
                                    intent_fg.putExtra("type",2);
                                    intent_fg.putExtra("accNbr",accNbr);
                                    intent_fg.putExtra("latnId",latnId);
                                    intent_fg.putExtra("servId",servId);
                                    intent_fg.putExtra("custId",custId);
                                    intent_fg.putExtra("crmCustId",crmCustId);
                                    intent_fg.putExtra("accNbr97",accNbr97);
                                    intent_fg.putExtra("productType",productTypeId.get(position));
                                    // productTypeId and areaId are not shadowed, so they still
                                    // read the row's list entries.
                                    intent_fg.putExtra("areaId",areaId.get(position));
                                    context.startActivity(intent_fg);
                                }
                            }
                        }
                ).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stateName.size();
    }

    /**
     * Holds the state, product type and number text views of one row, looked up once when the
     * holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView stateName;
        public TextView productType;
        public TextView accNbr;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            stateName = itemView.findViewById(R.id.stateName);
            productType = itemView.findViewById(R.id.productType);
            accNbr = itemView.findViewById(R.id.accNbr);

        }
    }

}
