/*
 * Each method turns its doubles into BigDecimal through Double.toString, does the operation, and
 * converts the result back, so inputs are taken at their shortest decimal form.
 */
package com.elvelin.mall.phone.act.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算(BigDecimal)
 */
public class Arith {

    public static double add(double v1, double v2) {
        // add(0.1, 0.2) gives 0.3, where plain double addition gives 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** 四舍五入到scale位小数 */
    public static double round(double v, int scale) {
        // Rounds half up on the decimal form: round(2.675, 2) gives 2.68.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
