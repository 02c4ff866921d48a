package com.gl.softphone;

/**
 * Stand-in for the native VoIP engine's Java entry (com.gl.softphone): only the members the SDK
 * calls; it keeps no engine and answers success.
 */
public class UGoManager {
	private static UGoManager instance;

	public static UGoManager getInstance() {
		if(instance == null) {
			instance = new UGoManager();
		}
		return instance;
	}

	/** The engine is told the signalling link is down (0) or up (1); 0 is success. */
	public int pub_UGoTcpUpdateState(int state) {
		return 0;
	}
}
