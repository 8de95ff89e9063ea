/*
 * Describes one entry of the list that GetNodeDataBase carries: an id, an image URL, a title, a
 * click URL, a sort value, a file type and a display-duration setting. Each is an int or a String
 * behind a plain getter and setter.
 */
package com.syviren.store.entity;

public class PdfInfo implements IEntity {

	private int id;
	private String img_url;
	private String pic_title;
	private String pic_clickurl;
	private int sort;
	/**
	 * Only 0 and 1 have a stated meaning; any other value is stored unchanged with no check.
	 */
	private int file_type; //文件类型：0图片；1PDF
	private int showAdvertisementHours;//0 不限制；其他，每次显示多少小时，例如1 一个小时、24 一天、48 2天

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getPic_title() {
		return pic_title;
	}
	public void setPic_title(String pic_title) {
		this.pic_title = pic_title;
	}
	public String getPic_clickurl() {
		return pic_clickurl;
	}
	public void setPic_clickurl(String pic_clickurl) {
		this.pic_clickurl = pic_clickurl;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public int getFile_type() {
		return file_type;
	}
	public void setFile_type(int file_type) {
		this.file_type = file_type;
	}
	public int getShowAdvertisementHours() {
		return showAdvertisementHours;
	}

	public void setShowAdvertisementHours(int showAdvertisementHours) {
		this.showAdvertisementHours = showAdvertisementHours;
	}
}
