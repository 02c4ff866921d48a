/*
 * Wraps one Meal_info that carries eight strings: expDate, meal_call, meal_code, meal_cost,
 * meal_data, meal_sms, offerId and prodId. The outer meal_info field is null until setMeal_info is
 * called, and Meal_info has only the implicit constructor, so its fields are filled one by one
 * through setters.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class ModifyRequestDTO {

    private Meal_info meal_info;

    public Meal_info getMeal_info() {
        return meal_info;
    }

    public void setMeal_info(Meal_info meal_info) {
        this.meal_info = meal_info;
    }

    /**
     * Inner and not static, so a Meal_info exists only through an enclosing ModifyRequestDTO,
     * created as dto.new Meal_info().
     */
    public class Meal_info {

        /**
         * Fields are package-private and start null.
         */
        String expDate;
        String meal_call;
        String meal_code;
        /**
         * Cost and the other amounts are strings, so nothing here checks that they are numeric.
         */
        String meal_cost;
        String meal_data;
        String meal_sms;
        String offerId;
        String prodId;

        public String getExpDate() {
            return expDate;
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        public String getMeal_call() {
            return meal_call;
        }

        public void setMeal_call(String meal_call) {
            this.meal_call = meal_call;
        }

        public String getMeal_code() {
            return meal_code;
        }

        public void setMeal_code(String meal_code) {
            this.meal_code = meal_code;
        }

        public String getMeal_cost() {
            return meal_cost;
        }

        public void setMeal_cost(String meal_cost) {
            this.meal_cost = meal_cost;
        }

        public String getMeal_data() {
            return meal_data;
        }

        public void setMeal_data(String meal_data) {
            this.meal_data = meal_data;
        }

        public String getMeal_sms() {
            return meal_sms;
        }

        public void setMeal_sms(String meal_sms) {
            this.meal_sms = meal_sms;
        }

        public String getOfferId() {
            return offerId;
        }

        public void setOfferId(String offerId) {
            this.offerId = offerId;
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }
    }
}
