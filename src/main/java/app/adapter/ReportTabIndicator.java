/*
 * Supplies the tab views for a report page indicator, showing one category's report set name per
 * tab. createView inflates a tab and keeps its title view. setSelectedState then fills in the name
 * and applies the colors and background for the selected or unselected state.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hc.isee.report.bean.CategoryInfo;
import com.hc.isee.view.tab.HcTabPageIndicator;
import com.valvanex.isee.R;

import java.util.ArrayList;
import java.util.List;

public class ReportTabIndicator extends HcTabPageIndicator.TabViewHolder {

    public List<CategoryInfo> categories = new ArrayList<>();
    public TextView titleView;

    public final int selectedColor = Color.parseColor("#ffffff");
    public final int unselectedColor = Color.parseColor("#666666");

    /**
     * Copies the list's elements into this object's own list, so later adds or removes on the
     * caller's list do not change the tabs; a null list gives no categories.
     */
    public ReportTabIndicator(List<CategoryInfo> categories) {
        if(categories != null) {
            this.categories.addAll(categories);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, int position) {
        View root = inflater.inflate(R.layout.report_indicator_layout, null);
        titleView = (TextView) root.findViewById(R.id.report_topbar_item_title);
        return root;
    }

    @Override
    public void setSelectedState(int position, boolean selected) {
        CategoryInfo category = categories.get(position);
        titleView.setText(category.getReportSetName());

        if(selected) {
            titleView.setTextColor(selectedColor);
            titleView.setBackgroundResource(R.drawable.report_circle_blue_bg);
        }else {
            titleView.setTextColor(unselectedColor);
            titleView.setBackgroundResource(R.drawable.report_circle_default_bg);
        }

    }
}
