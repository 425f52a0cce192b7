package com.meltavik.leliao.model;

/**
 * The JSON payload of a text chat message (typeid 2): its body is the text.
 */
public class XMPPText extends XMPP<String> {
}
