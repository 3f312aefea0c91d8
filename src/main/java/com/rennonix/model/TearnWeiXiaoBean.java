/*
 * Record of one notification row. Its eleven String fields use the same names as the columns
 * DbHelper.saveWeiXiaoNotice writes, with one getter for each column. It can be built empty and
 * filled through setters, or built in one step with the full constructor.
 */
package com.rennonix.model;

public class TearnWeiXiaoBean {
	private String content_title;
	private String description;
	private String content_url;
	private String content_icon;
	/**
	 * DbHelper.deleteNotify removes every row with a given content_id, so rows that share one are
	 * deleted together.
	 */
	private String content_id;
	private String chat_id;
	private String content_type;
	/**
	 * content_time is stored as given, with no parsing.
	 */
	private String content_time;
	/**
	 * is_handle and is_read are strings, not booleans, and callers compare them as text.
	 */
	private String is_handle;
	private String is_read;
	private String conversion_id;

	public TearnWeiXiaoBean() {
	}

	/**
	 * All eleven parameters are Strings, in the order title, description, url, icon, content_id,
	 * chat_id, type, time, is_handle, is_read, conversion_id. The compiler cannot catch two
	 * swapped arguments, so keep exactly this order.
	 */
	public TearnWeiXiaoBean(String content_title, String description, String content_url, String content_icon,
			String content_id, String chat_id, String content_type, String content_time, String is_handle,
			String is_read, String conversion_id) {
		this.content_title = content_title;
		this.description = description;
		this.content_url = content_url;
		this.content_icon = content_icon;
		this.content_id = content_id;
		this.chat_id = chat_id;
		this.content_type = content_type;
		this.content_time = content_time;
		this.is_handle = is_handle;
		this.is_read = is_read;
		this.conversion_id = conversion_id;
	}

	public String getContent_title() {
		return content_title;
	}

	public void setContent_title(String content_title) {
		this.content_title = content_title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public String getContent_icon() {
		return content_icon;
	}

	public void setContent_icon(String content_icon) {
		this.content_icon = content_icon;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getChat_id() {
		return chat_id;
	}

	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getContent_time() {
		return content_time;
	}

	public void setContent_time(String content_time) {
		this.content_time = content_time;
	}

	public String getIs_handle() {
		return is_handle;
	}

	public void setIs_handle(String is_handle) {
		this.is_handle = is_handle;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	public String getConversion_id() {
		return conversion_id;
	}

	public void setConversion_id(String conversion_id) {
		this.conversion_id = conversion_id;
	}
}
