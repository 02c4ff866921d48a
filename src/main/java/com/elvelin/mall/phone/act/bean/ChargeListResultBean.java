/*
 * Response for the charge amount list. Each ChargeItem is sorted by value through compareTo.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.ArrayList;

/**
 * 充值金额列表(selling_area/get_payment_info), 与ChargeItemNew同一接口
 */
public class ChargeListResultBean {

    /**
     * Null when the response lacks the data key.
     */
    private ArrayList<ChargeItem> data;

    public ArrayList<ChargeItem> getData() {
        return data;
    }

    /**
     * value为充值金额(分), money为应付金额的显示文字; 按value从小到大排列
     */
    public static class ChargeItem implements Comparable<ChargeItem> {
        private String code;
        private String name;
        private int value;
        private String money;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public String getMoney() {
            return money;
        }

        @Override
        public int compareTo(ChargeItem another) {
            // Compares with < and == instead of subtracting, so large values cannot overflow.
            // Equal values return 0, and since Collections.sort is stable, ties keep their server
            // order. For example, 5000, 1000, 1000 sorts to 1000, 1000, 5000.
            return value < another.value ? -1 : (value == another.value ? 0 : 1);
        }
    }
}
