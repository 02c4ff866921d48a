/*
 * Callback pair reporting a signalling connection's result: a failure with its reason, or success.
 */
package com.lanlevio.listenerInterface;

import com.reason.UcsReason;

public interface ConnectionListener {
	void onConnectionFailed(UcsReason ucsReason);

	void onConnectionSuccessful();
}
