/*
 * Holds the use record of the activity as parsed strings: a tip, the record list, a count and a
 * sum amount. The count can be set but has no getter.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 体验金使用记录: data 的 experienceRecords/count/sumAmount
 */
public class ActivityUseRecordP implements Serializable {

	/**
	 * Server tip that comes with the response, kept as text like the other fields.
	 */
	private String tip;
	private ArrayList<ActivityUseRecord> activityUseRecords;
	private String count;
	private String sumAmount;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public ArrayList<ActivityUseRecord> getActivityUseRecords() {
		return activityUseRecords;
	}

	public void setActivityUseRecords(ArrayList<ActivityUseRecord> activityUseRecords) {
		this.activityUseRecords = activityUseRecords;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}

}
