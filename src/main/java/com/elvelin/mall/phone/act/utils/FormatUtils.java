/*
 * Formats a float to two decimals, and a cents value goes through division by 100 first, so 1234
 * becomes "12.34".
 */
package com.elvelin.mall.phone.act.utils;

import java.text.DecimalFormat;

public class FormatUtils {


	public static String getCentsToFloatStr(float d) {
		return getFloatToStr(d / 100);
	}

	public static String getFloatToStr(float ds) {
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		return df.format(ds);// 返回的是String类型
	}

}
