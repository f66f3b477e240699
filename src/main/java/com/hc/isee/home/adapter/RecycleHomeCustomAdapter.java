/*
 * Binds a list of CustomBean indicator cards into a RecyclerView using three card layouts.
 * getItemViewType parses each bean's type to pick the layout in onCreateViewHolder.
 * onBindViewHolder compares the same type as a string to decide which holder class to cast to and
 * fill. Every card can load a rank image through Glide. When the bean has a caliber description,
 * tapping the info icon shows that text in the one shared CustomPopupWindow. Only type "1" cards
 * show the amongThem description text.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.home.bean.CustomBean;
import com.valvanex.baseres.view.popup.CustomPopupWindow;
import com.valvanex.isee.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 *
 * 指标自定义适配器
 */

public class RecycleHomeCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Read by position on every count and bind. The caller's list is kept by reference, so changes
     * to it show after a notify call.
     */
    public List<CustomBean> customBeans;//存放KPI信息

    /**
     * Used for Glide requests and for inflating popup content on each info-icon tap.
     */
    public Context context;

    /**
     * One popup per adapter, built in the constructor and reused for every info-icon tap; each tap
     * swaps in a freshly inflated content view.
     */
    public CustomPopupWindow popupWindow;

    /**
     * Stores the list by reference and builds the shared popup from the same context.
     */
    public RecycleHomeCustomAdapter(Context context,List<CustomBean> customBeans,int num) {
        this.customBeans = customBeans;
        this.context = context;
        popupWindow=new CustomPopupWindow(context);
    }

    @Override
    public int getItemCount() {
        return customBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Parses the bean's type string: "1" gives 1 and "2" gives 2, and any other number falls
        // to the CustomOne layout. A null or non-numeric type throws NumberFormatException here.
        // The parsed number picks the layout while onBindViewHolder compares the raw string, so
        // the two agree only when types are written exactly as "1" or "2" or as another plain
        // number.
        return Integer.valueOf(customBeans.get(position).getType());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listeners below capture this bean, so a popup shows the text of the bean bound
        // at that time.
        CustomBean bean = customBeans.get(position);
        // The branches must line up with onCreateViewHolder: "1" holds a CustomThreeViewHolder,
        // "2" a CustomTwoViewHolder and anything else a CustomOneViewHolder. Each cast fails if
        // the holder came from another layout.
        if (bean.getType().equals("1")){
            ((CustomThreeViewHolder) holder).title.setText(bean.getTitle());
            ((CustomThreeViewHolder) holder).percentage.setText(bean.getPercentage());
            ((CustomThreeViewHolder) holder).percentageSubtitle.setText(bean.getPercentageSubtitle());
            ((CustomThreeViewHolder) holder).supplementEstimation.setText(bean.getSupplementEstimation());
            ((CustomThreeViewHolder) holder).supplementEstimationTitle.setText(bean.getSupplementEstimationTitle());
            // A non-empty tabUrl1 sets rankImage and moves the title; any other clears both, as
            // the row may be recycled. The title's layout params must be
            // RelativeLayout.LayoutParams for the cast to work. leftMargin is in raw pixels, not dp.
            if (bean.getTabUrl1() != null && !"".equals(bean.getTabUrl1())){
                Glide.with(context).load(bean.getTabUrl1())
                        .into(((CustomThreeViewHolder) holder).rankImage);
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) ((CustomThreeViewHolder) holder).title.getLayoutParams();
                textParams.leftMargin = 90;
                ((CustomThreeViewHolder) holder).title.setLayoutParams(textParams);
            }else {
                Glide.with(context).clear(((CustomThreeViewHolder) holder).rankImage);
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) ((CustomThreeViewHolder) holder).title.getLayoutParams();
                textParams.leftMargin = 0;
                ((CustomThreeViewHolder) holder).title.setLayoutParams(textParams);
            }
            // A null amongThem throws here. The catch clears the description text and lets the
            // rest of the bind go on.
            try{
                // The data carries line breaks as the two characters backslash and n; this turns
                // them into real newlines, so "A\nB" shows as A and B on two lines.
                String content = bean.getAmongThem().replace("\\n","\n");
                ((CustomThreeViewHolder) holder).description.setText(content);
            }catch (Exception e){
                e.printStackTrace();
                ((CustomThreeViewHolder) holder).description.setText("");
            }

            // Set or cleared on every bind because holders are recycled. Without the null
            // listener, an icon could keep a listener from an earlier bean and show that bean's
            // text.
            if (bean.getCaliberDescription() != null && !"".equals(bean.getCaliberDescription())){
                ((CustomThreeViewHolder) holder).infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A new content view is inflated per tap with no parent. It is handed to
                        // the shared popup together with its text view, which is made scrollable
                        // for long descriptions.
                        View cusView= LayoutInflater.from(context).inflate(R.layout.layout_popup_view,null);
                        TextView statisticsCourse = cusView.findViewById(R.id.tvContent);
                        statisticsCourse.setText(bean.getCaliberDescription());
                        statisticsCourse.setMovementMethod(ScrollingMovementMethod.getInstance());
                        popupWindow.setView(cusView,statisticsCourse);
                        // Anchors the popup to the tapped icon with Gravity.TOP; where exactly it
                        // lands is decided by CustomPopupWindow.
                        popupWindow.show(v, Gravity.TOP);

                    }
                });
            }else {
                ((CustomThreeViewHolder) holder).infoIcon.setOnClickListener(null);
            }
        }else if (bean.getType().equals("2")){
            ((CustomTwoViewHolder) holder).title.setText(bean.getTitle());
            ((CustomTwoViewHolder) holder).value.setText(bean.getValue());
            ((CustomTwoViewHolder) holder).percentage.setText(bean.getPercentage());
            ((CustomTwoViewHolder) holder).percentageSubtitle.setText(bean.getPercentageSubtitle());
            // Same rank-image step as type "1", raising the title's left margin to 90 px when a
            // URL is present.
            if (bean.getTabUrl1() != null && !"".equals(bean.getTabUrl1())){
                Glide.with(context).load(bean.getTabUrl1())
                        .into(((CustomTwoViewHolder) holder).rankImage);
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) ((CustomTwoViewHolder) holder).title.getLayoutParams();
                textParams.leftMargin = 90;
                ((CustomTwoViewHolder) holder).title.setLayoutParams(textParams);
            }
            // Same popup wiring as type "1", reading caliberDescription from this bean.
            if (bean.getCaliberDescription() != null && !"".equals(bean.getCaliberDescription())){
                ((CustomTwoViewHolder) holder).infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        View cusView= LayoutInflater.from(context).inflate(R.layout.layout_popup_view,null);
                        TextView statisticsCourse = cusView.findViewById(R.id.tvContent);
                        statisticsCourse.setText(bean.getCaliberDescription());
                        statisticsCourse.setMovementMethod(ScrollingMovementMethod.getInstance());
                        popupWindow.setView(cusView,statisticsCourse);
                        popupWindow.show(v, Gravity.TOP);

                    }
                });
            }else {
                ((CustomTwoViewHolder) holder).infoIcon.setOnClickListener(null);
            }
        }else {
            ((CustomOneViewHolder) holder).title.setText(bean.getTitle());
            ((CustomOneViewHolder) holder).percentage.setText(bean.getPercentage());
            ((CustomOneViewHolder) holder).percentageSubtitle.setText(bean.getPercentageSubtitle());
            ((CustomOneViewHolder) holder).supplementEstimation.setText(bean.getSupplementEstimation());
            ((CustomOneViewHolder) holder).supplementEstimationTitle.setText(bean.getSupplementEstimationTitle());
            // Fallback branch serving every type other than "1" and "2", with the same rank-image
            // step.
            if (bean.getTabUrl1() != null && !"".equals(bean.getTabUrl1())){
                Glide.with(context).load(bean.getTabUrl1())
                        .into(((CustomOneViewHolder) holder).rankImage);
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) ((CustomOneViewHolder) holder).title.getLayoutParams();
                textParams.leftMargin = 90;
                ((CustomOneViewHolder) holder).title.setLayoutParams(textParams);
            }
            // Same popup wiring as the other two branches, set or cleared on each bind.
            if (bean.getCaliberDescription() != null && !"".equals(bean.getCaliberDescription())){
                ((CustomOneViewHolder) holder).infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        View cusView= LayoutInflater.from(context).inflate(R.layout.layout_popup_view,null);
                        TextView statisticsCourse = cusView.findViewById(R.id.tvContent);
                        statisticsCourse.setText(bean.getCaliberDescription());
                        statisticsCourse.setMovementMethod(ScrollingMovementMethod.getInstance());
                        popupWindow.setView(cusView,statisticsCourse);
                        popupWindow.show(v, Gravity.TOP);

                    }
                });
            }else {
                ((CustomOneViewHolder) holder).infoIcon.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 and 2 map to the three and two layouts; any other number, including 0 or a
        // negative one, gets the one layout. View.inflate with a null root does not turn the
        // layout root's layout_ attributes into params, so RecyclerView gives the row its default
        // layout params.
        if(viewType==1){
            View view = View.inflate(parent.getContext(), R.layout.adapter_key_custom_three, null);
            return new CustomThreeViewHolder(view);
        }else if (viewType==2) {
            View view = View.inflate(parent.getContext(), R.layout.adapter_key_custom_two, null);
            return new CustomTwoViewHolder(view);
        }else {
            View view = View.inflate(parent.getContext(), R.layout.adapter_key_custom_one, null);
            return new CustomOneViewHolder(view);
        }
    }


    /**
     * Holder for type "1", the only layout with a description view (tvDes).
     */
    public class CustomThreeViewHolder extends RecyclerView.ViewHolder {
        public TextView title,percentage,percentageSubtitle,supplementEstimation,supplementEstimationTitle,description;
        public ImageView infoIcon,rankImage;

        public CustomThreeViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_name);
            percentage = (TextView) view.findViewById(R.id.tv_value);
            percentageSubtitle = (TextView) view.findViewById(R.id.tv_value_name);
            supplementEstimation = (TextView) view.findViewById(R.id.tv_name2);
            supplementEstimationTitle = (TextView) view.findViewById(R.id.tv_value2);
            description = (TextView) view.findViewById(R.id.tvDes);
            infoIcon = (ImageView) view.findViewById(R.id.ivImage);
            rankImage = (ImageView) view.findViewById(R.id.ivRank);
        }
    }

    /**
     * Holder for type "2": value goes to tv_value and percentage to tv_name2, a different id
     * mapping from the other two holders.
     */
    public class CustomTwoViewHolder extends RecyclerView.ViewHolder {
        public TextView title,value,percentage,percentageSubtitle;
        public ImageView infoIcon,rankImage;

        public CustomTwoViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_name);
            value = (TextView) view.findViewById(R.id.tv_value);
            percentage = (TextView) view.findViewById(R.id.tv_name2);
            percentageSubtitle = (TextView) view.findViewById(R.id.tv_value2);
            infoIcon = (ImageView) view.findViewById(R.id.ivImage);
            rankImage = (ImageView) view.findViewById(R.id.ivRank);
        }
    }

    /**
     * Holder for every other type; it uses the same ids as the type "1" holder but has no
     * description view.
     */
    public class CustomOneViewHolder extends RecyclerView.ViewHolder {

        public TextView title,percentage,percentageSubtitle,supplementEstimation,supplementEstimationTitle;
        public ImageView infoIcon,rankImage;

        public CustomOneViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_name);
            percentage = (TextView) view.findViewById(R.id.tv_value);
            percentageSubtitle = (TextView) view.findViewById(R.id.tv_value_name);
            supplementEstimation = (TextView) view.findViewById(R.id.tv_name2);
            supplementEstimationTitle = (TextView) view.findViewById(R.id.tv_value2);
            infoIcon = (ImageView) view.findViewById(R.id.ivImage);
            rankImage = (ImageView) view.findViewById(R.id.ivRank);
        }
    }
}
