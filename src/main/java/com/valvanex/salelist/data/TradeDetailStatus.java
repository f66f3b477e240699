/*
 * Parses an order-status response into trade header fields, title and button lists, and two step
 * lists. Everything is read from the nested "result" object: first its "tradeInfo" header, then
 * titleList, buttonList, statusListOne and statusListTwo, in that order. The whole parse runs
 * inside a try that prints and swallows any exception. A malformed response therefore still builds
 * an object, filled only up to the point of failure, with everything after it left at its
 * defaults.
 */
package com.valvanex.salelist.data;

import com.valvanex.salelist.bean.DocumentDetailStatusBean;
import com.valvanex.salelist.bean.TitleBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单状态信息接口数据类
 *
 */
public class TradeDetailStatus {
	// 返回结果
	public ArrayList<DocumentDetailStatusBean> list_data1 = new ArrayList<DocumentDetailStatusBean>();
	/**
	 * Filled from statusListTwo, while list_data1 comes from statusListOne; both use the same bean
	 * and the same keys.
	 */
	public ArrayList<DocumentDetailStatusBean> list_data2 = new ArrayList<DocumentDetailStatusBean>();
	/**
	 * list_title and list_btn both hold TitleBean. For buttons, the buttonLabel is kept in
	 * statusName.
	 */
	public ArrayList<TitleBean> list_title = new ArrayList<TitleBean>();
	public ArrayList<TitleBean> list_btn = new ArrayList<TitleBean>();
	public String name = "";
	public String slFlag = "";
	public String subTradeOrdNum = "";
    public String ywhm = "";
	public String sjKey = "";
	public String sgKey = "";
    public String status = "";
	/**
	 * Stays 0 when tradeInfo has no non-null type.
	 */
	public int type = 0;

	public String father = "";

