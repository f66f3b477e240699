/*
 * Builds report request bodies on top of RequestData, with each setter adding fields through
 * bodyAdd and no context. setCategoryFlags adds the set id and then the same two flags as
 * setFlags, so the two calls differ only by reportSetId.
 */
package app.report;

import com.valvanex.baseres.data.RequestData;

/**
 * 报表接口的请求参数: 全部报表、分类报表、收藏 ( 订阅 ) 与取消收藏
 */
public class FavoriteParams extends RequestData {

    public FavoriteParams() {
        super(null);
    }

    public void setFlags(boolean isHot, boolean isLoadNext) {
        bodyAdd("isHot", isHot);
        bodyAdd("isLoadNext", isLoadNext);
    }

    public void setCategoryFlags(String reportSetId, boolean isHot, boolean isLoadNext) {
        bodyAdd("reportSetId", reportSetId);
        setFlags(isHot, isLoadNext);
    }

    /**
     * @param isSubscribe true 收藏，false 取消收藏
     */
    public void setFavorite(boolean isSubscribe, int reportRowId) {
        bodyAdd("isSubscribe", isSubscribe);
        bodyAdd("reportRowId", reportRowId);
    }
}
