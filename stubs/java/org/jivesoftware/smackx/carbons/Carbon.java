/*
 * Stand-in for org.jivesoftware.smackx.carbons.Carbon of later Smack 3.x releases (XEP-0280,
 * Message Carbons), which smackx 3.2.1 lacks. This is a stand-in, not the original class.
 */
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smackx.forward.Forwarded;
import org.xmlpull.v1.XmlPullParser;

/**
 * A carbon copy wrapper, {@code <received xmlns='urn:xmpp:carbons:2'>} or
 * {@code <sent xmlns='urn:xmpp:carbons:2'>}, holding the {@link Forwarded} copy of the message.
 */
public class Carbon implements PacketExtension {

	static final String NAMESPACE = "urn:xmpp:carbons:2";

	/**
	 * Whether the copy is of a message this account received or one it sent from another
	 * resource. The constant names are the XML element names.
	 */
	public enum Direction {
		received, sent
	}

	private final Direction direction;
	private final Forwarded forwarded;

	public Carbon(Direction direction, Forwarded forwarded) {
		this.direction = direction;
		this.forwarded = forwarded;
	}

	public Direction getDirection() {
		return direction;
	}

	/**
	 * The forwarded message, or null if the element held no {@code <forwarded/>} child.
	 */
	public Forwarded getForwarded() {
		return forwarded;
	}

	@Override
	public String getElementName() {
		return direction.name();
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append('<').append(getElementName()).append(" xmlns='").append(NAMESPACE).append("'>");
		if (forwarded != null) {
			buf.append(forwarded.toXML());
		}
		buf.append("</").append(getElementName()).append('>');
		return buf.toString();
	}

	/**
	 * Parses a {@code <received/>} or {@code <sent/>} carbon element, the parser standing on its
	 * start tag, and leaves the parser on its end tag. The direction comes from the element name.
	 */
	public static class Provider implements org.jivesoftware.smack.provider.PacketExtensionProvider {

		public Provider() {
			super();
		}

		@Override
		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			String elementName = parser.getName();
			Direction direction = Direction.valueOf(elementName);
			Forwarded forwarded = null;
			int depth = 1;
			while (depth > 0) {
				int eventType = parser.next();
				if (eventType == XmlPullParser.START_TAG) {
					if (depth == 1 && "forwarded".equals(parser.getName())) {
						// Forwarded.Provider stops on </forwarded>, so the depth is unchanged.
						forwarded = (Forwarded) new Forwarded.Provider().parseExtension(parser);
					} else {
						depth++;
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					depth--;
				} else if (eventType == XmlPullParser.END_DOCUMENT) {
					break;
				}
			}
			return new Carbon(direction, forwarded);
		}
	}
}
