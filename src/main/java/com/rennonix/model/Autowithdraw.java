/*
 * Holds one withdrawal record as plain strings, from the request date and amount through the bank
 * details to the final state and failure text, and can be serialized as a whole.
 */
package com.rennonix.model;

import java.io.Serializable;

public class Autowithdraw implements Serializable{


	/**
	 * Fixed so that serialized forms stay readable after edits; changing it makes earlier
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1988775147276222861L;
	/**提现状态 审核成功*/
	public static final int DS_SUCCESS = 1;
	/**提现状态 审核失败*/
	public static final int DS_FAIL = 2;

	private String drawCashDate;
	private String drawCashMoney;
	private String bankName;
	private String bankCardNo;
	private String failDesc;
	/**
	 * Kept as a String while DS_SUCCESS and DS_FAIL are ints, so a comparison needs a conversion,
	 * e.g. Integer.parseInt of the text 1 equals DS_SUCCESS; parseInt throws NumberFormatException
	 * on null or non-numeric text.
	 */
	private String drawState;
	private String drawCashBankTime;
	private String drawCashEndTime;
	/**
	 * Leaves all eight fields null.
	 */
	public Autowithdraw() {
		super();
	}
	
	/**
	 * Arguments follow the field order; all eight are Strings, so the compiler cannot catch two
	 * swapped arguments.
	 */
	public Autowithdraw(String drawCashDate, String drawCashMoney,
			String bankName, String bankCardNo, String failDesc,
			String drawState, String drawCashBankTime, String drawCashEndTime) {
		super();
		this.drawCashDate = drawCashDate;
		this.drawCashMoney = drawCashMoney;
		this.bankName = bankName;
		this.bankCardNo = bankCardNo;
		this.failDesc = failDesc;
		this.drawState = drawState;
		this.drawCashBankTime = drawCashBankTime;
		this.drawCashEndTime = drawCashEndTime;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}
	public String getBankName() {
		return bankName;
	}
	public String getDrawCashBankTime() {
		return drawCashBankTime;
	}
	public String getDrawCashDate() {
		return drawCashDate;
	}
	public String getDrawCashEndTime() {
		return drawCashEndTime;
	}
	public String getDrawCashMoney() {
		return drawCashMoney;
	}
	public String getDrawState() {
		return drawState;
	}
	public String getFailDesc() {
		return failDesc;
	}
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setDrawCashBankTime(String drawCashBankTime) {
		this.drawCashBankTime = drawCashBankTime;
	}
	public void setDrawCashDate(String drawCashDate) {
		this.drawCashDate = drawCashDate;
	}
	public void setDrawCashEndTime(String drawCashEndTime) {
		this.drawCashEndTime = drawCashEndTime;
	}
	public void setDrawCashMoney(String drawCashMoney) {
		this.drawCashMoney = drawCashMoney;
	}
	/**
	 * Stores any text, including null or values that match neither DS_SUCCESS nor DS_FAIL.
	 */
	public void setDrawState(String drawState) {
		this.drawState = drawState;
	}
	public void setFailDesc(String failDesc) {
		this.failDesc = failDesc;
	}
	
	

}