	public TradeDetailStatus(String param) throws Exception {
		list_data1.clear();
        list_data2.clear();
        // The constructor declares throws Exception, but every parse failure is caught below, so
        // callers see no exception.
        try {
			JSONObject datas = new JSONObject(param);
			// result and tradeInfo are required; if either is missing, every field keeps its
			// initial value.
			JSONObject data = datas.getJSONObject("result");
			JSONObject tradeObj = data.getJSONObject("tradeInfo");
			if(!tradeObj.isNull("name")){
				name = tradeObj.getString("name");
			}
			if(!tradeObj.isNull("slFlag")){
				slFlag = tradeObj.getString("slFlag");
			}
			if(!tradeObj.isNull("subTradeOrdNum")){
				subTradeOrdNum = tradeObj.getString("subTradeOrdNum");
			}
			if(!tradeObj.isNull("ywhm")){
                ywhm = tradeObj.getString("ywhm");
			}
			if(!tradeObj.isNull("status")){
                status  = tradeObj.getString("status");
			}
			if(!tradeObj.isNull("type")){
				type = tradeObj.getInt("type");
			}
			if(!tradeObj.isNull("sjKey")){
				sjKey = tradeObj.getString("sjKey");
			}
			if(!tradeObj.isNull("sgKey")){
				sgKey = tradeObj.getString("sgKey");
			}

			// titleList is optional, but each entry must have statusName and tradeOrderNum. A
			// missing one stops all later parsing, while titles already added remain.
			if (!data.isNull("titleList")) {
				JSONArray orderList = data.getJSONArray("titleList");
				for (int i = 0; i < orderList.length(); i++) {
					TitleBean tb = new TitleBean();
					tb.setStatusName(orderList.getJSONObject(i).getString("statusName"));
					tb.setTradeOrderNum(orderList.getJSONObject(i).getString("tradeOrderNum"));
					list_title.add(tb);
				}
			}

			if (!data.isNull("buttonList")) {
				JSONArray orderList = data.getJSONArray("buttonList");
				for (int i = 0; i < orderList.length(); i++) {
					TitleBean tb = new TitleBean();
					// The button label goes into statusName so that buttons can reuse TitleBean.
					tb.setStatusName(orderList.getJSONObject(i).getString("buttonLabel"));
					tb.setTradeOrderNum(orderList.getJSONObject(i).getString("tradeOrderNum"));
					list_btn.add(tb);
				}
			}

			// Unlike titleList and buttonList, statusListOne is required; without it both step
			// lists stay empty.
			JSONArray statusArray1 = data.getJSONArray("statusListOne");
			for (int h = 0; h < statusArray1.length(); h++) {
				DocumentDetailStatusBean bean = new DocumentDetailStatusBean();

                if (!statusArray1.getJSONObject(h).isNull("orderNum")) {
                    bean.setOrderNum(statusArray1.getJSONObject(h).getString("orderNum"));
                }

                if (!statusArray1.getJSONObject(h).isNull("remark")) {
                    bean.setRemark(statusArray1.getJSONObject(h).getString("remark"));
                }

                if (!statusArray1.getJSONObject(h).isNull("stepDetail")) {
                    bean.setStepDetail(statusArray1.getJSONObject(h).getString("stepDetail"));
                }

                if (!statusArray1.getJSONObject(h).isNull("stepStatus")) {
                    bean.setStepStatus(statusArray1.getJSONObject(h).getString("stepStatus"));
                }

                if (!statusArray1.getJSONObject(h).isNull("createDate")) {
                    bean.setCreateDate(statusArray1.getJSONObject(h).getString("createDate"));
                }

                if (!statusArray1.getJSONObject(h).isNull("updateDate")) {
                    // updateDate is stored through setUpdataData.
                    bean.setUpdataData(statusArray1.getJSONObject(h).getString("updateDate"));
                }

                // tradeOrderNum is read with no null check. A step without it ends the parse, so
                // list_data1 keeps only the earlier steps and list_data2 stays empty.
                bean.setTradeOrderNum(statusArray1.getJSONObject(h).getString("tradeOrderNum"));
                if (!statusArray1.getJSONObject(h).isNull("type")) {
                    bean.setType(statusArray1.getJSONObject(h).getInt("type"));
                }
                if (!statusArray1.getJSONObject(h).isNull("step")) {
                    bean.setStep(statusArray1.getJSONObject(h).getInt("step"));
                }
                if (!statusArray1.getJSONObject(h).isNull("nowStep")) {
                    // nowStep is read as a boolean.
                    bean.setNowStep(statusArray1.getJSONObject(h).getBoolean("nowStep"));
                }
                list_data1.add(bean);
            }

			// statusListTwo is also required, and is read only after statusListOne has been fully
			// parsed.
			JSONArray statusArray2 = data.getJSONArray("statusListTwo");
			for (int i = 0; i < statusArray2.length(); i++) {
				DocumentDetailStatusBean bean = new DocumentDetailStatusBean();
				if (!statusArray2.getJSONObject(i).isNull("orderNum")) {
					bean.setOrderNum(statusArray2.getJSONObject(i).getString("orderNum"));
				}
				if (!statusArray2.getJSONObject(i).isNull("remark")) {
					bean.setRemark(statusArray2.getJSONObject(i).getString("remark"));
				}
				if (!statusArray2.getJSONObject(i).isNull("stepDetail")) {
					bean.setStepDetail(statusArray2.getJSONObject(i).getString("stepDetail"));
				}
				if (!statusArray2.getJSONObject(i).isNull("stepStatus")) {
					bean.setStepStatus(statusArray2.getJSONObject(i).getString("stepStatus"));
				}
				if (!statusArray2.getJSONObject(i).isNull("createDate")) {
					bean.setCreateDate(statusArray2.getJSONObject(i).getString("createDate"));
				}
				if (!statusArray2.getJSONObject(i).isNull("updateDate")) {
					bean.setUpdataData(statusArray2.getJSONObject(i).getString("updateDate"));
				}
				// As in the first list, a missing tradeOrderNum here stops the parse, keeping only
				// the steps added so far.
				bean.setTradeOrderNum(statusArray2.getJSONObject(i).getString("tradeOrderNum"));
				if (!statusArray2.getJSONObject(i).isNull("type")) {
					bean.setType(statusArray2.getJSONObject(i).getInt("type"));
				}
				if (!statusArray2.getJSONObject(i).isNull("step")) {
					bean.setStep(statusArray2.getJSONObject(i).getInt("step"));
				}
				if (!statusArray2.getJSONObject(i).isNull("nowStep")) {
					bean.setNowStep(statusArray2.getJSONObject(i).getBoolean("nowStep"));
				}
				list_data2.add(bean);
			}

        } catch (Exception e) {
			// The stack trace is printed and the constructor returns normally with whatever was
			// parsed.
			e.printStackTrace();
		}
	}
}
