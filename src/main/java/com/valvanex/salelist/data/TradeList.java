/*
 * Takes the text of the response's "list" key and binds it with fastjson into OrderListBean
 * objects; if parseArray returns null, Datas stays null.
 */
package com.valvanex.salelist.data;

import com.alibaba.fastjson.JSON;
import com.valvanex.salelist.bean.OrderListBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 受理单列表接口数据类
 *
 */
public class TradeList {
	// 返回结果
	public ArrayList<OrderListBean> Datas;

	public TradeList(String param) throws Exception {
		JSONObject jb = new JSONObject(param);
		// A missing "list" key makes getString throw out of the constructor.
		ArrayList<OrderListBean> listAll = (ArrayList<OrderListBean>) JSON.parseArray(
				jb.getString("list"), OrderListBean.class);
		if (listAll != null) {
			Datas = listAll;
		}
	}
}
