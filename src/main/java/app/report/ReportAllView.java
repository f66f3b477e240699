/*
 * Contract of the all-reports screen: a category list, the reports of one category, the content or
 * empty state, and the start and end of a load.
 */
package app.report;

import com.hc.isee.report.bean.CategoryInfo;
import com.hc.isee.report.bean.ReportItemInfo;

import java.util.List;

/**
 * “全部报表” 界面: 分类 ( 报表集 ) 选项卡和每个分类下的报表
 *
 * @param <T> 报表行收藏按钮的监听
 */
public interface ReportAllView<T> {

    void showCategories(List<CategoryInfo> categories);

    void showReportItems(CategoryInfo category, List<ReportItemInfo> items);

    void showContent();

    void showEmpty();

    void onLoadStart();

    void onLoadEnd();
}
