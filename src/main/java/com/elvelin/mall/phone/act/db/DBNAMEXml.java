/*
 * Stores account and login values in a private SharedPreferences file named "dbnamexml", fetched
 * once from the application singleton when an instance is built. Each setter opens its own editor,
 * writes or removes keys and commits synchronously. Each getter reads one string key and returns
 * "" when the key is absent, so an empty result cannot be told apart from a stored empty string.
 */
package com.elvelin.mall.phone.act.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.elvelin.mall.phone.act.golbal.ASDApplication;

public class DBNAMEXml {
	private static final String DBNAME_XML = "dbnamexml";
	private SharedPreferences prefer = null;

	/**
	 * ASDApplication.getInstance() must already return the running application when this is built;
	 * otherwise the getSharedPreferences call fails before prefer is set.
	 */
	public DBNAMEXml() {
		super();
		prefer = ASDApplication.getInstance().getSharedPreferences(DBNAME_XML,
				Context.MODE_PRIVATE);
	}

	public final String getMyAsdCredential() {
		return prefer.getString("asdCredential", "");
	}

	public void setMyAsdCredential(String myAsdCredential) {
		Editor editor = prefer.edit();
		editor.putString("asdCredential", myAsdCredential);
		// commit() writes to disk on the calling thread and returns a boolean that is discarded
		// here, so a failed write is not reported; every setter in this class works the same way.
		editor.commit();
	}

	public final String getMobileCredential() {
		return prefer.getString("mobileCredential", "");
	}
	public void setMobileCredential(String mobileCredential) {
		Editor editor = prefer.edit();
		editor.putString("mobileCredential", mobileCredential);
		editor.commit();
	}

	/** 保存用户名; 密码不写入文件, 以前存下的也删掉 */
	public void setNamePwd(String name, String pwd) {
		Editor editor = prefer.edit();
		editor.putString("name", name);
		// Removing "pwd" in the same editor as the name put means one commit saves the name and
		// clears the old password together.
		editor.remove("pwd");
		editor.commit();
	}

	public void setProd_offer_id(String prod_offer_id) {
		Editor editor = prefer.edit();
		editor.putString("prod_offer_id", prod_offer_id);
		editor.commit();
	}

	public final String getProd_offer_id() {
		return prefer.getString("prod_offer_id", "");
	}

	public final String getName() {
		return prefer.getString("name", "");

	}

	/**
	 * After setNamePwd has run, the "pwd" key is gone, so this returns "" unless some other writer
	 * puts "pwd" back.
	 */
	public final String getPWD() {
		return prefer.getString("pwd", "");
	}

	public void setDisplay_name(String display_name) {
		Editor editor = prefer.edit();
		editor.putString("display_name", display_name);
		editor.commit();
	}
	public String getDisplay_name() {
		return prefer.getString("display_name", "");
	}

	public void setAccountId(String accountId) {
		Editor editor = prefer.edit();
		editor.putString("accountId", accountId);
		editor.commit();
	}

	public String getAccountId() {
		return prefer.getString("accountId", "");
	}
	/**
	 * "userName" is a separate key from the "name" written by setNamePwd, so setting one does not
	 * change what the other getter returns.
	 */
	public void setUserName(String userName) {
		Editor editor = prefer.edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public String getUserName() {
		return prefer.getString("userName", "");
	}
}
