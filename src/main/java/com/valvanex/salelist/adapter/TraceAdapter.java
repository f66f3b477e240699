/*
 * Shows a vertical timeline of DocumentDetailStatusBean steps in a RecyclerView. Each row shows
 * the update time, the step status and the step detail rendered from HTML, with a dot marking the
 * step. The current step gets a green dot and a distinct text color, and the last row hides its
 * connecting lines so the timeline ends at the final entry.
 */
package com.valvanex.salelist.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.bean.DocumentDetailStatusBean;

import java.util.ArrayList;

public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<DocumentDetailStatusBean> mList;
    public Context mContext;
    /**
     * onCreateViewHolder does not read these two type values; it inflates the same row layout for
     * every viewType.
     */
    public static final int TYPE_CURR = 0;
    public static final int TYPE_NORMAL = 1;

    public TraceAdapter(Context context, ArrayList<DocumentDetailStatusBean> list) {
        mContext = context;
        mList = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        DocumentDetailStatusBean statusBean = mList.get(position);

        // Both branches set the color and the icon, so a recycled holder never keeps the
        // current-step look from an earlier row.
        if(statusBean.isNowStep()){
            holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.sale_text_6));
            holder.dotIv.setImageResource(R.mipmap.sale_icon_dot_green);
        }else{
            holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.sale_text5));
            holder.dotIv.setImageResource(R.mipmap.sale_dot_black);
        }
        holder.acceptTimeTv.setText(statusBean.getUpdataData());
        holder.acceptStationTv.setText(statusBean.getStepStatus());
        // The detail text is parsed as HTML, so markup in getStepDetail is rendered as formatted
        // text rather than shown literally.
        holder.acceptData.setText(Html.fromHtml(statusBean.getStepDetail()));

        // In a list of three steps only position 2 hides the lines; the else branch restores them
        // when a holder from the last row is reused elsewhere.
        if(position == mList.size()-1){
            holder.timeLineView.setVisibility(View.INVISIBLE);
            holder.dividerLineView.setVisibility(View.INVISIBLE);
        }else{
            holder.timeLineView.setVisibility(View.VISIBLE);
            holder.dividerLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TraceViewHolder holder = new TraceViewHolder(inflater.inflate(R.layout.sale_item_trace,parent,false));
        return holder;
    }




    public class TraceViewHolder extends RecyclerView.ViewHolder{

        public TextView acceptTimeTv; //接收时间
        public TextView acceptStationTv; //接收站点
        public TextView acceptData;
        public ImageView dotIv;       //接收点
        public View dividerLineView; //分隔线
        public View timeLineView; //时间轴
        public TraceViewHolder(View itemView){
            super(itemView);
            acceptTimeTv = (TextView)itemView.findViewById(R.id.accept_time_tv);
            acceptStationTv = (TextView) itemView.findViewById(R.id.accept_station_tv);
            dotIv = (ImageView) itemView.findViewById(R.id.dot_iv);
            dividerLineView = (View) itemView.findViewById(R.id.divider_line_view);
            timeLineView = (View) itemView.findViewById(R.id.time_line_view);
            acceptData = (TextView) itemView.findViewById(R.id.accept_data_tv);
        }

    }
}
