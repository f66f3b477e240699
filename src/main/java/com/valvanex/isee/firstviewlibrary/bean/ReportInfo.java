/*
 * Holds one report's id, name, favorite flag and caliber description, filled from a JSON object
 * and passed between Android components as a Parcelable. The JSON constructor sets a field only
 * when its key is present and not null, and otherwise leaves the Java default. Only reportId and
 * reportName go through the parcel, so a restored copy has favorite 0 and caliberDescription null.
 */
package com.valvanex.isee.firstviewlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 名称：ReportInfo
 * 描述：报表信息
 */
public class ReportInfo implements Parcelable {
	/**	** 报表编号 ** */
	public int reportId;
	/**	** 报表名称 ** */
	public String reportName;
	/**	** 是否为常用项 1表示常用，0表示不常用 ** */
	public int favorite;

    public String caliberDescription;

	/**
	 * 构造函数
	 */
	public ReportInfo(String arg) throws Exception {
		JSONObject json = new JSONObject(arg);
		if (!json.isNull("reportId"))
			this.reportId = json.getInt("reportId");
		if (!json.isNull("reportName"))
			this.reportName = json.getString("reportName");
		if (!json.isNull("isFavorite"))
			this.favorite = json.getInt("isFavorite");
        if (!json.isNull("caliberDescription"))
            this.caliberDescription = json.getString("caliberDescription");
	}

	public ReportInfo() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel must read back in this same order, int then string.
		dest.writeInt(reportId);
		dest.writeString(reportName);
	}
	
	public static final Parcelable.Creator<ReportInfo> CREATOR = new Parcelable.Creator<ReportInfo>() {  
        public ReportInfo createFromParcel(Parcel source) {  
            ReportInfo data = new ReportInfo();  
            data.reportId = source.readInt();
            data.reportName = source.readString();
            return data;  
        }  
        public ReportInfo[] newArray(int size) {  
            return null;  
        }  
    };  
}
