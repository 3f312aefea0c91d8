/*
 * Carries a user's profile as 27 mutable fields, set through one constructor that takes them all
 * or through individual setters, and read back through getters with no validation or conversion in
 * between. Five fields are ints and the rest are text, so unset text reads as null while an unset
 * number reads as 0.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * No field is marked transient, so default Java serialization writes and restores all 27 fields of
 * an instance.
 */
public class User implements Serializable {

	private String userid;
	private String icon;
	private String xing;
	private String ming;
	/**
	 * The five int fields (sex, age, verifyicon, expvalue, provid) hold 0 when never set, so an
	 * unset value cannot be told apart from a stored 0.
	 */
	private int sex;
	private int age;
	private int verifyicon;
	private String specality;
	private int expvalue;
	private int provid;
	private String city;
	private String scope;
	private String mobile;
	private String resptime;
	private String weixiaoid;
	// 微信号
	private String wechatid;
	private String idCardURL;
	private String teacherIdCardURL;
	private String uuid;
	private String turl;
	// 环信密码
	private String huanxinPassword;
	/**
	 * Held as text rather than boolean; no method here interprets it, so callers compare the
	 * string themselves.
	 */
	private String isBindBankCard;
	private String previewUrl;
	// 背景图
	private String backgroundImg;
	private String grade2;
	private String subject2;
	// 微信号二维码图片
	private String weixinQrString;


	/**
	 * Leaves every String field null and every int field 0; callers fill the instance through
	 * setters afterwards.
	 */
	public User() {

	}

	/**
	 * Each argument is copied positionally into the field of the same name; with so many String
	 * parameters in a row, passing two in the wrong order compiles and stores them crossed, so
	 * callers must follow this parameter order exactly.
	 */
	public User(String userid, String icon, String xing, String ming,
			int sex, int age, int verifyicon, String specality, int expvalue,
			int provid, String city, String scope, String mobile,
			String resptime, String weixiaoid, String wechatid,
			String idCardURL, String teacherIdCardURL, String uuid,
			String turl, String huanxinPassword, String isBindBankCard,
			String previewUrl, String backgroundImg, String grade2,
			String subject2, String weixinQrString) {
		super();
		this.userid = userid;
		this.icon = icon;
		this.xing = xing;
		this.ming = ming;
		this.sex = sex;
		this.age = age;
		this.verifyicon = verifyicon;
		this.specality = specality;
		this.expvalue = expvalue;
		this.provid = provid;
		this.city = city;
		this.scope = scope;
		this.mobile = mobile;
		this.resptime = resptime;
		this.weixiaoid = weixiaoid;
		this.wechatid = wechatid;
		this.idCardURL = idCardURL;
		this.teacherIdCardURL = teacherIdCardURL;
		this.uuid = uuid;
		this.turl = turl;
		this.huanxinPassword = huanxinPassword;
		this.isBindBankCard = isBindBankCard;
		this.previewUrl = previewUrl;
		this.backgroundImg = backgroundImg;
		this.grade2 = grade2;
		this.subject2 = subject2;
		this.weixinQrString = weixinQrString;
	}

	/**
	 * Getters return fields as stored with no default substituted, so a String getter can return
	 * null on an instance built with the no-argument constructor.
	 */
	public int getAge() {
		return age;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public String getCity() {
		return city;
	}

	public int getExpvalue() {
		return expvalue;
	}

	public String getGrade2() {
		return grade2;
	}

	public String getHuanxinPassword() {
		return huanxinPassword;
	}

	public String getIcon() {
		return icon;
	}

	public String getIdCardURL() {
		return idCardURL;
	}

	public String getIsBindBankCard() {
		return isBindBankCard;
	}

	public String getMing() {
		return ming;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public int getProvid() {
		return provid;
	}

	public String getResptime() {
		return resptime;
	}

	public String getScope() {
		return scope;
	}

	public int getSex() {
		return sex;
	}

	public String getSpecality() {
		return specality;
	}

	public String getSubject2() {
		return subject2;
	}

	public String getTeacherIdCardURL() {
		return teacherIdCardURL;
	}

	public String getTurl() {
		return turl;
	}

	public String getUserid() {
		return userid;
	}

	public String getUuid() {
		return uuid;
	}

	public int getVerifyicon() {
		return verifyicon;
	}

	public String getWechatid() {
		return wechatid;
	}

	public String getWeixiaoid() {
		return weixiaoid;
	}

	public String getWeixinQrString() {
		return weixinQrString;
	}

	public String getXing() {
		return xing;
	}

	/**
	 * Setters accept any value, including negatives for the int fields and null for the text
	 * fields; no range is enforced anywhere in the class.
	 */
	public void setAge(int age) {
		this.age = age;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setExpvalue(int expvalue) {
		this.expvalue = expvalue;
	}

	public void setGrade2(String grade2) {
		this.grade2 = grade2;
	}

	public void setHuanxinPassword(String huanxinPassword) {
		this.huanxinPassword = huanxinPassword;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIdCardURL(String idCardURL) {
		this.idCardURL = idCardURL;
	}

	public void setIsBindBankCard(String isBindBankCard) {
		this.isBindBankCard = isBindBankCard;
	}

	public void setMing(String ming) {
		this.ming = ming;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public void setProvid(int provid) {
		this.provid = provid;
	}

	public void setResptime(String resptime) {
		this.resptime = resptime;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSpecality(String specality) {
		this.specality = specality;
	}

	public void setSubject2(String subject2) {
		this.subject2 = subject2;
	}

	public void setTeacherIdCardURL(String teacherIdCardURL) {
		this.teacherIdCardURL = teacherIdCardURL;
	}

	public void setTurl(String turl) {
		this.turl = turl;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVerifyicon(int verifyicon) {
		this.verifyicon = verifyicon;
	}

	public void setWechatid(String wechatid) {
		this.wechatid = wechatid;
	}

	public void setWeixiaoid(String weixiaoid) {
		this.weixiaoid = weixiaoid;
	}

	public void setWeixinQrString(String weixinQrString) {
		this.weixinQrString = weixinQrString;
	}

	public void setXing(String xing) {
		this.xing = xing;
	}
	
	
}
