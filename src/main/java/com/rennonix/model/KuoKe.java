/*
 * Carries one record of student, release, receive, parent and helper details, with ints for grade,
 * subject, region and several state codes, and can be serialized. Its public constants give values
 * for receive state (RS_), a TS_ range from 1 to 6, sex (SN_), kuoke way (KK_) and helper
 * visibility. The class only stores and returns fields and never checks one against those
 * constants, so every mapping from code to meaning lives with the callers.
 */
package com.rennonix.model;

import java.io.Serializable;

public class KuoKe implements Serializable{


	/**
	 * Pinned so serialized instances stay readable across changes to the field list; changing the
	 * number makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = -6419568180002678337L;
	/**我的助理帮扩 助理身份 我接收到的*/
	public static final int RS_ACCEPTED = 2;
	/**我的助理帮扩 助理身份 未接收的*/
	public static final int RS_UNACCEPT = 1;

	/**我的助理帮扩 扩科状态 1 无托管美扩科 2 有托管*/
	public static final int TS_KUOKING_NOASSISTANT = 1;
	/**我的助理帮扩 扩科状态 1 无托管美扩科 2 有托管*/
	public static final int TS_KUOKING_HASASSISTANT = 2;

	/**我的助理帮扩 扩科状态，3 托管接收未审核扩科*/
	public static final int TS_ACCEPTED = 3;
	/**我的助理帮扩 扩科状态，4 托管接收——已完成(成功)*/
	public static final int TS_KUOKE_SUCCESS = 4;
	/**我的助理帮扩 扩科状态，5 托管接收——未完成(失败)*/
	public static final int TS_KUOKE_FAIL = 5;
	/**我的助理帮扩 扩科状态，6 托管接收——已关闭*/
	public static final int TS_KUOKE_CLOSE = 6;
	
	/**性别 男*/
	public static final int SN_MAN = 1;
	/**性别 女*/
	public static final int SN_WOMAN = 2;
	
	/**助理查看助理名称扩科-扩科方式 普通*/
	public static final int KK_WAY_KK = 1;
	/**助理扩科：helperCanShow	是否显示助理信息 1.是 2.否 */
	public static final int HELPCANSHOW_YES = 1;
	/**
	 * No constant with value 0 exists in this group or any other here, so an unset helperCanShow
	 * (0) matches none of them.
	 */
	public static final int HELPCANSHOW_NO = 2;
	
	private String id;
	private String stuName;
	/**
	 * This class holds no table translating these grade and subject codes into names.
	 */
	private int stuGrad;
	private int stuSubject;
	private String transpandTime;
	private String receiveTime;
	private String tradeTime;
	private String receiverId;
	private String releaserUserId;
	/**
	 * Province and city are separate ints with no check that the city belongs to the province.
	 */
	private int releaseProvince;
	private int releaseCity;
	/**
	 * Stores any int; RS_UNACCEPT is 1 and RS_ACCEPTED is 2, so the 0 left by the no-arg
	 * constructor is neither.
	 */
	private int receiveStute;
	/**
	 * The TS_ constants run from 1 to 6: 1 and 2 are the two kuoking states, 3 is accepted, and 4,
	 * 5 and 6 are the success, fail and close states named in their comments.
	 */
	private int transpantStute;
	/**
	 * Any int fits; the class defines SN_MAN (1) and SN_WOMAN (2), and nothing maps other values.
	 */
	private int sixNeed;
	/**
	 * ageNeed and priceNeed are free text, not numbers, so any range or limit they carry must be
	 * parsed by the caller.
	 */
	private String ageNeed;
	private String priceNeed;
	private String note;
	private String releasePhotoIcon;
	private String parentWeiXiaoId;
	private String parentIcon;
	private String parentTel;
	private String helperMobile;
	private int helperCanShow;
	/**
	 * KK_WAY_KK (1) is the only way value the class defines; any other int is kept as given.
	 */
	private int kuokeWay;
	private int receiveSubject;
	private String receiveName;
	private String releaseName;
	private String assistantName;
	/**
	 * All references start null and every int starts at 0.
	 */
	public KuoKe() {
		super();
	}
	
