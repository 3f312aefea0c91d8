/*
 * Holds the utc and tzo attributes of a time reply and turns utc into epoch milliseconds when the
 * XML is requested.
 */
package com.rennonix.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.jivesoftware.smack.packet.IQ;

/**
 * 服务器时间的回应 (XEP-0202), 由 smack 按属性 utc/tzo 填入; 内容为服务器时间的毫秒数.
 */
public class RcvTimeIQ extends IQ {
	private String utc;
	private String tzo;

	public String getUtc() {
		return utc;
	}

	public void setUtc(String utc) {
		this.utc = utc;
	}

	public String getTzo() {
		return tzo;
	}

	public void setTzo(String tzo) {
		this.tzo = tzo;
	}

	@Override
	public String getChildElementXML() {
		// Only the leading yyyy-MM-ddTHH:mm:ss part is read, as UTC, and tzo is ignored. For
		// example, 2015-03-01T00:00:00Z gives 1425168000000, and text that cannot be parsed gives
		// an empty string.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return String.valueOf(format.parse(utc).getTime());
		} catch (ParseException e) {
			return "";
		}
	}
}
