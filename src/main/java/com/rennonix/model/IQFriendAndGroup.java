/*
 * Builds a custom IQ whose query body is a run of escaped elements. The constructor appends four
 * elements from the model, subclass constructors append more through add, and getChildElementXML
 * wraps the buffer in a query element. modle must be non-null, since its getters run in the
 * constructor.
 */
package com.rennonix.model;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 通知结果的自定义IQ (com:notify:result).
 */
public class IQFriendAndGroup extends IQ {
	final CustomSendIQModle modle;
	final StringBuilder items = new StringBuilder();

	public IQFriendAndGroup(CustomSendIQModle modle) {
		this.modle = modle;
		add("userWeiXiaoId", modle.getUserWeiXiaoId());
		add("opeType", modle.getOpeType());
		add("notifytype", modle.getNotifytype());
		add("receiveId", modle.getReceiveId());
	}

	final void add(String name, String value) {
		// A null value adds nothing. For example, add("spaceId", "a<b") appends
		// <spaceId>a&lt;b</spaceId>.
		if (value != null) {
			items.append('<').append(name).append('>').append(StringUtils.escapeForXML(value)).append("</")
					.append(name).append('>');
		}
	}

	@Override
	public String getChildElementXML() {
		String ns = modle.getNamespace() == null ? "com:notify:result" : modle.getNamespace();
		return "<query xmlns=\"" + ns + "\">" + items + "</query>";
	}
}
