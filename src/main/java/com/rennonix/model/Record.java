/*
 * Holds one bill entry: id, state, creation time, a debit or credit code, an amount and a title,
 * all as strings.
 */
package com.rennonix.model;

/**
 * 号单对象
 *
 */
public class Record{
	/**一条记录 带ICON 来源账单id*/
	private String id;
	/**一条记录 带ICON 来源账单状态*/
	private String State;
	/**一条记录 创建时间 年月日  yyyy-MM-dd hh:mm:ss*/
	private String createtime;
	/**一条记录 收支类型 1 支出  2 收入 */
	private String debitcredit;
	/**一条记录 金额 单位 分*/
	private String money;
	/**一条记录 账单标题*/
	private String title;
	
	/**悦币支出*/
	public static final int DC_OUT = 1;
	/**悦币收入*/
	public static final int DC_IN = 2;
	
	public Record() {
		super();
	}
	
	/**
	 * The parameter createTime fills the field createtime; only case differs.
	 */
	public Record(String id, String state, String createTime, String debitcredit,
			String money, String title) {
		super();
		this.id = id;
		// No this. is needed here because the field State and the parameter state differ in case,
		// so the names do not clash.
		State = state;
		this.createtime = createTime;
		this.debitcredit = debitcredit;
		this.money = money;
		this.title = title;
	}

	public String getCreatetime() {
		return createtime;
	}

	/**
	 * Returns text, while DC_OUT (1) and DC_IN (2) are ints, so checking the type needs a
	 * conversion, e.g. the text 2 parsed with Integer.parseInt equals DC_IN.
	 */
	public String getDebitcredit() {
		return debitcredit;
	}

	public String getId() {
		return id;
	}
	
	public String getMoney() {
		return money;
	}
	public String getState() {
		return State;
	}
	public String getTitle() {
		return title;
	}
	public void setCreatetime(String createTime) {
		this.createtime = createTime;
	}

	public void setDebitcredit(String debitcredit) {
		this.debitcredit = debitcredit;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMoney(String money) {
		this.money = money;
	}
	public void setState(String state) {
		State = state;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Labels the createtime field as createTime in its output.
	 */
	@Override
	public String toString() {
		return "Record [id=" + id + ", State=" + State + ", createTime="
				+ createtime + ", debitcredit=" + debitcredit + ", money="
				+ money + ", title=" + title + "]";
	}

	
	
	
	
}
