/*
 * Stand-in for org.jivesoftware.smackx.ping.provider.PingProvider of later Smack 3.x releases,
 * which smackx 3.2.1 lacks. This is a stand-in, not the original class.
 */
package org.jivesoftware.smackx.ping.provider;

import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses {@code <ping xmlns='urn:xmpp:ping'/>} into a {@link Ping}. Smack sets the id, type, from
 * and to of the returned IQ itself.
 */
public class PingProvider implements IQProvider {

	static {
		// The real library registers every smackx provider, the carbon ones included, from its
		// META-INF/smack.providers file when ProviderManager starts. The stand-ins ship no such
		// file, so CarbonManager registers them in its static block; it is loaded here because
		// the app registers this provider before it opens any connection, so messages carrying
		// carbons are parsed into Carbon objects from the first one on.
		try {
			Class.forName("org.jivesoftware.smackx.carbons.CarbonManager", true,
					PingProvider.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			// Without the carbons stand-in there is nothing to register.
		}
	}

	public PingProvider() {
		super();
	}

	@Override
	public Ping parseIQ(XmlPullParser parser) throws Exception {
		// The parser is on the <ping> start tag; move past its end tag (the element is empty,
		// but any content is skipped too).
		int depth = 1;
		while (depth > 0) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG) {
				depth++;
			} else if (eventType == XmlPullParser.END_TAG) {
				depth--;
			} else if (eventType == XmlPullParser.END_DOCUMENT) {
				break;
			}
		}
		return new Ping();
	}
}
