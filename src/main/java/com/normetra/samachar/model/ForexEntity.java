/*
 * Mutable bean with a getter and setter for each property, forming one entry of ForexResponse's
 * list. Because the rates stay strings, a value such as 136.10 keeps its trailing zero when the
 * screen shows it.
 */
package com.normetra.samachar.model;

/**
 * One currency's rates, kept as the text the server sends.
 */
public class ForexEntity {

	private String currency;
	private String buying;
	private String selling;
	private String unit;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getBuying() {
		return buying;
	}

	public void setBuying(String buying) {
		this.buying = buying;
	}

	public String getSelling() {
		return selling;
	}

	public void setSelling(String selling) {
		this.selling = selling;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
