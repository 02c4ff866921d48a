/*
 * Reads every phone row from the contacts provider into a map from number to a ContactInfo holding
 * the display name.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 读取手机通讯录
 */
public class ContactsUtils {

    public static class ContactInfo {
        public String name;
    }

    /** 以号码(原样)为键的联系人表 */
    public static Map<String, ContactInfo> getPhoneContacts(Context context) {
        Map<String, ContactInfo> map = new HashMap<String, ContactInfo>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor from the query yields an empty map rather than an error.
        if (cursor == null) {
            return map;
        }
        while (cursor.moveToNext()) {
            ContactInfo info = new ContactInfo();
            info.name = cursor.getString(0);
            // Keyed by the number text as stored, so a contact with two numbers gets two entries,
            // and a number shared by two contacts keeps only the last name read.
            map.put(cursor.getString(1), info);
        }
        cursor.close();
        return map;
    }
}
