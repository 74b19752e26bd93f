package com.normetra.samachar.model;

import java.util.ArrayList;

/**
 * The rates of one issue; a later issue has another issueDate.
 */
public class ForexResponse {

	private String issueDate;
	private ArrayList<ForexEntity> forexList;

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public ArrayList<ForexEntity> getForexList() {
		return forexList;
	}

	public void setForexList(ArrayList<ForexEntity> forexList) {
		this.forexList = forexList;
	}
}
