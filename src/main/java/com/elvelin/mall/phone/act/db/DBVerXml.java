/*
 * Keeps a single integer under "ver" in the private SharedPreferences file "dbverxml". getVer
 * returns 0 until saveVer has committed a value.
 */
package com.elvelin.mall.phone.act.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.elvelin.mall.phone.act.golbal.ASDApplication;

public class DBVerXml {
	private static final String VER_XML = "dbverxml";
	private SharedPreferences prefer = null;

	public DBVerXml() {
		super();
		prefer = ASDApplication.getInstance().getSharedPreferences(VER_XML,
				Context.MODE_PRIVATE);
	}

	public final int getVer() {
		return prefer.getInt("ver",0);
	}
	
	public void saveVer(int ver){
		Editor editor = prefer.edit();
		editor.putInt("ver", ver);
		// Synchronous commit, so a later getVer, even from a new instance, sees the value once
		// this returns.
		editor.commit();
	}
}
