/*
 * Monthly bill model: a double total and a list of named charge items, each with a double money
 * amount.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 月账单(selling_area/details): items的name为base/meal/call/darta/sms
 */
public class MyBillResultBean {

    /**
     * A primitive double, so it is 0.0 rather than null if never set.
     */
    private double total;
    private List<MyBillResult> items;

    public double getTotal() {
        return total;
    }

    public List<MyBillResult> getItems() {
        return items;
    }

    public static class MyBillResult {
        private String name;
        private double money;

        public String getName() {
            return name;
        }

        public double getMoney() {
            return money;
        }
    }
}
