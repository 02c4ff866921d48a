package com.elvelin.mall.phone.act.utils;

/**
 * 参数检测工具类
 */
public class ParamsCheckUtils {
	/**
	 * 判断字符串是否为null，或去除首尾空白后为空
	 * 
	 * @param sz
	 * @return boolean true若判断成功，false判断失败
	 */
	public static boolean isNull(final String sz) {
		// Whitespace-only strings such as "  " count as null too.
		return null == sz || sz.trim().length() <= 0;
	}

	/**
	 * 判断字节数组是否为null或者长度为0
	 * 
	 * @param b
	 * @return boolean true若判断成功，false判断失败
	 */
	public static boolean isNull(final byte[] b) {
		return null == b || b.length <= 0;
	}

	/**
	 * 判断参数对象是否为空
	 * 
	 * @param sz
	 * @return
	 */
	public static boolean isNull(final Object sz) {
		// Overload resolution picks this only for non-String, non-byte[] static types, so no
		// emptiness check is applied here.
		return null == sz;
	}

	/**
	 * 判断两个字符是否相等
	 * 
	 * @param sz1
	 * @param sz2
	 * @param bEqualsNull
	 *            若两个字符为null，是否为相等。 true为相等
	 * @return
	 */
	public static boolean isEquals(final String sz1, final String sz2,
			final boolean bEqualsNull) {
		// When bEqualsNull is false, two nulls fall through and are reported unequal.
		if (bEqualsNull && null == sz1 && null == sz2) {
			return true;
		}
		if (null == sz1 || null == sz2) {
			return false;
		}
		return sz1.equals(sz2);
	}
}
