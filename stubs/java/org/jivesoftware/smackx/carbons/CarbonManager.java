/*
 * Stand-in for org.jivesoftware.smackx.carbons.CarbonManager of later Smack 3.x releases
 * (XEP-0280, Message Carbons), which smackx 3.2.1 lacks. This is a stand-in, not the original
 * class: it only reads carbons from messages and cannot enable carbons on a connection.
 */
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.forward.Forwarded;

public class CarbonManager {

	static {
		// Without these, smack 3.2.1 turns <received/>, <sent/> and <forwarded/> into
		// DefaultPacketExtension objects and the forwarded message is lost.
		ProviderManager pm = ProviderManager.getInstance();
		Carbon.Provider carbonProvider = new Carbon.Provider();
		pm.addExtensionProvider(Carbon.Direction.received.name(), Carbon.NAMESPACE, carbonProvider);
		pm.addExtensionProvider(Carbon.Direction.sent.name(), Carbon.NAMESPACE, carbonProvider);
		pm.addExtensionProvider("forwarded", "urn:xmpp:forward:0", new Forwarded.Provider());
	}

	private CarbonManager() {
	}

	/**
	 * The message's received carbon, else its sent carbon, else null (also for a null message).
	 * Only carbons parsed after this class was loaded are found, as the providers are
	 * registered when it loads.
	 */
	public static Carbon getCarbon(Message message) {
		if (message == null) {
			return null;
		}
		PacketExtension extension = message.getExtension(Carbon.Direction.received.name(),
				Carbon.NAMESPACE);
		if (!(extension instanceof Carbon)) {
			extension = message.getExtension(Carbon.Direction.sent.name(), Carbon.NAMESPACE);
		}
		if (extension instanceof Carbon) {
			return (Carbon) extension;
		}
		return null;
	}
}
