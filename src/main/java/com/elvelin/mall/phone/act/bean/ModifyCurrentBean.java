/*
 * Current plan model: the top-level offer id, name, product id and expiry date, a list of
 * name/data Item pairs for this month's and next month's allowances, and offers2change, the plans
 * the user may switch to. Each Offer carries the meal_* values of one plan (code, name, cost,
 * discount, call, data, sms), all as strings.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前套餐(selling_area/qryOffer): items的name为data/call/sms及下月的exp_data/exp_call/exp_sms
 */
public class ModifyCurrentBean {

    private String offerId;
    private String offerName;
    private String prodId;
    private String expDate;
    private List<Item> items;
    /**
     * Declared as the concrete ArrayList type, so getOffers2change returns an ArrayList rather
     * than a List.
     */
    private ArrayList<Offer> offers2change;

    public String getOfferId() {
        return offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getProdId() {
        return prodId;
    }

    public String getExpDate() {
        return expDate;
    }

    public List<Item> getItems() {
        return items;
    }

    public ArrayList<Offer> getOffers2change() {
        return offers2change;
    }

    /**
     * One allowance entry: name selects which quantity it is, and data holds its value as text.
     */
    public static class Item {
        private String name;
        private String data;

        public String getName() {
            return name;
        }

        public String getData() {
            return data;
        }
    }

    /** 可变更的套餐 */
    public static class Offer {
        private String meal_code;
        private String meal_name;
        private String meal_cost;
        private String meal_discount;
        private String meal_call;
        private String meal_data;
        private String meal_sms;

        public String getMeal_code() {
            return meal_code;
        }

        public String getMeal_name() {
            return meal_name;
        }

        public String getMeal_cost() {
            return meal_cost;
        }

        public String getMeal_discount() {
            return meal_discount;
        }

        public String getMeal_call() {
            return meal_call;
        }

        public String getMeal_data() {
            return meal_data;
        }

        public String getMeal_sms() {
            return meal_sms;
        }
    }
}
