/*
 * Classifies the active network into a small integer that callers can switch on.
 */
package com.lanlevio.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkType {

	/**
	 * 0 no network, 1 Wi-Fi, 2 EDGE (2G), 3 3G or faster mobile, 4 Ethernet, -1 any other kind.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Both no active network and an active but not yet connected one give 0.
		if(info == null || !info.isConnected()) {
			return 0;
		}
		switch(info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return 1;
		case ConnectivityManager.TYPE_ETHERNET:
			return 4;
		case ConnectivityManager.TYPE_MOBILE:
			// The listed subtypes give 2. Every other mobile subtype, including unknown ones,
			// falls to default and gives 3.
			switch(info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return 2;
			default:
				return 3;
			}
		default:
			return -1;
		}
	}
}
