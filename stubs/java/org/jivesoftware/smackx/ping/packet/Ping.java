/*
 * Stand-in for org.jivesoftware.smackx.ping.packet.Ping of later Smack 3.x releases (XEP-0199),
 * which smackx 3.2.1 lacks. This is a stand-in, not the original class.
 */
package org.jivesoftware.smackx.ping.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * An XMPP ping (XEP-0199): an IQ whose child element is {@code <ping xmlns='urn:xmpp:ping'/>}.
 * The type, recipient and packet id are set through the inherited IQ and Packet setters.
 */
public class Ping extends IQ {

	public Ping() {
		super();
	}

	@Override
	public String getChildElementXML() {
		return "<ping xmlns='urn:xmpp:ping'/>";
	}
}
