/*
 * View contract that report callbacks cast to, so they can redraw a favorite at a list position or
 * show the sorting options.
 */
package app.report.view;

import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.target.bean.RankBean;

import java.util.List;

/**
 * 报表对应的 view
 *
 */
public interface ReportView {

    void updateFavorite(ReportItemInfo info, int pos);

    void showRank(List<RankBean> rankBeanList);


}
