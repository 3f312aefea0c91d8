/*
 * Mutable holder for one chat message whose fields carry the same names as the msg_table columns
 * in IMDBMannger.SCHEMA, so each field maps one to one onto a column. It has no logic of its own;
 * whatever copies data in or out decides which fields get filled.
 */
package com.rennonix.model;

public class ChatMessage {
	/**
	 * chat_id is UNIQUE in msg_table, so it identifies one stored message.
	 */
	private String chat_id;
	private String from_id;
	private String from_source;
	private String to_id;
	private String to_resource;
	private String group_id;
	private String conversion_id;
	private int chat_type;
	private String chat_content;
	/**
	 * Kept as text because msg_table stores chat_time as TEXT.
	 */
	private String chat_time;
	/**
	 * is_read and chat_state both start at 0 here, matching the table's DEFAULT 0.
	 */
	private int is_read;
	private int chat_state;

	public String getChat_id() {
		return chat_id;
	}

	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}

	public String getFrom_id() {
		return from_id;
	}

	public void setFrom_id(String from_id) {
		this.from_id = from_id;
	}

	public String getFrom_source() {
		return from_source;
	}

	public void setFrom_source(String from_source) {
		this.from_source = from_source;
	}

	public String getTo_id() {
		return to_id;
	}

	public void setTo_id(String to_id) {
		this.to_id = to_id;
	}

	public String getTo_resource() {
		return to_resource;
	}

	public void setTo_resource(String to_resource) {
		this.to_resource = to_resource;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getConversion_id() {
		return conversion_id;
	}

	public void setConversion_id(String conversion_id) {
		this.conversion_id = conversion_id;
	}

	public int getChat_type() {
		return chat_type;
	}

	public void setChat_type(int chat_type) {
		this.chat_type = chat_type;
	}

	public String getChat_content() {
		return chat_content;
	}

	public void setChat_content(String chat_content) {
		this.chat_content = chat_content;
	}

	public String getChat_time() {
		return chat_time;
	}

	public void setChat_time(String chat_time) {
		this.chat_time = chat_time;
	}

	public int getIs_read() {
		return is_read;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

	public int getChat_state() {
		return chat_state;
	}

	public void setChat_state(int chat_state) {
		this.chat_state = chat_state;
	}
}
