/*
 * Builds a lookup from a string code to an Activity class by reading a runtime annotation placed
 * on fields of GongNengLieBiao. The annotation carries the code, three text parameters with
 * defaults and the target class, and GongNengFanSheClass maps each annotated field's code to its
 * class.
 */
package com.elvelin.mall.phone.act.utils;

import android.app.Activity;

import com.elvelin.mall.phone.act.base.GongNengLieBiao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongNengZhuJie {

	// 反射功能编号的注解
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface GongNengAction{

		// 功能编号属性
		String mBianHao();
		/**
		 * These defaults apply only when a field's annotation leaves them out, and
		 * GongNengFanSheClass does not read them.
		 */
		String mCanShu1() default "Title";
		String mCanShu2() default "content";
		String mCanShu3() default "laiyuan";
		
		// 功能类
		Class<? extends Activity> mClass();
	}
	
	// 使用反射获取功能编号
	@SuppressWarnings("unused")
	public static Map<String, Class<? extends Activity>> GongNengFanSheClass(){
		
		Map<String, Class<? extends Activity>>map = new HashMap<String, Class<? extends Activity>>();
		
		// 获取功能的反射属性
		// Only fields declared directly in GongNengLieBiao are scanned, including non-public ones;
		// inherited fields are not seen.
		for (Field field: GongNengLieBiao.class.getDeclaredFields()){
			
			GongNengAction mGongNengAction = field.getAnnotation(GongNengAction.class);
			if (mGongNengAction != null){
				// If two fields share a code, the later put replaces the earlier, and
				// getDeclaredFields does not fix the field order, so which class wins is not
				// fixed.
				map.put(mGongNengAction.mBianHao(), mGongNengAction.mClass());
			}
			
		}
		
		return map;
	}
	
	@SuppressWarnings("unused")
	public static List<Map<String, String>> GongNengFanSheCanShu(){
		return null;
	}
}
