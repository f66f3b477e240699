/*
 * Callbacks for a click on an item at a list position and for delivering loaded rank lists and
 * own-target data.
 */
package app.target.listener;

import com.hc.isee.target.bean.RankBean;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.target.bean.TargetOwnInfo;

import java.util.List;

public interface TargetListener {
    void onItemClick2(TargetItemInfo item, int position);

    void onRankLoaded(List<RankBean> items);

    void onOwnLoaded(TargetOwnInfo targetAll);
}
