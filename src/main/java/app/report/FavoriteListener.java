/*
 * Called once for each tap on a row's subscribe button in FavoriteCallback, which passes itself as
 * the callback.
 */
package app.report;

import com.hc.isee.report.bean.ReportItemInfo;

import app.report.adapter.FavoriteCallback;

/**
 * 报表行上的收藏按钮: isFavorite 是要设置的新状态，callback 是该行所在的列表
 */
public interface FavoriteListener {
    void toggleFavorite(boolean isFavorite, ReportItemInfo item, FavoriteCallback callback);
}
