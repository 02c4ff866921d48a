/*
 * Formats a double to two decimals, adding thousands grouping only above magnitude one.
 */
package com.elvelin.mall.phone.act.utils;

import java.text.DecimalFormat;

public class NumberUtils {

	public static String formatNum(double f) {
		DecimalFormat df1 = new DecimalFormat("0.00");
		DecimalFormat df2 = new DecimalFormat("#,###.00");
		// The grouped pattern prints 0.5 as ".50", so values from -1 to 1 use "0.00" and give
		// "0.50".
		if ((f > 1.0) || (f < -1.0)) {
			return df2.format(f);
		} else {
			return df1.format(f);
		}
	}
}
