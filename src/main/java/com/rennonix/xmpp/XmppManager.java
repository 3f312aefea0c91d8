/*
 * Keeps one static Smack XMPP connection for an Android service, registers packet parsers when the
 * class loads, logs in, and keeps the link alive with an AlarmManager ping and pong-timeout cycle.
 * Incoming Message packets go to handleIncomingMessage, which reads a JSON body carrying a numeric
 * type. Depending on that type it writes chat rows, notices, friends, groups or address-book
 * entries through a ContentResolver, and some types also send IQs or join and leave MUC rooms.
 * sendChatMessage stamps outgoing messages with a server-corrected time and saves them with a
 * delivery state. The constructor must run before connect, and disconnect undoes the listeners,
 * alarms and receivers that connect installs.
 */
package com.rennonix.xmpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rennonix.net.DataFormatter;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.MessageCrypto;
import com.rennonix.net.HashUtil;
import com.rennonix.net.NotificationUtil;
import com.rennonix.net.DbHelper;
import com.rennonix.net.PreferenceHelper;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.AddressUser;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.CustomSendIQModle;
import com.rennonix.model.IQDeleteDynamic;
import com.rennonix.model.IQDeleteRecommendGroup;
import com.rennonix.model.RecommendGroup;
import com.rennonix.model.TearnWeiXiaoBean;
import com.rennonix.model.TimeIQ;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.data.AppConstants;
import com.rennonix.data.NotifyIqFactory;
import com.rennonix.provider.RosterProvider;
import com.rennonix.service.XXService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.PrivacyProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.PrivateDataManager;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.LastActivity;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.jivesoftware.smackx.ping.provider.PingProvider;
import org.jivesoftware.smackx.provider.AdHocCommandDataProvider;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverItemsProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.MultipleAddressesProvider;
import org.jivesoftware.smackx.provider.RosterExchangeProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.provider.XHTMLExtensionProvider;
import org.jivesoftware.smackx.search.UserSearch;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connection and its configuration are static, so each new instance replaces them for every
 * caller of the static helpers sendIq and isConnected.
 */
public final class XmppManager {
	
