/*
 * Holds one process-wide wrapper around the application context, created by the first init call;
 * later init calls keep that first one. getInstance returns null until init has run, so callers
 * that use it as a Context need init first.
 */
package com.lanlevio.service;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The SDK's Context: the application context of the app that connects.
 */
public final class ConnectionControllerService extends ContextWrapper {
	private static ConnectionControllerService instance;

	/**
	 * Private, so the only instance is the one init makes.
	 */
	private ConnectionControllerService(Context base) {
		super(base);
	}

	public static void init(Context context) {
		if(instance == null) {
			instance = new ConnectionControllerService(context.getApplicationContext());
		}
	}

	public static ConnectionControllerService getInstance() {
		return instance;
	}
}
