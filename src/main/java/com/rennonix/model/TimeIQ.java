/*
 * Sends an empty urn:xmpp:time request element; RcvTimeIQ models the reply.
 */
package com.rennonix.model;

import org.jivesoftware.smack.packet.IQ;

/**
 * 服务器时间请求 (XEP-0202).
 */
public class TimeIQ extends IQ {

	@Override
	public String getChildElementXML() {
		return "<time xmlns=\"urn:xmpp:time\"/>";
	}
}