	static {   
		// 私有数据处理类
		ProviderManager pm = ProviderManager.getInstance();   
		// Registers parsers with the process-wide ProviderManager so that incoming IQs and
		// extensions with these element and namespace pairs arrive as typed packets; this runs
		// once per class load, before any connection exists.
		pm.addIQProvider("query", "jabber:iq:private",new PrivateDataManager.PrivateDataIQProvider());  

		// Roster exchange and message event extensions both use the element name "x" and are told
		// apart only by namespace.
		pm.addExtensionProvider("x", "jabber:x:roster", new RosterExchangeProvider());//可交换名片消息
		pm.addExtensionProvider("x", "jabber:x:event",new MessageEventProvider());// 消息事件，对方是否正在输入，消息是否接受等;   

		// 聊天状态   
		pm.addExtensionProvider("active","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());   
		// Each chat state element name needs its own registration, even though all of them share
		// one namespace and the same provider class.
		pm.addExtensionProvider("composing","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());   
		pm.addExtensionProvider("paused","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());   
		pm.addExtensionProvider("inactive","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());   
		pm.addExtensionProvider("gone","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());   

		// XHTML   
		pm.addExtensionProvider("html","http://jabber.org/protocol/xhtml-im",new XHTMLExtensionProvider());   

		// 针对聊天室的被邀请事件接收;       
		pm.addExtensionProvider("x", "jabber:x:conference",new GroupChatInvitation.Provider());   

		// service discovery # items     
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#items",new DiscoverItemsProvider());    
		// service discovery # info   
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#info",new DiscoverInfoProvider());    

		// data forms     
		pm.addExtensionProvider("x", "jabber:x:data", new DataFormProvider());                            

		// MUC User     
		pm.addExtensionProvider("x","http://jabber.org/protocol/muc#user", new MUCUserProvider());     
		// MUC Admin               
		pm.addIQProvider("query","http://jabber.org/protocol/muc#admin",new MUCAdminProvider());      
		// MUC Owner               
		pm.addIQProvider("query","http://jabber.org/protocol/muc#owner",new MUCOwnerProvider());      

		// Delayed Delivery     
		pm.addExtensionProvider("x", "jabber:x:delay", new DelayInformationProvider());   

		 try { 
			// Registered by class name; a ClassNotFoundException is swallowed, so when the class
			// cannot be found jabber:iq:version replies are simply not parsed into a typed IQ.
			pm.addIQProvider("query",   "jabber:iq:version",Class.forName("org.jivesoftware.smackx.packet.Version")); 
		} catch (ClassNotFoundException e1) { 
		}

		// VCard   
		pm.addIQProvider("vCard", "vcard-temp", new VCardProvider());   

		// Offline Message Requests   
		pm.addIQProvider("offline","http://jabber.org/protocol/offline",new OfflineMessageRequest.Provider());   
		// Offline Message Indicator   
		pm.addExtensionProvider("offline","http://jabber.org/protocol/offline",new OfflineMessageInfo.Provider());   

		// Last Activity   
		pm.addIQProvider("query", "jabber:iq:last", new LastActivity.Provider());   

		// User Search   
		pm.addIQProvider("query", "jabber:iq:search", new UserSearch.Provider());   

		//Ping
		pm.addIQProvider("ping", "urn:xmpp:ping", new PingProvider());

		// 服务器时间
		try {
			// Server time replies are parsed by a class loaded by name; if it cannot be loaded the
			// stack trace is printed and time IQs stay unparsed.
			pm.addIQProvider("time", "urn:xmpp:time", Class.forName("com.rennonix.model.RcvTimeIQ"));
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		// SharedGroupsInfo   
		pm.addIQProvider("sharedgroup",   "http://www.jivesoftware.org/protocol/sharedgroup",new SharedGroupsInfo.Provider());   

		// JEP-33: Extended   
		pm.addExtensionProvider("addresses",   "http://jabber.org/protocol/address",new MultipleAddressesProvider());   

		// FileTransfer   
		pm.addIQProvider("si", "http://jabber.org/protocol/si",new StreamInitiationProvider());   
		// File-transfer negotiation needs both the stream initiation and bytestreams parsers.
		pm.addIQProvider("query",   "http://jabber.org/protocol/bytestreams",   new BytestreamsProvider());   

		// Privacy   
		pm.addIQProvider("query","jabber:iq:privacy", new PrivacyProvider());   

		
		// AdHoc Command Data with specific  
		// Error namespace   
		pm.addIQProvider("command","http://jabber.org/protocol/commands",new AdHocCommandDataProvider());   
		
		// Each ad-hoc command error condition has its own extension provider, so an error reply
		// carries a typed extension rather than raw XML.
		pm.addExtensionProvider("malformed-action", "http://jabber.org/protocol/commands", 
				new AdHocCommandDataProvider.MalformedActionError());   
		pm.addExtensionProvider("bad-locale", "http://jabber.org/protocol/commands",new AdHocCommandDataProvider.BadLocaleError());   
		pm.addExtensionProvider("bad-payload","http://jabber.org/protocol/commands",new AdHocCommandDataProvider.BadPayloadError());   
		pm.addExtensionProvider("bad-sessionid","http://jabber.org/protocol/commands",new AdHocCommandDataProvider.BadSessionIDError());   
		pm.addExtensionProvider("session-expired","http://jabber.org/protocol/commands",new AdHocCommandDataProvider.SessionExpiredError());   
	}

	/**
	 * Package-visible and static, so the nested listeners, DisconnectThread and the static helpers
	 * all reach the same connection; each constructor call replaces it.
	 */
	static XMPPConnection connection;
	private static ConnectionConfiguration config;
	/**
	 * disconnect sets this to null, so methods that use the service must run between construction
	 * and disconnect.
	 */
	XXService service;
	/**
	 * Taken from the saved session in the constructor; it stays null when no session is stored.
	 */
	User user;
	final ContentResolver resolver;
	//保存iq请求的id
	String timeRequestId = "";
	/**
	 * A non-null value means a ping is waiting for its reply, and sendPing sends no new ping until
	 * then; it is cleared by a matching reply, by onPongReceived and at the start of each connect.
	 */
	String pingPacketId;
	/**
	 * One-shot alarm armed by sendPing and cancelled when the matching reply arrives.
	 */
	PendingIntent pongTimeoutIntent;
	/**
	 * Both listeners are kept so that connect can remove the previous ones before adding new ones,
	 * which stops each packet from being handled twice after a reconnect.
	 */
	private PacketListener iqListener;
	private PacketListener messageListener;
	/**
	 * The action strings of these two intents must match the IntentFilters that connect registers
	 * for the receivers.
	 */
	private Intent pingIntent;
	private com.rennonix.xmpp.PongTimeoutReceiver pongTimeoutReceiver;
	private BroadcastReceiver pingReceiver;
	/**
	 * Repeating alarm that drives the pings; disconnect cancels it.
	 */
	private PendingIntent pingAlarmIntent;
	private Intent pongIntent;
	/**
	 * Null when no session is stored; cases 52 and 76 then skip their local friend changes.
	 */
	IMDBMannger imdbManager;
	
	/**
	 * Builds a configuration for port 5222 with reconnection allowed and TLS in enabled mode, and
	 * opens nothing yet. The room map is cleared because rooms joined on an older connection do
	 * not belong to the new one.
	 */
	public XmppManager(XXService service) {
		this.service = service;
		// 是否使用调试模式
		XMPPConnection.DEBUG_ENABLED = false;
		config = new ConnectionConfiguration(XmppConfig.host,
				5222, XmppConfig.serverName);
		config.setReconnectionAllowed(true);// 是否允许重连
		config.setSendPresence(true);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled); // 安全模式
		connection = new XMPPConnection(config);
		XmppConfig.mucRooms.clear();
		resolver = service.getContentResolver();
		
		// When a session exists, the user and the per-user IM database are loaded from it.
		UserSession session = UserSession.load(service);
		if (session != null) {
			user = session.user;
			imdbManager = IMDBMannger.getInstance(service, user.getUserid());
		}

		/**
		 * 保持连接的定时器服务
		 */
		// ping的intent
		pingIntent = new Intent("com.rennonix.xx.PING_ALARM");
		// pong的intent
		pongIntent = new Intent("com.rennonix.xx.PONG_TIMEOUT_ALARM");
		// The receivers are only created here; connect registers them and disconnect unregisters
		// them.
		pongTimeoutReceiver = new com.rennonix.xmpp.PongTimeoutReceiver(this);
		pingReceiver = new com.rennonix.xmpp.PingAlarmReceiver(this);
	}

	/**
	 * Every callback is empty, and connect adds a new instance each time it runs.
	 */
	private class ConnectionListener2 implements ConnectionListener {
		@Override
		public void connectionClosed() {
		}

		@Override
		public void connectionClosedOnError(Exception e) {
		}

		@Override
		public void reconnectingIn(int seconds) {
		}

		@Override
		public void reconnectionFailed(Exception e) {
		}

		@Override
		public void reconnectionSuccessful() {
		}
	}
	/**
	 * All callbacks are empty; events reported to this listener have no effect.
	 */
	class ConnectionStateListener implements ConnectionListener {

		@Override
		public void connectionClosed() {
		}

		@Override
		public void connectionClosedOnError(Exception e) {
		}

		@Override
		public void reconnectingIn(int seconds) {
		}

		@Override
		public void reconnectionFailed(Exception e) {
		}

		@Override
		public void reconnectionSuccessful() {
		}
	}
	/**
	 * TimeSyncPacketListener
	 * 
	 * 接收IQ消息，收到pong后重置ping状态
	 */

	class TimeSyncPacketListener implements PacketListener {

		/**
		 * A packet whose id equals pingPacketId is the reply to the outstanding ping. Clearing the
		 * id lets the next alarm send a new ping, and cancelling pongTimeoutIntent stops the
		 * timeout receiver from dropping the connection. Other IQs pass through untouched.
		 */
		@Override
		public void processPacket(Packet packet) {

			// Some packets have no id, so the null check comes first and a null id never matches.
			String resultid = packet.getPacketID();
			if (resultid != null && resultid.equals(pingPacketId)) {
				pingPacketId = null;
				((AlarmManager) service.getSystemService(Context.ALARM_SERVICE))
						.cancel(pongTimeoutIntent);
			}
		}
	}

	/**
	 * 消息监听
	 * 接受各种消息
	 */
	class MessagePacketListener implements PacketListener {

		XmppManager xmppManager;

		MessagePacketListener(XmppManager xmppManager) {
			this.xmppManager = xmppManager;
		}

		@Override
		public void processPacket(Packet packet) {
			// The cast relies on this listener being registered only for Message packets.
			xmppManager.handleIncomingMessage((Message) packet);
		}
	}

	void onPongReceived() {
		// Clearing the id lets sendPing send again; unlike the listener path, this does not cancel
		// pongTimeoutIntent.
		pingPacketId = null;
	}

	/**
	 * 处理收到的消息，按消息类型写入本地数据库
	 */
	void handleIncomingMessage(Message message) {
		// First fills the ChatMessage header from the sender and recipient JIDs. It then parses
		// the body as JSON with "type" and "data" and dispatches on the type. A
		// NumberFormatException or JSONException stops processing and the message is dropped, and
		// unknown types are ignored.
		ChatMessage chatMessage = new ChatMessage();
		String bareJid = getBareJid(message.getFrom());
		// The enum name, such as "chat" or "groupchat", decides where the sender id comes from.
		String messageType = message.getType().name();
		String fromId;
		if (messageType.equals("groupchat")) {
			// 群消息的发送者在资源部分
			String from = message.getFrom();
			if (from == null) {
				fromId = null;
			} else {
				String[] parts = from.split("/");
				if (parts.length < 2) {
					fromId = null;
				} else {
					String[] nickParts = parts[1].split("@");
					// split drops trailing empty strings, so a resource made only of '@'
					// characters gives an empty array and a null sender.
					if (nickParts.length <= 0) {
						fromId = null;
					} else {
						fromId = nickParts[0];
					}
				}
			}
			// For group messages the room's local part becomes the group id.
			String groupId = getUsernameFromJid(bareJid);
			chatMessage.setGroup_id(groupId);
			// 忽略自己发出的群消息
			if (UserSession.load(service).user.getWeixiaoid().equals(fromId)) {
				return;
			}
		} else {
			// For one-to-one chat the sender is the local part of the bare JID.
			fromId = getUsernameFromJid(bareJid);
		}
		String fromResource = getResource(message.getFrom());
		String toId = getUsernameFromJid(getBareJid(message.getTo()));
		String toResource = getResource(message.getTo());
		String packetId = message.getPacketID();
		// Server-aligned time: with a local clock of 1,000,000 ms and a stored time_difference of
		// -2,000, now is 998,000. It is used wherever the message carries no time of its own.
		long now = System.currentTimeMillis() + PreferenceHelper.getLong(service, "time_difference");
		chatMessage.setFrom_id(fromId);
		chatMessage.setFrom_source(fromResource);
		chatMessage.setTo_id(toId);
		chatMessage.setTo_resource(toResource);
		chatMessage.setChat_id(packetId);
		chatMessage.setConversion_id(getUsernameFromJid(bareJid));
		chatMessage.setIs_read(1);
		// Turns &quot; back into quotes before parsing, since the JSON needs literal quote
		// characters.
		String body = message.getBody().replace("&quot;", "\"");
		try {
			JSONObject object = new JSONObject(body);
			// A missing type gives an empty string, parseInt throws NumberFormatException, and the
			// message is dropped by the catch below.
			int type = Integer.parseInt(object.optString("type"));
			String data = object.optString("data");
			chatMessage.setChat_type(type);
			switch (type) {
			case 1:
			case 2:
			case 5:
			case 6:
			case 7:
			case 8:
			case 53:
			case 56:
			case 57: {
				// The "time" property is set by the sender; sendChatMessage sets it on outgoing
				// messages.
				String time = (String) message.getProperty("time");
				// Messages from the account id in this literal are stored only as a notice with a
				// notification, and no chat row is written.
				if (getUsernameFromJid(fromId).equals("weixiao_eu")) {
					TearnWeiXiaoBean bean = JSON.parseObject(data, TearnWeiXiaoBean.class);
					bean.setContent_time(time);
					DbHelper.saveWeiXiaoNotice(resolver, bean);
					NotificationUtil.showNotification(service, bean.getDescription());
					break;
				}
				// The sender's time is kept only if DataFormatter.formatTime accepts it; otherwise
				// it is set to null and now is used below.
				String chatTime = DataFormatter.formatTime(time) != null ? time : null;
				// Deduplicates by chat_id equal to the packet id, so a redelivered packet is
				// stored and notified once; a duplicate reaches the return further down.
				Cursor cursor = resolver.query(RosterProvider.CHAT_URI, null, "chat_id = ?", new String[] { packetId }, null);
				int count = cursor.getCount();
				cursor.close();
				// 已存在的消息不再入库
				if (count <= 0) {
					// For one-to-one chat the friend row's if_receive column decides: no row
					// counts as 1, which accepts the message, and any other value drops it
					// silently.
					if (messageType.equals("chat")) {
						Cursor friendCursor = DbHelper.queryFriend(resolver, chatMessage.getFrom_id());
						int ifReceive = friendCursor.moveToNext() ? friendCursor.getInt(friendCursor.getColumnIndex("if_receive")) : 1;
						friendCursor.close();
						if (ifReceive != 1) {
							return;
						}
					}
					// Only the "text" field of the data object is stored as the content.
					chatMessage.setChat_content(new JSONObject(data).optString("text"));
					if (chatTime != null) {
						chatMessage.setChat_time(chatTime);
					} else {
						chatMessage.setChat_time(now + "");
					}
					DbHelper.saveChatMessage(resolver, chatMessage);
					NotificationUtil.showNotification(service, chatMessage.getChat_content());
					break;
				}
				// Reached only when a row with this chat_id already exists.
				return;
			}
			// The data maps straight onto a notice bean. These notices are filed under
			// conversation id "5000" and marked read.
			case 9:
			case 10: {
				String chatTime = DataFormatter.formatTime((String) message.getProperty("time"));
				TearnWeiXiaoBean bean = JSON.parseObject(data, TearnWeiXiaoBean.class);
				bean.setChat_id(packetId);
				bean.setIs_read("1");
				bean.setContent_type(type + "");
				bean.setConversion_id("5000");
				bean.setContent_time(chatTime + "");
				DbHelper.saveWeiXiaoNotice(resolver, bean);
				break;
			}
			// These notices carry only the "message" text from data and are stamped with the
			// server-aligned now.
			case 11:
			case 12:
			case 13: {
				String text = new JSONObject(data).optString("message");
				TearnWeiXiaoBean bean = new TearnWeiXiaoBean();
				bean.setDescription(text);
				bean.setContent_time(now + "");
				bean.setContent_type(type + "");
				bean.setIs_read("1");
				bean.setConversion_id("5000");
				DbHelper.saveWeiXiaoNotice(resolver, bean);
				break;
			}
			// Friend data: subject, type and sex go through Integer.parseInt, so a missing or
			// non-numeric value throws NumberFormatException and nothing below runs, not even the
			// notify IQ.
			case 52: {
				JSONObject friendObject = new JSONObject(data);
				CicleFriendBean bean = new CicleFriendBean();
				String nick = friendObject.optString("userNick");
				String weixiaoId = friendObject.optString("userWeixiaoId");
				bean.setWeiXiaoId(weixiaoId);
				bean.setFriendID(friendObject.optString("userId"));
				bean.setNickName(nick);
				bean.setPhotoIcon(friendObject.optString("userIcon"));
				bean.setSubject(Integer.parseInt(friendObject.optString("userSubject")));
				bean.setFriendHomePage(friendObject.optString("userUrl"));
				bean.setTeacherORstudent(Integer.parseInt(friendObject.optString("userType")));
				bean.setSix(Integer.parseInt(friendObject.optString("userSex")));
				bean.setFristArea(friendObject.optString("userProvince"));
				bean.setSencondArea(friendObject.optString("userCity"));
				bean.setIfReceive(1);
				bean.setFriendType(friendObject.optInt("userSourceType"));
				// A new friend gets contact and friend rows plus a system chat line in a
				// conversation keyed by the friend's id. An existing friend only has its rows
				// rewritten. Without imdbManager nothing is written locally.
				if (imdbManager != null) {
					if (!imdbManager.isFriendHas(weixiaoId)) {
						DbHelper.saveContact(resolver, bean);
						DbHelper.saveFriend(resolver, bean);
						chatMessage.setIs_read(1);
						chatMessage.setChat_content("\u60a8\u4e0e" + nick
								+ "\u5df2\u6210\u4e3a\u6821\u53cb\uff0c\u53ef\u4ee5\u804a\u5929\u4e86");
						chatMessage.setConversion_id(weixiaoId);
						chatMessage.setFrom_id(weixiaoId);
						// chat_time has not been set on this path, so now fills it.
						if (chatMessage.getChat_time() == null || chatMessage.getChat_time().length() == 0) {
							chatMessage.setChat_time(now + "");
						}
						DbHelper.saveChatMessage(resolver, chatMessage);
					} else {
						DbHelper.saveContact(resolver, bean);
						DbHelper.saveFriend(resolver, bean);
					}
				}
				// Sent even when imdbManager is null; sendIq drops it when not connected.
				sendIq(NotifyIqFactory.createNotifyIq(service, weixiaoId, "friend"));
				break;
			}
			case 54: {
				// The state is stored encrypted in the "user" preferences and set in plain form on
				// the session user; commit runs after both.
				String state = new JSONObject(data).optString("state");
				SharedPreferences.Editor editor = service.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
				editor.putString("teacherIdCardURL", CipherUtil.encrypt(HashUtil.hash("user"), state));
				UserSession.load(service).user.setTeacherIdCardURL(state);
				editor.commit();
				break;
			}
			case 55: {
				// Same flow as case 54, but for the idCardURL key and field.
				String state = new JSONObject(data).optString("state");
				SharedPreferences.Editor editor = service.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
				editor.putString("idCardURL", CipherUtil.encrypt(HashUtil.hash("user"), state));
				UserSession.load(service).user.setIdCardURL(state);
				editor.commit();
				break;
			}
			// Group joined: empty numeric strings are skipped, and a size that fails
			// AppConstants.numberPattern becomes 0.
			case 59: {
				JSONObject groupObject = new JSONObject(data);
				String groupId = groupObject.optString("groupId");
				String groupSize = groupObject.optString("groupSize");
				String groupCommend = groupObject.optString("groupCommend");
				String groupOwner = groupObject.optString("groupMainWeixiaoId");
				String groupNick = groupObject.optString("groupNick");
				String groupNumbers = groupObject.optString("groupNumbers");
				String groupJoinTime = groupObject.optString("groupJoinTime");
				CicleBean bean = new CicleBean();
				if (groupCommend != null && groupCommend.length() > 0) {
					bean.setCommend(Integer.parseInt(groupCommend));
				}
				bean.setAverageReward(0);
				bean.setGroupId(groupId);
				bean.setGroupOwnerName(groupOwner);
				bean.setGroupStuBase(0);
				bean.setGroupBase(0);
				bean.setGroupNickName(groupNick);
				bean.setJoinTime(groupJoinTime);
				if (groupNumbers != null && groupNumbers.length() > 0) {
					bean.setGroupNumbers(Integer.parseInt(groupNumbers));
				}
				if (groupSize != null && groupSize.matches(AppConstants.numberPattern) && groupSize.length() > 0) {
					bean.setSize(Integer.parseInt(groupSize));
				} else {
					bean.setSize(0);
				}
				// Inserts the group, removes the same id from the recommended list, records a join
				// line, joins the MUC room, then posts user id, uuid and group id;
				// GroupSyncCallback handles the reply.
				ContentValues values = new ContentValues();
				values.put("group_id", bean.getGroupId());
				values.put("group_nickname", bean.getGroupNickName());
				values.put("group_size", Integer.valueOf(bean.getSize()));
				values.put("group_ownername", bean.getGroupOwnerName());
				values.put("is_commend", bean.getCommend() + "");
				values.put("teacher_contacts", Integer.valueOf(bean.getGroupBase()));
				values.put("parents_contacts", Integer.valueOf(bean.getGroupStuBase()));
				values.put("average_reward", Integer.valueOf(bean.getAverageReward()));
				values.put("group_numbers", Integer.valueOf(bean.getGroupNumbers()));
				values.put("group_join_time", bean.getJoinTime());
				resolver.insert(RosterProvider.GROUP_URI, values);
				if (groupId != null && groupId.length() != 0) {
					resolver.delete(RosterProvider.RECOMMEND_GROUP_URI, "group_id = ?", new String[] { groupId });
				}
				chatMessage.setChat_content("\u60a8\u5df2\u52a0\u5165" + groupNick);
				chatMessage.setGroup_id(groupId);
				chatMessage.setChat_time(now + "");
				chatMessage.setConversion_id(groupId);
				DbHelper.saveChatMessage(resolver, chatMessage);
				// The join line saved just above has conversion_id equal to groupId and chat_time
				// equal to now, so joinRoom's max(chat_time) is now and room history is requested
				// only from that moment.
				joinRoom(groupId);
				HashMap<String, String> params = new HashMap<String, String>();
				String userid = user.getUserid();
				String uuid = user.getUuid();
				params.put("userid", userid);
				params.put("uuid", uuid);
				params.put("groupId", groupId);
				HttpRequest.post(service, "http://h5.app.example/index.php/App/RequestInterface/send/taskid/TQ210", params,
						new GroupSyncCallback(this, groupId));
				break;
			}
			// A new member is saved as a contact and added to the group. The notice text from data
			// becomes a group chat line, and its subject goes through parseInt, which can throw.
			case 61: {
				JSONObject groupObject = new JSONObject(data);
				String groupId = groupObject.optString("groupId");
				String newWeixiaoId = groupObject.optString("groupNewWeixiaoId");
				String newUserId = groupObject.optString("groupNewUserId");
				String newSubject = groupObject.optString("groupNewSubject");
				String notice = groupObject.optString("groupNotice");
				String newUrl = groupObject.optString("groupNewUrl");
				String newIcon = groupObject.optString("groupNewIcon");
				String newNick = groupObject.optString("groupNewNick");
				CicleFriendBean bean = new CicleFriendBean();
				bean.setFriendHomePage(newUrl);
				bean.setFriendID(newUserId);
				bean.setSubject(Integer.parseInt(newSubject));
				bean.setPhotoIcon(newIcon);
				bean.setNickName(newNick);
				bean.setWeiXiaoId(newWeixiaoId);
				DbHelper.saveContact(resolver, bean);
				DbHelper.addGroupMember(resolver, groupId, newWeixiaoId);
				chatMessage.setChat_time(now + "");
				chatMessage.setChat_content(notice);
				chatMessage.setGroup_id(groupId);
				chatMessage.setConversion_id(groupId);
				DbHelper.saveChatMessage(resolver, chatMessage);
				break;
			}
			// The member-left line is stored under conversation "5000" rather than the group id;
			// case 67 uses the group id.
			case 65: {
				JSONObject groupObject = new JSONObject(data);
				String groupId = groupObject.optString("groupId");
				String deletedWeixiaoId = groupObject.optString("deleteUserWeixiaoId");
				String deletedNick = groupObject.optString("deleteUserNick");
				chatMessage.setChat_time(now + "");
				chatMessage.setChat_content(deletedNick + "\u5df2\u9000\u51fa\u7fa4");
				chatMessage.setGroup_id(groupId);
				chatMessage.setConversion_id("5000");
				DbHelper.saveChatMessage(resolver, chatMessage);
				DbHelper.removeGroupMember(resolver, deletedWeixiaoId, groupId);
				break;
			}
			// Removed from a group: a notice is written only if the group is still stored. The
			// group row and its chat rows are then deleted and the room is left. sqlEscapeString
			// quotes the id for the hand-built where clause.
			case 66: {
				String groupId = new JSONObject(data).optString("groupId");
				CicleBean bean = DbHelper.getGroup(resolver, groupId);
				if (bean != null) {
					TearnWeiXiaoBean notice = new TearnWeiXiaoBean(null,
							"\u60a8\u5df2\u88ab\u7fa4\u7ba1\u7406\u5458\u79fb\u51fa" + bean.getGroupNickName(),
							null, null, null, packetId, type + "", now + "", "0", "1", "5000");
					DbHelper.saveWeiXiaoNotice(resolver, notice);
				}
				DbHelper.deleteGroup(resolver, groupId);
				String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId);
				DbHelper.deleteChatMessages(resolver, where);
				leaveRoom(groupId);
				break;
			}
			case 67: {
				JSONObject groupObject = new JSONObject(data);
				String groupId = groupObject.optString("groupId");
				String deletedWeixiaoId = groupObject.optString("deleteUserWeixiaoId");
				String deletedNick = groupObject.optString("deleteUserNick");
				DbHelper.removeGroupMember(resolver, deletedWeixiaoId, groupId);
				chatMessage.setChat_time(now + "");
				chatMessage.setChat_content(deletedNick + "\u5df2\u88ab\u7ba1\u7406\u5458\u79fb\u51fa\u672c\u7fa4");
				chatMessage.setGroup_id(groupId);
				chatMessage.setConversion_id(groupId);
				DbHelper.saveChatMessage(resolver, chatMessage);
				break;
			}
			// Group dissolved: same steps as case 66, except that the room is left before the chat
			// rows are deleted.
			case 68: {
				String groupId = new JSONObject(data).optString("groupId");
				CicleBean bean = DbHelper.getGroup(resolver, groupId);
				if (bean != null) {
					TearnWeiXiaoBean notice = new TearnWeiXiaoBean(null,
							bean.getGroupNickName() + "\u5df2\u88ab\u7ba1\u7406\u5458\u6b63\u5f0f\u89e3\u6563", null,
							null, null, packetId, type + "", now + "", "0", "1", "5000");
					DbHelper.saveWeiXiaoNotice(resolver, notice);
				}
				DbHelper.deleteGroup(resolver, groupId);
				String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId);
				leaveRoom(groupId);
				DbHelper.deleteChatMessages(resolver, where);
				break;
			}
			// Updates the group's counters with the raw strings from data.
			case 69: {
				JSONObject groupObject = new JSONObject(data);
				String groupId = groupObject.optString("groupId");
				ContentValues values = new ContentValues();
				values.put("teacher_contacts", groupObject.optString("contact"));
				values.put("parents_contacts", groupObject.optString("students"));
				values.put("average_reward", groupObject.optString("award"));
				String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId);
				DbHelper.updateGroup(resolver, values, where);
				break;
			}
			// Types 70 and 72 save the address-book user with state 1 and type 71 with state 2; a
			// null parse result is skipped.
			case 70: {
				AddressUser addressUser = JSON.parseObject(data, AddressUser.class);
				if (addressUser != null) {
					addressUser.setAddress_book_state(1);
					DbHelper.saveAddressUser(service, resolver, addressUser);
				}
				break;
			}
			case 71: {
				AddressUser addressUser = JSON.parseObject(data, AddressUser.class);
				if (addressUser != null) {
					addressUser.setAddress_book_state(2);
					DbHelper.saveAddressUser(service, resolver, addressUser);
				}
				break;
			}
			case 72: {
				AddressUser addressUser = JSON.parseObject(data, AddressUser.class);
				if (addressUser != null) {
					addressUser.setAddress_book_state(1);
					DbHelper.saveAddressUser(service, resolver, addressUser);
				}
				break;
			}
			// Only the group_friends column is updated for the given group.
			case 73: {
				JSONObject groupObject = new JSONObject(data);
				ContentValues values = new ContentValues();
				String groupId = groupObject.optString("groupId");
				values.put("group_friends", groupObject.optString("friends"));
				String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId);
				DbHelper.updateGroup(resolver, values, where);
				break;
			}
			// Each non-null recommended group is inserted as a row already marked read.
			case 74: {
				List<RecommendGroup> groups = JSON.parseArray(data, RecommendGroup.class);
				for (int i = 0; i < groups.size(); i++) {
					RecommendGroup group = groups.get(i);
					if (group != null) {
						group.setIs_read("1");
						ContentValues values = new ContentValues();
						values.put("group_id", group.getGroupId());
						values.put("group_nickname", group.getGroupName());
						values.put("group_ownername", group.getAdminId());
						values.put("group_owner_nick", group.getAdminNick());
						values.put("group_owner_subject", group.getAdminSubject());
						values.put("group_owner_url", group.getAdminHome());
						values.put("group_size", group.getGroupLimit());
						values.put("group_contacts", group.getContact());
						values.put("average_reward", group.getAward());
						values.put("group_students", group.getStudents());
						values.put("group_numbers", group.getNumbers());
						values.put("group_friends", group.getFriends());
						values.put("is_read", "1");
						resolver.insert(RosterProvider.RECOMMEND_GROUP_URI, values);
					}
				}
				break;
			}
			// Renames the group; the trailing space in the where clause does not change the match.
			case 75: {
				JSONObject groupObject = new JSONObject(data);
				String groupId = groupObject.optString("groupId");
				String groupNick = groupObject.optString("groupNick");
				ContentValues values = new ContentValues();
				values.put("group_nickname", groupNick);
				String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId) + " ";
				DbHelper.updateGroup(resolver, values, where);
				break;
			}
			// The friend's nickname is read before deleteFriend runs, because the notice text
			// needs it. The notice is written only when the id was a known friend.
			case 76: {
				String weixiaoId = new JSONObject(data).optString("weixiaoId");
				if (imdbManager != null) {
					if (imdbManager.isFriendHas(weixiaoId)) {
						TearnWeiXiaoBean bean = new TearnWeiXiaoBean();
						bean.setDescription("\u597d\u53cb" + DbHelper.getFriend(resolver, weixiaoId).getNickName()
								+ "\u5df2\u5220\u9664\u597d\u53cb\u60a8");
						DbHelper.deleteFriend(resolver, weixiaoId);
						bean.setContent_time(now + "");
						bean.setContent_type(type + "");
						bean.setIs_read("1");
						bean.setConversion_id("5000");
						DbHelper.saveWeiXiaoNotice(resolver, bean);
					} else {
						DbHelper.deleteFriend(resolver, weixiaoId);
					}
				}
				sendIq(NotifyIqFactory.createNotifyIq(service, weixiaoId, "friend"));
				break;
			}
			// Deletes the local notify entry for the space, then acknowledges with a SET IQ to the
			// server whose operation type is "2" and whose notify type is "space".
			case 77: {
				System.out.println("-----------------------\u6536\u5230\u6d88\u606f77");
				String spaceId = new JSONObject(data).optString("spaceId");
				DbHelper.deleteNotify(resolver, spaceId);
				CustomSendIQModle modle = new CustomSendIQModle();
				modle.setUserWeiXiaoId(user.getWeixiaoid());
				modle.setOpeType("2");
				modle.setNotifytype("space");
				IQDeleteDynamic dynamic = new IQDeleteDynamic(modle, spaceId);
				dynamic.setType(IQ.Type.SET);
				dynamic.setTo(XmppConfig.serverName);
				sendIq(dynamic);
				break;
			}
			// Same acknowledgement flow as case 77, for a recommended group, and it also sends the
			// user id.
			case 78: {
				System.out.println("-----------------------\u6536\u5230\u6d88\u606f78");
				String groupId = new JSONObject(data).optString("groupId");
				DbHelper.deleteNotify(resolver, groupId);
				CustomSendIQModle modle = new CustomSendIQModle();
				modle.setUserWeiXiaoId(user.getWeixiaoid());
				modle.setOpeType("2");
				modle.setNotifytype("recgroup");
				IQDeleteRecommendGroup deleteGroup = new IQDeleteRecommendGroup(modle, user.getUserid(), groupId);
				deleteGroup.setType(IQ.Type.SET);
				deleteGroup.setTo(XmppConfig.serverName);
				sendIq(deleteGroup);
				break;
			}
			// Unknown types fall through with nothing saved.
			default:
				break;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 发送IQ消息 (RPC)
	 * 获取IQ回应需要自定义PackListener来接收回应 
	 */

	public static void sendIq(IQ iq) {
		// The IQ is dropped when the connection is not both connected and authenticated; it is not
		// queued. Its XML is printed first.
		if(isConnected()){
			System.out.println("iq---------------xml----"+iq.toXML());
			connection.sendPacket(iq);
		}
	}

	/**
	 * Static, so it reflects the shared connection whichever instance created it.
	 */
	public static boolean isConnected() {
		return connection != null && connection.isConnected()
				&& connection.isAuthenticated();
	}

	/**
	 * 断开
	 */
	public boolean disconnect() {
		// Removes the listeners, cancels both alarms and unregisters both receivers. Any exception
		// returns false at once, for example unregistering a receiver that connect never
		// registered, and service is then left set.
		try {
			connection.removePacketListener(messageListener);
			connection.removePacketListener(iqListener);
			((AlarmManager) service.getSystemService(Context.ALARM_SERVICE))
					.cancel(pingAlarmIntent);
			((AlarmManager) service.getSystemService(Context.ALARM_SERVICE))
					.cancel(pongTimeoutIntent);
			service.unregisterReceiver(pingReceiver);
			service.unregisterReceiver(pongTimeoutReceiver);
		} catch (Exception e) {
			return false;
		}
		if (connection.isConnected()) {
			// The socket is closed on a background thread, and the method returns without waiting
			// for it.
			new com.rennonix.xmpp.DisconnectThread(this).start();
		}
		service = null;
		return true;
	}

	/**
	 * 断开的线程
	 */

	class DisconnectThread extends Thread {
		XmppManager xmppManager;

		DisconnectThread(XmppManager xmppManager) {
			this.xmppManager = xmppManager;
		}

		@Override
		public void run() {
			try {
				// Any error while closing is ignored.
				connection.disconnect();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 发送时间请求
	 */

	public void sendTimeRequest() {
		// Only sent when connected and authenticated; the request's packet id is kept in
		// timeRequestId.
		if (isConnected()) {
			TimeIQ iq = new TimeIQ();
			iq.setType(IQ.Type.GET);
			iq.setTo(XmppConfig.serverName);
			timeRequestId = iq.getPacketID();
			connection.sendPacket(iq);
		}
	}

	public boolean connect(String account, String password) {
		// An existing socket is closed first, so each call starts a fresh connection.
		if (connection.isConnected()) {
			try {
				connection.disconnect();
			} catch (Exception e) {
			}
		}
		SmackConfiguration.setPacketReplyTimeout(XmppConfig.packetReplyTimeout);
		// The return value is discarded; the call only makes sure ServiceDiscoveryManager is
		// loaded before connecting.
		ServiceDiscoveryManager.getIdentityName();
		try {
			connection.connect();
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		// A failed socket returns false before any listener, receiver or alarm is installed.
		if (!connection.isConnected()) {
			return false;
		}
		// A new listener is added on each call.
		connection.addConnectionListener(new ConnectionListener2());
		if (!connection.isAuthenticated()) {
			try {
				// Logs in with the resource "weixiao" and announces availability at priority 0. A
				// login failure is printed and setup continues, so listeners and alarms are
				// installed even though connect returns false.
				connection.login(account, password, "weixiao");
				// 设置在线状态
				Presence presence = new Presence(Presence.Type.available);
				presence.setMode(Presence.Mode.available);
				presence.setStatus("status_message");
				presence.setPriority(0);
				connection.sendPacket(presence);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		// Resets the pending ping so the first alarm after connect can send one.
		pingPacketId = null;
		if (iqListener != null) {
			connection.removePacketListener(iqListener);
		}

		// The previous IQ listener is removed just above, so only one ping-reply listener is
		// active.
		iqListener = new com.rennonix.xmpp.TimeSyncPacketListener(this);
		connection.addPacketListener(iqListener, new PacketTypeFilter(IQ.class));

		// Receivers for the ping alarm and pong timeout actions, matching the intents built in the
		// constructor.
		service.registerReceiver(pingReceiver, new IntentFilter(
				"com.rennonix.xx.PING_ALARM")); // listen for ping
											// alarms
		service.registerReceiver(pongTimeoutReceiver, new IntentFilter(
				"com.rennonix.xx.PONG_TIMEOUT_ALARM"));
		pingAlarmIntent = PendingIntent.getBroadcast(service, 0,
				pingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Both PendingIntents use request code 0, but their different actions keep them apart. The
		// repeating ping alarm first fires one pingInterval from now and uses ELAPSED_REALTIME,
		// which does not wake the device.
		pongTimeoutIntent = PendingIntent.getBroadcast(service, 0,
				pongIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		((AlarmManager) service.getSystemService(Context.ALARM_SERVICE))
				.setRepeating(AlarmManager.ELAPSED_REALTIME,
						SystemClock.elapsedRealtime()
								+ XmppConfig.pingInterval,
						XmppConfig.pingInterval, pingAlarmIntent);
		// A new listener is added on each call.
		connection.addConnectionListener(new com.rennonix.xmpp.ConnectionStateListener(this));
		if (messageListener != null) {
			connection.removePacketListener(messageListener);
		}
		// The old message listener is removed first, so each Message is handled once.
		messageListener = new com.rennonix.xmpp.MessagePacketListener(this);
		connection.addPacketListener(messageListener, new PacketTypeFilter(
				Message.class));
		// Saved rooms are rejoined only after a successful login.
		if(connection.isAuthenticated()){
			joinSavedGroups();
		}
		// True only when logged in.
		return connection.isAuthenticated();
	}

	/**
	 * "Alice@Server/res" gives "alice@server"; only the part before the first '/' is kept, then
	 * lowercased.
	 */
	static String getBareJid(String jid) {
		return jid.split("/")[0].toLowerCase();
	}

	/**
	 * Gives the lowercased text after the first '/', or "" when there is none; any further '/'
	 * sections are dropped.
	 */
	static String getResource(String jid) {
		String[] strs = jid.split("/");
		return (strs.length > 1 ? strs[1] : "").toLowerCase();
	}

	/**
	 * Keeps the text before the first '@' with its case unchanged; a string without '@' comes back
	 * whole.
	 */
	static String getUsernameFromJid(String jid) {
		return jid.split("@")[0];
	}

	static void leaveRoom(String roomID){
		// Removes the room from the shared map before leaving; an id that is not in the map does
		// nothing.
		MultiUserChat muc = XmppConfig.mucRooms.remove(roomID);
		if (muc != null) muc.leave();
	}

	/**
	 * The empty selection reads every stored group. The cursor is closed before any join starts,
	 * and joinRoom then runs its own query for each room.
	 */
	private void joinSavedGroups(){
		String where ="";
		String[] whereargs = new String[0];
		List<CicleBean> all_group = new ArrayList<CicleBean>();
		Cursor cursor = resolver.query(RosterProvider.GROUP_URI, null, where, whereargs, null);
		while (cursor.moveToNext()) {
			CicleBean bean = new CicleBean();
			bean.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
			bean.setGroupNickName(cursor.getString(cursor.getColumnIndex("group_nickname")));
			bean.setGroupOwnerName(cursor.getString(cursor.getColumnIndex("group_ownername")));
			bean.setAverageReward(cursor.getInt(cursor.getColumnIndex("average_reward")));
			bean.setCommend(cursor.getInt(cursor.getColumnIndex("is_commend")));
			bean.setGroupFriends(cursor.getInt(cursor.getColumnIndex("group_friends")));
			bean.setGroupNumbers(cursor.getInt(cursor.getColumnIndex("group_numbers")));
			bean.setSize(cursor.getInt(cursor.getColumnIndex("group_size")));
			all_group.add(bean);
		}
		cursor.close();
		for (int i = 0; i < all_group.size(); i++) {
			CicleBean bean = all_group.get(i);
			joinRoom(bean.getGroupId());
		}
	}

	/**
	 * 加入聊天室
	 * @param groupid
	 * @return
	 */
	public MultiUserChat joinRoom(String groupid){
		MultiUserChat muc = new MultiUserChat(connection, groupid+"@conference."+XmppConfig.serverName);;
		if(XmppConfig.mucRooms.containsKey(groupid)){
			muc = XmppConfig.mucRooms.get(groupid);
		}else{
			// History starts at the latest stored chat_time for this conversation, in
			// milliseconds; with none, at the join time from imdbManager; otherwise at 0. For
			// example, a max(chat_time) of "12345" gives since 12345 ms.
			DiscussionHistory history = new DiscussionHistory();
			long historyMills = 0;
			String columns[] ={"max(chat_time)"};
			String whereClause = "conversion_id = ?";
			Cursor cursor = resolver.query(RosterProvider.CHAT_URI, columns, whereClause, new String[] { groupid }, null);
			if(cursor!=null&&cursor.moveToNext()){
				String time = cursor.getString(cursor.getColumnIndex("max(chat_time)"));
				if(time !=null){
					historyMills = Long.parseLong(time);
				}else if(imdbManager != null){
					historyMills = imdbManager.selectGroupJoinTime(groupid);
				}
				cursor.close();
			}
			if(historyMills>0){
				history.setSince(new Date(historyMills));
			}else{
				history.setSince(new Date(0));
			}
			// Joins with the saved "xmppaccount" value as nickname, and an empty string when none
			// is saved.
			String nickname = PreferenceHelper.getString(service, "xmppaccount", "");
			try {
				// Only a successful join is cached; on failure the unjoined object is still
				// returned.
				muc.join(nickname, null, history, SmackConfiguration.getPacketReplyTimeout());
				XmppConfig.mucRooms.put(groupid, muc);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		return muc;
	}
	
	public MultiUserChat createRoom(String groupid){
		// Returns null when not connected and authenticated.
		if(isConnected()){
			String nickname = PreferenceHelper.getString(service, "xmppaccount", "");
			MultiUserChat muc = new MultiUserChat(connection, groupid+"@conference."+XmppConfig.serverName);;
			try {
				if (!muc.isJoined()) {
					muc.create(groupid);
				}
				// Starts from the server's configuration form, copies the defaults of every
				// non-hidden field, then sets the owner to the saved nickname and makes the room
				// persistent, open to non-members, inviteable and logged.
				Form form = muc.getConfigurationForm();
				Form submitForm = form.createAnswerForm();
				Iterator<FormField> fields = form.getFields();
				while (fields.hasNext()) {
					FormField field = fields.next();
					if (!FormField.TYPE_HIDDEN.equals(field.getType())&& field.getVariable() != null) {
						submitForm.setDefaultAnswer(field.getVariable());
					}
				}
				List<String> owners = new ArrayList<String>();
				owners.add(nickname);
				submitForm.setAnswer("muc#roomconfig_roomowners", owners);
				submitForm.setAnswer("muc#roomconfig_persistentroom", true);
				submitForm.setAnswer("muc#roomconfig_membersonly", false);
				submitForm.setAnswer("muc#roomconfig_allowinvites", true);
				submitForm.setAnswer("muc#roomconfig_enablelogging", true);
				// These fields use the "x-muc#" prefix instead of the standard muc#roomconfig
				// names.
				submitForm.setAnswer("x-muc#roomconfig_reservednick", true);
				submitForm.setAnswer("x-muc#roomconfig_canchangenick", false);
				submitForm.setAnswer("x-muc#roomconfig_registration", false);
				muc.sendConfigurationForm(submitForm);
				muc.join(nickname);
				XmppConfig.mucRooms.put(groupid, muc);
			} catch (XMPPException e) {
				e.printStackTrace();
				// On any XMPPException, for example when creating a room that exists, it falls
				// back to joinRoom, but the local muc object is what gets returned.
				joinRoom(groupid);
			}
			return muc;
		}
		return null;
		
	}
	
	public void sendChatMessage(ChatMessage message){
		String to_id = message.getTo_id();
		String chat_content = message.getChat_content();
		int chat_type = message.getChat_type();
		String group_id = message.getGroup_id();
		String target = null;;
		Message.Type type;
		// A non-empty group id routes to the room JID as groupchat; otherwise the message goes to
		// the user JID as chat.
		if(group_id != null && group_id.length()!=0){
			target = group_id + "@conference."+XmppConfig.serverName;
			type = Message.Type.groupchat;
		}else{
			target = to_id + "@"+XmppConfig.serverName;
			type = Message.Type.chat;
		}
		Message packet = new Message(target, type);
		// The body is encoded together with the numeric chat type.
		chat_content = MessageCrypto.encode(chat_type+"", chat_content);
		packet.setBody(chat_content);
		long localTime = System.currentTimeMillis();
		long diff = PreferenceHelper.getLong(service, "time_difference");
		long now = localTime+diff;
		message.setChat_time(now+"");
		// State 0 marks a new message, which gets a fresh id hashed from the packet id plus now,
		// for example "abc" and 1000 hash "abc1000". A resent message keeps its chat_id, so the
		// receiver's chat_id check stores it only once.
		if (message.getChat_state()==0) {
			String chat_id = HashUtil.hash(packet.getPacketID()+now);
			packet.setPacketID(chat_id);
			message.setChat_id(chat_id);
		}
		packet.setPacketID(message.getChat_id());
		packet.setFrom(user.getWeixiaoid() + "@" +XmppConfig.serverName+"/weixiao");
		// The receiver reads this "time" property as the message time.
		packet.setProperty("time", message.getChat_time());
		
		if(isConnected()){
			if(group_id == null || group_id.length()==0){
				connection.sendPacket(packet);
				message.setChat_state(0);
			}else{
				// If the room is not in the shared map, muc is null and the call throws; the catch
				// then marks the message state 1.
				MultiUserChat muc = XmppConfig.mucRooms.get(group_id);
				try{
					muc.sendMessage(packet);
					message.setChat_state(0);
				}catch (Exception e) {
					e.printStackTrace();
					message.setChat_state(1);
				}
			}
		}else{
			// When not connected, nothing is sent and the message is saved with state 1.
			message.setChat_state(1);
		}
		// Saved in every case, with its new time, id and state.
		DbHelper.saveChatMessage(resolver, message);
	
	}
	
	public void sendPing() {
		// Only one ping may be outstanding. The pong timeout fires packetReplyTimeout plus 3000 ms
		// later, so a 10,000 ms reply timeout gives 13,000 ms, unless the matching reply cancels
		// it first.
		if (pingPacketId == null && connection.isConnected()) {
			Ping ping = new Ping();
			ping.setType(IQ.Type.GET);
			ping.setTo(XmppConfig.serverName);
			pingPacketId = ping.getPacketID();
			connection.sendPacket(ping);
			((AlarmManager) service.getSystemService(Context.ALARM_SERVICE))
					.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
							+ XmppConfig.packetReplyTimeout + 3 * 1000,
							pongTimeoutIntent);
		}
	}
	
	
	private class PongTimeoutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent i) {
			// Ping packet timed out!
			try {
				// A missed pong closes the shared connection, and any error while closing is
				// ignored.
				connection.disconnect();
			} catch (Exception e) {
			}
			Log.d("PongTimeoutReceiver", "onReceive(): disconnecting...");
		}
	}

	private class PingAlarmReceiver extends BroadcastReceiver {
		/**
		 * Receive ping sent alarms
		 */
		@Override
		public void onReceive(Context context, Intent i) {
			// Each repeating alarm tries to ping; sendPing skips while a ping is still
			// outstanding.
			sendPing();
		}
	}
}
