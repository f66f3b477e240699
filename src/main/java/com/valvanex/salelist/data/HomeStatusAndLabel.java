/*
 * Splits one JSON reply into three bean lists, labels, order trade entries and statuses, by
 * reading each key's value as text and handing it to fastjson for typed parsing.
 */
package com.valvanex.salelist.data;

import com.alibaba.fastjson.JSON;
import com.valvanex.salelist.bean.LabelListBean;
import com.valvanex.salelist.bean.TradeListBean;

import java.util.ArrayList;

import org.json.JSONObject;

//标签、交易和状态列表
public class HomeStatusAndLabel {

	public ArrayList<LabelListBean> labelList;
	public ArrayList<TradeListBean> orderTradeList;
	public ArrayList<TradeListBean> statusList;

	public HomeStatusAndLabel(String jsonStr) throws Exception {

		JSONObject jsonResult = new JSONObject(jsonStr);

		// Each of the three keys must be present, because getString throws on a missing one.
		labelList = (ArrayList<LabelListBean>) JSON.parseArray(jsonResult.getString("labelList"), LabelListBean.class);
		orderTradeList = (ArrayList<TradeListBean>) JSON.parseArray(jsonResult.getString("orderTradeList"), TradeListBean.class);
		statusList = (ArrayList<TradeListBean>) JSON.parseArray(jsonResult.getString("statusList"), TradeListBean.class);

	}

}
