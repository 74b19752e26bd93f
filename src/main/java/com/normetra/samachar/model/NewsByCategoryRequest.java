package com.normetra.samachar.model;

/**
 * JSON body of a news page request: pageNum is 1-based, with itemCount items a page.
 */
public class NewsByCategoryRequest {

	private String category;
	private int itemCount;
	private int pageNum;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
