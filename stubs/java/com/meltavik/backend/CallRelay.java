// Part of the stand-in for the app's REST backend: the call service's relay, the XMPP user "avchat" on the local
// prosody (stubs/prosody/prosody.cfg.lua), to which the app sends every call signal (XMPPUtils.getBodyMessage).
package com.meltavik.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.util.XmppStringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Signs in as avchat and forwards each call signal (typeid 1, body cmd/chat_id/room_id/to_uid) in arrival order: a
 * student's (1xx, 3xx) to the teacher named in to_uid, a teacher's answer (2xx) back to the student of that chat_id.
 */
final class CallRelay {
    static final String USER = "avchat";
    private static final String DOMAIN = "im.example";
    private final Map<String, String> callers = new ConcurrentHashMap<String, String>(); // chat_id to the student's JID
    private XMPPTCPConnection conn;

    /** The relay signed in on the local prosody, or null when there is none. */
    static CallRelay start(String password) {
        final CallRelay r = new CallRelay();
        r.conn = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(USER, password).setServiceName(DOMAIN).setResource("relay")
                .setHost("127.0.0.1").setPort(15222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        r.conn.addSyncStanzaListener(new StanzaListener() {
            public void processPacket(Stanza stanza) throws SmackException.NotConnectedException {
                r.forward((Message) stanza);
            }
        }, StanzaTypeFilter.MESSAGE);
        try {
            r.conn.connect();
            r.conn.login();
            return r;
        } catch (Exception e) {
            System.err.println("Call relay: no XMPP server on 127.0.0.1:15222 (" + e + ")");
            r.conn.disconnect();
            return null;
        }
    }

    private void forward(Message m) throws SmackException.NotConnectedException {
        // A signal kept by the server while no relay was signed in belongs to a call that is over.
        if (m.getBody() == null || m.getType() == Message.Type.error || m.getExtension("delay", "urn:xmpp:delay") != null) return;
        JsonObject o = new JsonParser().parse(m.getBody()).getAsJsonObject();
        if (o.get("typeid").getAsInt() != 1) return;
        JsonObject body = o.getAsJsonObject("body");
        String chatId = body.get("chat_id").getAsString(), to;
        if (body.get("cmd").getAsInt() / 100 == 2) {
            to = callers.get(chatId);
        } else {
            callers.put(chatId, XmppStringUtils.parseBareJid(m.getFrom()));
            to = body.get("to_uid").getAsString() + "@" + DOMAIN;
        }
        if (to == null) return;
        Message out = new Message(to, Message.Type.chat);
        out.setBody(m.getBody());
        conn.sendStanza(out);
    }

    void stop() {
        conn.disconnect();
    }
}
