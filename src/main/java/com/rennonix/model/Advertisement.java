/*
 * Carries the data for one advertisement entry: several URL and title strings, a remark, an id, an
 * update time and two int display switches. Values are only stored and returned. No method
 * validates, converts or combines them, so every rule about their content lives with the callers.
 */
package com.rennonix.model;

/**
 * 新年活动-隐藏-广告对象
 *
 */
public class Advertisement {
	/** 隐藏开关 可见 */
	public static final int FLAG_VISIBLE = 0;
	/** 隐藏开关 0，1; 0为显示，1为隐藏 */
	public static final int FLAG_GONE = 1;

	/** 绝对URL地址 */
	private String url;
	/** 分享URL地址 */
	private String shareUrl;
	/** 分享图标URL地址 */
	private String shareIcon;
	/** 分享标题 */
	private String title;
	/** 活动详细标题名称 */
	private String detailTitle;
	/** 新年活动-广告积分标题名称 */
	private String intergraTitle;
	/** 首页弹窗图标地址 */
	private String imageIcon;
	/** 竖屏全图 地址 */
	private String detailUrl;
	/** 横屏全图地址 */
	private String integrayUrl;
	/** 界面广告语 可填入活动规则 */
	private String csActivityRemark;
	/** ID */
	private String id;
	/** 悦币积分显示开关 0，1; 0为显示，1为隐藏 */
	private int detailFalg;
	/** 广告积分显示开关 0，1; 0为显示，1为隐藏 */
	private int integralFlag;
	/** 更新时间 NULL */
	private String updateTime;

	/**
	 * Leaves every String null and both int switches at 0, which equals FLAG_VISIBLE, so a bare
	 * instance reads as shown until a setter says otherwise.
	 */
	public Advertisement() {
		super();
	}

	/**
	 * Parameter order differs from field order: id comes first, updateTime follows intergraTitle,
	 * and the two int switches sit between imageIcon and detailUrl. Most parameters are adjacent
	 * Strings, so swapping two arguments still compiles and silently fills the wrong fields.
	 */
	public Advertisement(String id, String url, String shareUrl,
			String shareIcon, String title, String detailTitle,
			String intergraTitle, String updateTime, String imageIcon,
			int detailFalg, int integralFlag, String detailUrl,
			String integrayUrl, String csActivityRemark) {
		super();
		this.id = id;
		this.url = url;
		this.shareUrl = shareUrl;
		this.shareIcon = shareIcon;
		this.title = title;
		this.detailTitle = detailTitle;
		this.intergraTitle = intergraTitle;
		this.updateTime = updateTime;
		this.imageIcon = imageIcon;
		this.detailFalg = detailFalg;
		this.integralFlag = integralFlag;
		this.detailUrl = detailUrl;
		this.integrayUrl = integrayUrl;
		this.csActivityRemark = csActivityRemark;
	}

	public String getCsActivityRemark() {
		return csActivityRemark;
	}

	/**
	 * Compare the result with FLAG_VISIBLE or FLAG_GONE; any other int set earlier is returned
	 * unchanged, for example 5 stays 5.
	 */
	public int getDetailFalg() {
		return detailFalg;
	}

	public String getDetailTitle() {
		return detailTitle;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getId() {
		return id;
	}

	public String getImageIcon() {
		return imageIcon;
	}

	public int getIntegralFlag() {
		return integralFlag;
	}

	public String getIntegrayUrl() {
		return integrayUrl;
	}

	public String getIntergraTitle() {
		return intergraTitle;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUrl() {
		return url;
	}

	public void setCsActivityRemark(String csActivityRemark) {
		this.csActivityRemark = csActivityRemark;
	}

	/**
	 * Like setIntegralFlag, this keeps any int it is given with no check.
	 */
	public void setDetailFalg(int detailFalg) {
		this.detailFalg = detailFalg;
	}

	public void setDetailTitle(String detailTitle) {
		this.detailTitle = detailTitle;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageIcon(String imageIcon) {
		this.imageIcon = imageIcon;
	}

	/**
	 * Stores the value as given, with no range check against FLAG_VISIBLE (0) and FLAG_GONE (1).
	 */
	public void setIntegralFlag(int integralFlag) {
		this.integralFlag = integralFlag;
	}

	public void setIntegrayUrl(String integrayUrl) {
		this.integrayUrl = integrayUrl;
	}

	public void setIntergraTitle(String intergraTitle) {
		this.intergraTitle = intergraTitle;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
