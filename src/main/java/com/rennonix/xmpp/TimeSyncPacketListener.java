/*
 * Handles replies to two outstanding requests whose ids are held on XmppManager. A reply to the
 * current ping records the pong and cancels the pong-timeout alarm. A reply to the time request
 * stores the server-minus-local clock offset in the default preferences.
 */
package com.rennonix.xmpp;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.rennonix.data.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

final class TimeSyncPacketListener implements PacketListener {
	
	final XmppManager xmppManager;

	TimeSyncPacketListener(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public final void processPacket(Packet packet) {
		if (packet != null) {
			String packetId = packet.getPacketID();
			if (packetId.equals(xmppManager.pingPacketId)) {
				xmppManager.onPongReceived();
				AlarmManager alarmManager = (AlarmManager) xmppManager.service
						.getSystemService(Context.ALARM_SERVICE);
				// Cancelling with the same PendingIntent stops the timeout alarm pending for this
				// ping.
				alarmManager.cancel(xmppManager.pongTimeoutIntent);
			} else if (xmppManager.timeRequestId.equals(packetId)) {
				IQ iq = (IQ) packet;
				String timeStr = iq.getChildElementXML();
				Pattern pattern = Pattern.compile(AppConstants.numberPattern);
				Matcher matcher = pattern.matcher(timeStr);
				matcher.find();
				String matcherStr = matcher.group();
				long currentTime = System.currentTimeMillis();
				long serverTime = Long.parseLong(matcherStr);
				// For example, a server time of 10500 and a local time of 10000 give 500, meaning
				// the server clock is 500 ms ahead.
				long timeDiff = serverTime - currentTime;
				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(xmppManager.service);
				Editor edit = preferences.edit();
				edit.putLong("time_difference", timeDiff).commit();
				// Clearing the id makes later packets with the same id fall through, so the offset
				// is stored once per request.
				xmppManager.timeRequestId = "";
			}
		}
	}
}
