package com.elvelin.mall.phone.act.utils;

import java.text.DecimalFormat;

public class FormatUtils {


	public static String getCentsToFloatStr(float d) {
		float ds = d / 100;
		return getFloatToStr(ds);
	}

	public static String getFloatToStr(float ds) {
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		String s = df.format(ds);// 返回的是String类型
		return s;
	}

}
