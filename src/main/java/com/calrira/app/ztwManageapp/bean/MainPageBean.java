/*
 * Carries the data for the main page: two totals kept as strings and three lists of string-keyed
 * maps for stalls, authentications and reports. Every field stays null until its setter runs, and
 * nothing is computed or checked here.
 */
package com.calrira.app.ztwManageapp.bean;

import java.util.List;
import java.util.Map;

public class MainPageBean{

	/**
	 * The totals are strings, so a caller that needs a number must parse them.
	 */
	private String merchantCount;
	private String reportCount;
	private List<Map<String, String>> markStalls;
	private List<Map<String, String>> authents;

	public String getMerchantCount() {
		return merchantCount;
	}

	public void setMerchantCount(String merchantCount) {
		this.merchantCount = merchantCount;
	}

	public String getReportCount() {
		return reportCount;
	}

	public void setReportCount(String reportCount) {
		this.reportCount = reportCount;
	}

	public List<Map<String, String>> getMarkStalls() {
		return markStalls;
	}

	public void setMarkStalls(List<Map<String, String>> markStalls) {
		this.markStalls = markStalls;
	}

	public List<Map<String, String>> getAuthents() {
		return authents;
	}

	public void setAuthents(List<Map<String, String>> authents) {
		this.authents = authents;
	}

	public List<Map<String, String>> getReports() {
		return reports;
	}

	public void setReports(List<Map<String, String>> reports) {
		this.reports = reports;
	}

	/**
	 * Declared after its accessors; field order has no effect in Java, and this list also starts
	 * as null.
	 */
	private List<Map<String, String>> reports;

}
