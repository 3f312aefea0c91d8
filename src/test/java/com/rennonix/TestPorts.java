package com.rennonix;

/** The API stand-in's port: the one that res/values/settings.xml names in api_base. */
public final class TestPorts {
	public static final int API_PORT = 18089;

	private TestPorts() {
	}
}
