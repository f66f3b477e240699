/*
 * Parses the "result" object of a JSON string into two id-and-name lists, senders from
 * "sendUserList" and topics from "topicList", each ending with an entry named "全部" that has an
 * empty id. An element missing a name or id leaves that setter uncalled. Any exception is printed
 * and stops parsing, so a missing sendUserList leaves both lists without that closing entry.
 */
package com.valvanex.isee.firstviewlibrary.data;

import com.valvanex.isee.firstviewlibrary.bean.IdNameBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取专题相关信息
 */
public class TopicOption {
	/** 发送用户信息列表 **/
	public List<IdNameBean> list_sendUser = new ArrayList<IdNameBean>();
	/** 专题列表 **/
	public List<IdNameBean> list_topic = new ArrayList<IdNameBean>();
	
	public TopicOption(String str) {
		IdNameBean all = new IdNameBean();
		all.setName("全部");
		all.setId("");

		try {
			JSONObject j = new JSONObject(str);
			JSONObject result = j.getJSONObject("result");

			JSONArray sendUserList = result.getJSONArray("sendUserList");
			for (int i = 0; i < sendUserList.length(); i++) {
				IdNameBean local = new IdNameBean();

				JSONObject info = sendUserList.getJSONObject(i);

				if (!info.isNull("sendUserName"))
					local.setName(info.getString("sendUserName"));
				if (!info.isNull("sendUserId"))
					local.setId(info.getString("sendUserId"));

				list_sendUser.add(local);

			}
			list_sendUser.add(all);
			JSONArray topicList = result.getJSONArray("topicList");
			for (int i = 0; i < topicList.length(); i++) {
				IdNameBean local = new IdNameBean();

				JSONObject info = topicList.getJSONObject(i);

				if (!info.isNull("topicName"))
					local.setName(info.getString("topicName"));
				if (!info.isNull("topicId"))
					local.setId(info.getString("topicId"));

				list_topic.add(local);
			}
			// The same instance ends both lists, so changing it through one list changes it in the
			// other.
			list_topic.add(all);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
