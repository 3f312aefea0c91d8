/*
 * Stand-in for org.jivesoftware.smackx.forward.Forwarded of later Smack 3.x releases (XEP-0297,
 * Stanza Forwarding), which smackx 3.2.1 lacks. This is a stand-in, not the original class.
 */
package org.jivesoftware.smackx.forward;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * A {@code <forwarded xmlns='urn:xmpp:forward:0'>} element holding one forwarded packet. A
 * {@code <delay/>} child, if any, is not kept.
 */
public class Forwarded implements PacketExtension {

	static final String ELEMENT = "forwarded";
	static final String NAMESPACE = "urn:xmpp:forward:0";

	private final Packet forwardedPacket;

	public Forwarded(Packet forwardedPacket) {
		this.forwardedPacket = forwardedPacket;
	}

	/**
	 * The forwarded packet; a {@link org.jivesoftware.smack.packet.Message} when parsed by
	 * {@link Provider}, or null if the element held no message.
	 */
	public Packet getForwardedPacket() {
		return forwardedPacket;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append('<').append(ELEMENT).append(" xmlns='").append(NAMESPACE).append("'>");
		if (forwardedPacket != null) {
			buf.append(forwardedPacket.toXML());
		}
		buf.append("</").append(ELEMENT).append('>');
		return buf.toString();
	}

	/**
	 * Parses a {@code <forwarded/>} element, the parser standing on its start tag, and leaves
	 * the parser on its end tag. The inner {@code <message/>} is read with
	 * {@link PacketParserUtils#parseMessage(XmlPullParser)}; other children are skipped.
	 */
	public static class Provider implements org.jivesoftware.smack.provider.PacketExtensionProvider {

		public Provider() {
			super();
		}

		@Override
		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			Packet packet = null;
			boolean done = false;
			while (!done) {
				int eventType = parser.next();
				if (eventType == XmlPullParser.START_TAG) {
					if ("message".equals(parser.getName())) {
						packet = PacketParserUtils.parseMessage(parser);
					} else {
						skipElement(parser);
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if (ELEMENT.equals(parser.getName())) {
						done = true;
					}
				} else if (eventType == XmlPullParser.END_DOCUMENT) {
					done = true;
				}
			}
			return new Forwarded(packet);
		}

		private static void skipElement(XmlPullParser parser) throws Exception {
			int depth = 1;
			while (depth > 0) {
				int eventType = parser.next();
				if (eventType == XmlPullParser.START_TAG) {
					depth++;
				} else if (eventType == XmlPullParser.END_TAG) {
					depth--;
				} else if (eventType == XmlPullParser.END_DOCUMENT) {
					return;
				}
			}
		}
	}
}
