/*
 * Process-wide XMPP settings. host and serverName stay empty until the application's onCreate
 * fills them from resources, and mucRooms holds multi-user chat rooms by key.
 */
package com.rennonix.xmpp;

import java.util.HashMap;

import org.jivesoftware.smackx.muc.MultiUserChat;

public final class XmppConfig {
	public static String host = "";
	public static String serverName = "";
	public static int packetReplyTimeout = 50000;
	public static int pingInterval = 60000;
    public static final HashMap<String, MultiUserChat> mucRooms = new HashMap<String, MultiUserChat>();
}
