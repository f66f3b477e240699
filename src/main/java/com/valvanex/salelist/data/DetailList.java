/*
 * Parses a detail reply into summary numbers and a list of CustomerInfoBean rows, one per element
 * of the result array. Top-level fields fill counters and flags that keep their defaults when
 * missing or null. Each row copies only the keys that are present and non-null into the bean. A
 * missing result array or a malformed value throws out of the constructor, so no half-built object
 * reaches the caller.
 */
package com.valvanex.salelist.data;

import com.valvanex.salelist.bean.CustomerInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 明细列表
public class DetailList {

	public ArrayList<CustomerInfoBean> commissionTopic = new ArrayList<CustomerInfoBean>();
	/**
	 * Defaults to "0" and is replaced only when the reply carries a non-null value.
	 */
	public String  isBillChangeRole = "0";
	public int topicId;
	public int count;
	public int qdTotal;
	public int qdCount;

	public DetailList(String jsonStr) throws Exception {
		commissionTopic.clear();
		JSONObject jsonResult = new JSONObject(jsonStr);

		if (!jsonResult.isNull("isBillChangeRole")) {
			isBillChangeRole = jsonResult.getString("isBillChangeRole");
		}

		// topicId is filled from projectId first and then overwritten by topicId, so when both are
		// present topicId wins; with neither it stays 0.
		if (!jsonResult.isNull("projectId")) {
			topicId = jsonResult.getInt("projectId");
		}
		if (!jsonResult.isNull("topicId")) {
			topicId = jsonResult.getInt("topicId");
		}

		// orderCount feeds count; each counter stays 0 when its key is absent.
		if (!jsonResult.isNull("orderCount")) {
			count = jsonResult.getInt("orderCount");
		}
		if (!jsonResult.isNull("qdTotal")) {
			qdTotal = jsonResult.getInt("qdTotal");
		}
		if (!jsonResult.isNull("qdCount")) {
			qdCount = jsonResult.getInt("qdCount");
		}

		JSONArray jsonResult1 = jsonResult.getJSONArray("result");

		for (int i = 0; i < jsonResult1.length(); i++) {
			CustomerInfoBean bean = new CustomerInfoBean();

			// Each check fetches the element again; isNull is true for both a missing key and a
			// JSON null.
			if (!jsonResult1.getJSONObject(i).isNull("baseMount")) {
				bean.setBaseMount(jsonResult1.getJSONObject(i).getString("baseMount"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("commission")) {
				bean.setCommission(jsonResult1.getJSONObject(i).getString("commission"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("type")) {
				bean.setType(jsonResult1.getJSONObject(i).getString("type"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("tradeOrderNum")) {
				bean.setTradeOrderNum(jsonResult1.getJSONObject(i).getString("tradeOrderNum"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("content")) {
				bean.setContent(jsonResult1.getJSONObject(i).getString("content"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("url")) {
				bean.setUrl(jsonResult1.getJSONObject(i).getString("url"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("viewXjgUrl")) {
				bean.setViewXjgUrl(jsonResult1.getJSONObject(i).getString("viewXjgUrl"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("zpHdImageFlag")) {
				bean.setZpHdImageFlag(jsonResult1.getJSONObject(i).getString("zpHdImageFlag"));
			}
			// statusAndroidIcon is stored through setIcon.
			if (!jsonResult1.getJSONObject(i).isNull("statusAndroidIcon")) {
				bean.setIcon(jsonResult1.getJSONObject(i).getString("statusAndroidIcon"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("logId")) {
				bean.setLogId(jsonResult1.getJSONObject(i).getString("logId"));
			}
			// detailId and orderId write the same bean field; orderId is applied later and takes
			// precedence when both exist.
			if (!jsonResult1.getJSONObject(i).isNull("detailId")) {
				bean.setDetailId(jsonResult1.getJSONObject(i).getLong("detailId"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("orderId")) {
				bean.setDetailId(jsonResult1.getJSONObject(i).getLong("orderId"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("status")) {
				bean.setStatus(jsonResult1.getJSONObject(i).getString("status"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("qdbz")) {
				// qdbz and zpbz are read as ints and the flags below as booleans, so a value of
				// another type throws.
				bean.setQdbz(jsonResult1.getJSONObject(i).getInt("qdbz"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("zpbz")) {
				bean.setZpbz(jsonResult1.getJSONObject(i).getInt("zpbz"));
			}

			if (!jsonResult1.getJSONObject(i).isNull("zpRemarkFlag")) {
				bean.setZpRemarkFlag(jsonResult1.getJSONObject(i).getBoolean("zpRemarkFlag"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("baoFlag")) {
				bean.setBaoFlag(jsonResult1.getJSONObject(i).getBoolean("baoFlag"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("iconList")) {
				bean.setIconList(jsonResult1.getJSONObject(i).getString("iconList"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("tuoFlag")) {
				bean.setTuoFlag(jsonResult1.getJSONObject(i).getBoolean("tuoFlag"));
			}
			if (!jsonResult1.getJSONObject(i).isNull("tuoFlag")) {
				bean.setTuoFlag(jsonResult1.getJSONObject(i).getBoolean("tuoFlag"));
			}
			commissionTopic.add(bean);

		}

	}

}
