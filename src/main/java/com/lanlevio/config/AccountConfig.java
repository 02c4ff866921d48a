package com.lanlevio.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevio.service.ConnectionControllerService;

import java.util.ArrayList;
import java.util.List;

/**
 * The signalling servers, the one in use, and the account saved after a successful connect.
 */
public final class AccountConfig {
	/**
	 * Index into getServerList(); connect sets it back to 0.
	 */
	private static int serverIndex;

	/**
	 * "host:port" entries from the system property voip.servers, comma separated, in the order
	 * they are tried.
	 */
	public static List<String> getServerList() {
		// Rebuilt from the property on every call. Blank entries and surrounding spaces are
		// dropped, so " a:1, ,b:2" gives [a:1, b:2], and an unset property gives an empty list.
		List<String> list = new ArrayList<String>();
		for(String server : System.getProperty("voip.servers", "").split(",")) {
			if(server.trim().length() > 0) {
				list.add(server.trim());
			}
		}
		return list;
	}

	public static int getServerIndex() {
		return serverIndex;
	}

	public static void setServerIndex(int index) {
		serverIndex = index;
	}

	public static void saveUserId(String userId) {
		// Each save is its own synchronous commit.
		prefs().edit().putString("userId", userId).commit();
	}

	public static void saveClientNumber(String clientNumber) {
		prefs().edit().putString("clientNumber", clientNumber).commit();
	}

	public static void savePhone(String phone) {
		prefs().edit().putString("phone", phone).commit();
	}

	public static void saveNickname(String nickname) {
		prefs().edit().putString("nickname", nickname).commit();
	}

	public static void saveLoginTime(long time) {
		prefs().edit().putLong("loginTime", time).commit();
	}

	/**
	 * Needs ConnectionControllerService.init first; getInstance() is null before it.
	 */
	private static SharedPreferences prefs() {
		return ConnectionControllerService.getInstance().getSharedPreferences("ucs_account", Context.MODE_PRIVATE);
	}
}