	/**
	 * Twenty-eight arguments in field order; the five adjacent ints from releaseProvince to
	 * sixNeed share a type, so swapping any two compiles and stores codes in the wrong fields.
	 */
	public KuoKe(String id, String stuName, int stuGrad, int stuSubject,
			String transpandTime, String receiveTime, String tradeTime,
			String receiverId, String releaserUserId, int releaseProvince,
			int releaseCity, int receiveStute, int transpantStute, int sixNeed,
			String ageNeed, String priceNeed, String note,
			String releasePhotoIcon, String parentWeiXiaoId, String parentIcon,
			String parentTel, String helperMobile, int helperCanShow,
			int kuokeWay, int receiveSubject, String receiveName,
			String releaseName, String assistantName) {
		super();
		this.id = id;
		this.stuName = stuName;
		this.stuGrad = stuGrad;
		this.stuSubject = stuSubject;
		this.transpandTime = transpandTime;
		this.receiveTime = receiveTime;
		this.tradeTime = tradeTime;
		this.receiverId = receiverId;
		this.releaserUserId = releaserUserId;
		this.releaseProvince = releaseProvince;
		this.releaseCity = releaseCity;
		this.receiveStute = receiveStute;
		this.transpantStute = transpantStute;
		this.sixNeed = sixNeed;
		this.ageNeed = ageNeed;
		this.priceNeed = priceNeed;
		this.note = note;
		this.releasePhotoIcon = releasePhotoIcon;
		this.parentWeiXiaoId = parentWeiXiaoId;
		this.parentIcon = parentIcon;
		this.parentTel = parentTel;
		this.helperMobile = helperMobile;
		this.helperCanShow = helperCanShow;
		this.kuokeWay = kuokeWay;
		this.receiveSubject = receiveSubject;
		this.receiveName = receiveName;
		this.releaseName = releaseName;
		this.assistantName = assistantName;
	}

	public String getAgeNeed() {
		return ageNeed;
	}

	public String getAssistantName() {
		return assistantName;
	}

	public int getHelperCanShow() {
		return helperCanShow;
	}

	public String getHelperMobile() {
		return helperMobile;
	}

	public String getId() {
		return id;
	}

	public int getKuokeWay() {
		return kuokeWay;
	}

	public String getNote() {
		return note;
	}

	public String getParentIcon() {
		return parentIcon;
	}

	public String getParentTel() {
		return parentTel;
	}

	public String getParentWeiXiaoId() {
		return parentWeiXiaoId;
	}

	public String getPriceNeed() {
		return priceNeed;
	}

	public String getReceiveName() {
		return receiveName;
	}

	/**
	 * Returns the raw int with no mapping to a name.
	 */
	public int getReceiveStute() {
		return receiveStute;
	}

	public int getReceiveSubject() {
		return receiveSubject;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public int getReleaseCity() {
		return releaseCity;
	}

	public String getReleaseName() {
		return releaseName;
	}

	public String getReleasePhotoIcon() {
		return releasePhotoIcon;
	}

	public int getReleaseProvince() {
		return releaseProvince;
	}

	public String getReleaserUserId() {
		return releaserUserId;
	}

	public int getSixNeed() {
		return sixNeed;
	}

	public int getStuGrad() {
		return stuGrad;
	}

	public String getStuName() {
		return stuName;
	}

	public int getStuSubject() {
		return stuSubject;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public String getTranspandTime() {
		return transpandTime;
	}

	/**
	 * Returns the raw code, 0 when never set, with no translation to a state name.
	 */
	public int getTranspantStute() {
		return transpantStute;
	}

	public void setAgeNeed(String ageNeed) {
		this.ageNeed = ageNeed;
	}

	public void setAssistantName(String assistantName) {
		this.assistantName = assistantName;
	}

	public void setHelperCanShow(int helperCanShow) {
		this.helperCanShow = helperCanShow;
	}

	public void setHelperMobile(String helperMobile) {
		this.helperMobile = helperMobile;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKuokeWay(int kuokeWay) {
		this.kuokeWay = kuokeWay;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setParentIcon(String parentIcon) {
		this.parentIcon = parentIcon;
	}

	public void setParentTel(String parentTel) {
		this.parentTel = parentTel;
	}

	public void setParentWeiXiaoId(String parentWeiXiaoId) {
		this.parentWeiXiaoId = parentWeiXiaoId;
	}

	public void setPriceNeed(String priceNeed) {
		this.priceNeed = priceNeed;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public void setReceiveStute(int receiveStute) {
		this.receiveStute = receiveStute;
	}

	public void setReceiveSubject(int receiveSubject) {
		this.receiveSubject = receiveSubject;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setReleaseCity(int releaseCity) {
		this.releaseCity = releaseCity;
	}

	public void setReleaseName(String releaseName) {
		this.releaseName = releaseName;
	}

	public void setReleasePhotoIcon(String releasePhotoIcon) {
		this.releasePhotoIcon = releasePhotoIcon;
	}

	public void setReleaseProvince(int releaseProvince) {
		this.releaseProvince = releaseProvince;
	}

	public void setReleaserUserId(String releaserUserId) {
		this.releaserUserId = releaserUserId;
	}

	public void setSixNeed(int sixNeed) {
		this.sixNeed = sixNeed;
	}

	public void setStuGrad(int stuGrad) {
		this.stuGrad = stuGrad;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public void setStuSubject(int stuSubject) {
		this.stuSubject = stuSubject;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public void setTranspandTime(String transpandTime) {
		this.transpandTime = transpandTime;
	}

	/**
	 * No transition rule applies: moving from TS_KUOKE_CLOSE (6) back to TS_KUOKING_NOASSISTANT
	 * (1), or to 9, is stored as is.
	 */
	public void setTranspantStute(int transpantStute) {
		this.transpantStute = transpantStute;
	}
	
	
	
	

}
