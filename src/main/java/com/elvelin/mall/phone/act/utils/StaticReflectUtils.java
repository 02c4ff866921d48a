/*
 * Collects the values of static final String fields of a class that carry FilterAction with
 * isSupport true, for use as a list of supported action names.
 */
package com.elvelin.mall.phone.act.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Stack;

public class StaticReflectUtils {
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface FilterAction {
		boolean isSupport() default true ;
	}
	
	/**
	 * 反射获取所有支持的Action列表
	 * @return
	 */
	public static List<String> getActionList(Class<?> clazz){
		// Entries keep the order getDeclaredFields returns.
		List<String> ls = new Stack<String>();
		// 获取Class对象声明的所有字段，下面只取静态常量字符串
		for (Field field : clazz.getDeclaredFields()) {
			
			int nMod = field.getModifiers(); 
			// The check compares the declared type with String exactly, so other types are never
			// collected.
			if (Modifier.isFinal(nMod) && Modifier.isStatic(nMod) && field.getGenericType() == String.class) { 
				FilterAction jf = field.getAnnotation(FilterAction.class);
				 // Fields without the annotation are skipped, and so are those marked false.
				 if (jf == null || !jf.isSupport()) {
					 continue; 
				 }
				 try {
					// A static field is read with a null receiver. An inaccessible field or a null
					// value throws here, and that field is then left out without notice.
					ls.add(field.get(null).toString());
				} catch (Exception e) {
				} 
			}
		}
		
		return ls;
	}
}
