/*
 * Passes incoming chat messages that have a body to XmppManager.handleIncomingMessage. A carbon
 * copy in the received direction is unwrapped first, so the forwarded message and its own body are
 * handled instead. Sent-direction carbons are checked as the wrapper message, and packets that are
 * not Messages are ignored.
 */
package com.rennonix.xmpp;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.carbons.Carbon;
import org.jivesoftware.smackx.carbons.Carbon.Direction;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.forward.Forwarded;

final class MessagePacketListener implements PacketListener {
	
	final XmppManager xmppManager;

	MessagePacketListener(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}
	
	public final void processPacket(Packet packet) {
		if (packet instanceof Message) {
			Message message = (Message) packet;
			String body = message.getBody();
			Carbon carbon = CarbonManager.getCarbon(message);
			if ((carbon != null) && (carbon.getDirection() == Direction.received)) {
				Forwarded forwarded = carbon.getForwarded();
				Message carbonMsg = (Message) forwarded.getForwardedPacket();
				message = carbonMsg;
				body = carbonMsg.getBody();
			}
			// Messages without a body are skipped.
			if (body != null) {
				xmppManager.handleIncomingMessage(message);
			}
		}
	}
}
