/*
 * Listens for connection outcomes and, when a connection succeeds, copies the held account details
 * and the current login time into AccountConfig. A failed connection records nothing, and
 * setConfig must be called first for anything to be saved.
 */
package com.lanlevio.tcp;

import com.reason.UcsReason;
import com.lanlevio.config.AccountConfig;
import com.lanlevio.listenerInterface.ConnectionListener;

public final class ConnectionReporter implements ConnectionListener {
	private static ConnectionReporter instance;
	private AccountInfo accountInfo;

	public static ConnectionReporter getInstance() {
		if(instance == null) {
			instance = new ConnectionReporter();
		}
		return instance;
	}

	/**
	 * Stores the details on this object, then returns the shared instance, creating it on first
	 * use.
	 */
	public final ConnectionReporter setConfig(AccountInfo config) {
		this.accountInfo = config;
		if(instance == null) {
			instance = new ConnectionReporter();
		}
		return instance;
	}

	@Override
	public final void onConnectionFailed(UcsReason ucsReason) {

	}

	@Override
	public final void onConnectionSuccessful() {
		if(this.accountInfo != null) {
			// Each field is saved only when non-empty, so an empty value leaves the stored one
			// unchanged.
			if(this.accountInfo.getUserId().length() > 0) {
				AccountConfig.saveUserId(this.accountInfo.getUserId());
			}

			if(this.accountInfo.getClientNumber().length() > 0) {
				AccountConfig.saveClientNumber(this.accountInfo.getClientNumber());
			}

			if(this.accountInfo.getPhone().length() > 0) {
				AccountConfig.savePhone(this.accountInfo.getPhone());
			}

			if(this.accountInfo.getNickname().length() > 0) {
				AccountConfig.saveNickname(this.accountInfo.getNickname());
			}

			AccountConfig.saveLoginTime(System.currentTimeMillis());
		}
	}
}
