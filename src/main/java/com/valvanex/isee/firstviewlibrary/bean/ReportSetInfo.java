/*
 * Holds one report set's id and name, filled from a JSON object and passed between Android
 * components as a Parcelable. The JSON constructor sets a field only when its key is present and
 * not null, and malformed JSON or a wrong-typed value throws to the caller.
 */
package com.valvanex.isee.firstviewlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 名称：ReportSetInfo
 * 描述：报表集信息
 */
public class ReportSetInfo implements Parcelable {
	/**	** 报表集编号 ** */
	public int reportSetId;
	/**	** 报表集名称 ** */
	public String reportSetName;

	/**
	 * 构造函数
	 */
	public ReportSetInfo(String arg) throws Exception {
		JSONObject json = new JSONObject(arg);
		if (!json.isNull("reportSetId"))
			this.reportSetId = json.getInt("reportSetId");
		if (!json.isNull("reportSetName"))
			this.reportSetName = json.getString("reportSetName");
	}

	public ReportSetInfo() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order written here, int then string, is the order createFromParcel reads back.
		dest.writeInt(reportSetId);
		dest.writeString(reportSetName);
	}
	
	public static final Parcelable.Creator<ReportSetInfo> CREATOR = new Parcelable.Creator<ReportSetInfo>() {  
        public ReportSetInfo createFromParcel(Parcel source) {  
            ReportSetInfo data = new ReportSetInfo();  
            data.reportSetId = source.readInt();
            data.reportSetName = source.readString();
            return data;  
        }  
        public ReportSetInfo[] newArray(int size) {  
            return null;  
        }  
    };  
}
