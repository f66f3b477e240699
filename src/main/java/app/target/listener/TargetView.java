/*
 * View contract for showing categories, toggling a loading indicator and showing one category's
 * target items.
 */
package app.target.listener;

import com.hc.isee.report.bean.CategoryInfo;
import com.hc.isee.target.bean.TargetItemInfo;

import java.util.List;

public interface TargetView {
    void showCategories(List<CategoryInfo> items);

    void showLoading();

    void showData(CategoryInfo category, List<TargetItemInfo> items);

    void hideLoading();
}
