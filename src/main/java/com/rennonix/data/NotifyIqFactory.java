/*
 * Builds the SET IQ that reports the outcome of a notification back to the XMPP server, addressed
 * to XmppConfig.serverName.
 */
package com.rennonix.data;

import android.content.Context;

import com.rennonix.model.CustomSendIQModle;
import com.rennonix.model.IQFriendAndGroup;
import com.rennonix.xmpp.XmppConfig;

import org.jivesoftware.smack.packet.IQ;

public final class NotifyIqFactory {

    /**
     * 创建通知结果的IQ.
     */
    public static IQFriendAndGroup createNotifyIq(Context context, String notifyId, String notifyType) {
        // 创建IQ
        CustomSendIQModle csim = new CustomSendIQModle();
        csim.setNamespace("com:notify:result");
        // Needs a stored login, because load returns null when no user id has been saved.
        UserSession session = UserSession.load(context);
        csim.setUserWeiXiaoId(session.user.getWeixiaoid());
        csim.setOpeType("1");
        csim.setNotifytype(notifyType);
        csim.setReceiveId(notifyId);
        IQFriendAndGroup iq = new IQFriendAndGroup(csim);
        iq.setType(IQ.Type.SET);
        iq.setTo(XmppConfig.serverName);

        return iq;
    }
}
