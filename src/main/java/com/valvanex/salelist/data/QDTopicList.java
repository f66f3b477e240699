/*
 * Parses a commission response string into a commission summary (cInfo), a role flag and one flat
 * list of topic beans. The constructor fills that list from two arrays in turn. Entries from
 * "commissionTopicVO" come first and each carries its nested customer records. Entries from
 * "result" follow, each with an empty customer list. An optional key is copied only when it is
 * present and not JSON null; otherwise the bean keeps its own default. A malformed document, or a
 * value of the wrong type, ends the constructor with an exception, so the caller never gets a
 * half-built object.
 */
package com.valvanex.salelist.data;

import com.valvanex.salelist.bean.CommissionInfoBean;
import com.valvanex.salelist.bean.CommissionTopicBean;
import com.valvanex.salelist.bean.CustomerInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目列表接口数据类
 *
 */
public class QDTopicList {
	// 佣金信息
	public CommissionInfoBean cInfo = new CommissionInfoBean();
	/**
	 * Stays "0" unless the response carries a non-null isBillChangeRole.
	 */
	public String isBillChangeRole = "0";
	//topic
	public ArrayList<CommissionTopicBean> commissionTopic = new ArrayList<CommissionTopicBean>();
    /**
     * The order of steps is role flag, commission summary, commissionTopicVO, then result, so
     * commissionTopicVO topics always come before result topics in commissionTopic.
     */
    public QDTopicList(String commissionTopic_res) throws Exception {
        JSONObject datas = new JSONObject(commissionTopic_res);
        if (!datas.isNull("isBillChangeRole")) {
            isBillChangeRole = datas.getString("isBillChangeRole");
        }
        // If commissionInfo is missing or null, cInfo stays the freshly built bean with none of
        // its four values set.
        if (!datas.isNull("commissionInfo")){
            JSONObject commissionInfo =datas.getJSONObject("commissionInfo");
            if (!commissionInfo.isNull("alreadyFf")) {
                cInfo.setAlreadyFf(commissionInfo.getString("alreadyFf"));
            }
            if (!commissionInfo.isNull("dataMonth")) {
                cInfo.setDataMonth(commissionInfo.getString("dataMonth"));
            }
            if (!commissionInfo.isNull("prepareFf")) {
                cInfo.setPrepareFf(commissionInfo.getString("prepareFf"));
            }
            if (!commissionInfo.isNull("totleReward")) {
                cInfo.setTotleReward(commissionInfo.getString("totleReward"));
            }
        }
        if (!datas.isNull("commissionTopicVO")){
            JSONArray mcommissionTopicVOs = datas
                    .getJSONArray("commissionTopicVO");
            // Each element is fetched again by index for every key; an element that is not a JSON
            // object makes getJSONObject throw.
            for (int i = 0; i < mcommissionTopicVOs.length(); i++) {
                CommissionTopicBean mctb = new CommissionTopicBean();
                JSONArray customers = null;
                if (!mcommissionTopicVOs.getJSONObject(i).isNull("availableDate")) {
                    mctb.setAvailableDate(mcommissionTopicVOs.getJSONObject(i).getString("availableDate"));
                }
                if (!mcommissionTopicVOs.getJSONObject(i).isNull("detailCount")) {
                    // detailCount feeds the same count field that orderCount or tradeCount fill
                    // for result entries.
                    mctb.setCount(mcommissionTopicVOs.getJSONObject(i).getInt("detailCount"));
                }
                if (!mcommissionTopicVOs.getJSONObject(i).isNull("createDate")) {
                    mctb.setCreateDate(mcommissionTopicVOs.getJSONObject(i).getString("createDate"));
                }
                if (!mcommissionTopicVOs.getJSONObject(i).isNull("topicId")) {
                    mctb.setTopicId(mcommissionTopicVOs.getJSONObject(i).getInt("topicId"));
                }
                if (!mcommissionTopicVOs.getJSONObject(i).isNull("topicName")) {
                    mctb.setTopicName(mcommissionTopicVOs.getJSONObject(i).getString("topicName"));
                }
                // desc is always set, and falls back to an empty string when the key is absent or
                // null.
                if (!mcommissionTopicVOs.getJSONObject(i).isNull("desc")) {
                    mctb.setDesc(mcommissionTopicVOs.getJSONObject(i).getString("desc"));
                }else {
                    mctb.setDesc("");
                }
                ArrayList<CustomerInfoBean> itemList = new ArrayList<CustomerInfoBean>();
                // customerInfoVO is read with no null check, so every commissionTopicVO entry must
                // carry this array. Without it getJSONArray throws and the whole constructor
                // fails. An empty array gives an empty itemList.
                customers = mcommissionTopicVOs.getJSONObject(i).getJSONArray("customerInfoVO");
                for (int j = 0; j < customers.length(); j++) {
                    CustomerInfoBean customerInfoBean = new CustomerInfoBean();
                    if (!customers.getJSONObject(j).isNull("commission")) {
                        customerInfoBean.setCommission(customers.getJSONObject(j).getString("commission"));
                    }
                    if (!customers.getJSONObject(j).isNull("type")) {
                        customerInfoBean.setType(customers.getJSONObject(j).getString("type"));
                    }
                    if (!customers.getJSONObject(j).isNull("tradeOrderNum")) {
                        customerInfoBean.setTradeOrderNum(customers.getJSONObject(j).getString("tradeOrderNum"));
                    }
                    if (!customers.getJSONObject(j).isNull("content")) {
                        customerInfoBean.setContent(customers.getJSONObject(j).getString("content"));
                    }
                    if (!customers.getJSONObject(j).isNull("url")) {
                        customerInfoBean.setUrl(customers.getJSONObject(j).getString("url"));
                    }
                    if (!customers.getJSONObject(j).isNull("viewXjgUrl")) {
                        customerInfoBean.setViewXjgUrl(customers.getJSONObject(j).getString("viewXjgUrl"));
                    }
                    if (!customers.getJSONObject(j).isNull("qdbz")) {
                        // qdbz is read as an int and detailId as a long; the other customer values
                        // are read as strings.
                        customerInfoBean.setQdbz(customers.getJSONObject(j).getInt("qdbz"));
                    }
                    if (!customers.getJSONObject(j).isNull("statusAndroidIcon")) {
                        // The value from statusAndroidIcon is stored through setIcon.
                        customerInfoBean.setIcon(customers.getJSONObject(j).getString("statusAndroidIcon"));
                    }
                    if (!customers.getJSONObject(j).isNull("detailId")) {
                        customerInfoBean.setDetailId(customers.getJSONObject(j).getLong("detailId"));
                    }
                    if (!customers.getJSONObject(j).isNull("status")) {
                        customerInfoBean.setStatus(customers.getJSONObject(j).getString("status"));
                    }

                    // A customer is added even when all of its keys were null, so itemList has one
                    // bean per array element, in the same order.
                    itemList.add(customerInfoBean);
                }
                mctb.setListItem(itemList);
                commissionTopic.add(mctb);
            }
        }
        // result entries hold the same kind of topic data under other key names, and they are
        // appended after any commissionTopicVO topics.
        if (!datas.isNull("result")) {
            JSONArray results = datas.getJSONArray("result");
            for (int i = 0; i < results.length(); i++) {
                CommissionTopicBean mctb = new CommissionTopicBean();
                if (!results.getJSONObject(i).isNull("availableDate")) {
                    mctb.setAvailableDate(results.getJSONObject(i).getString("availableDate"));
                }
                // orderCount and tradeCount both write count, and tradeCount is checked second, so
                // it wins. For example, orderCount 3 with tradeCount 5 gives a count of 5.
                if (!results.getJSONObject(i).isNull("orderCount")) {
                    mctb.setCount(results.getJSONObject(i).getInt("orderCount"));
                }
                if (!results.getJSONObject(i).isNull("tradeCount")) {
                    mctb.setCount(results.getJSONObject(i).getInt("tradeCount"));
                }
                if (!results.getJSONObject(i).isNull("createDate")) {
                    mctb.setCreateDate(results.getJSONObject(i).getString("createDate"));
                }

                // projectId is overwritten by topicId when both are present; in the same way,
                // topicName below overrides name.
                if (!results.getJSONObject(i).isNull("projectId")) {
                    mctb.setTopicId(results.getJSONObject(i).getInt("projectId"));
                }
                if (!results.getJSONObject(i).isNull("name")) {
                    mctb.setTopicName(results.getJSONObject(i).getString("name"));
                }
                if (!results.getJSONObject(i).isNull("topicId")) {
                    mctb.setTopicId(results.getJSONObject(i).getInt("topicId"));
                }
                if (!results.getJSONObject(i).isNull("topicName")) {
                    mctb.setTopicName(results.getJSONObject(i).getString("topicName"));
                }
                if (!results.getJSONObject(i).isNull("desc")) {
                    mctb.setDesc(results.getJSONObject(i).getString("desc"));
                }else {
                    mctb.setDesc("");
                }
                // Result topics have no customer array, so each one gets its own empty list and
                // listItem is never left unset.
                mctb.setListItem(new ArrayList<CustomerInfoBean>());
                commissionTopic.add(mctb);
            }
        }
    }
}
