/*
 * Holds two product lists, optional offers and already ordered ones, each starting empty rather
 * than null; the setters can replace either list, including with null. Optional formats itself as
 * a price and flow label and can return that label only for a matching prod_offer_id.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.ArrayList;

public class DataPackageBean {

    private ArrayList<Optional> optional = new ArrayList<Optional>();
    private ArrayList<Ordered> ordered = new ArrayList<Ordered>();

    public ArrayList<Optional> getOptional() {
        return optional;
    }

    public void setOptional(ArrayList<Optional> optional) {
        this.optional = optional;
    }

    public ArrayList<Ordered> getOrdered() {
        return ordered;
    }

    public void setOrdered(ArrayList<Ordered> ordered) {
        this.ordered = ordered;
    }

    public static class Ordered {
        private String prodOfferId;
        private String prodOfferName;
        /**
         * Defaults to -1 until setType is called.
         */
        private int type = -1;
        public String getProdOfferId() {
            return prodOfferId;
        }
        public void setProdOfferId(String prodOfferId) {
            this.prodOfferId = prodOfferId;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
        public String getExpDate() {
            return ExpDate;
        }
        public void setExpDate(String expDate) {
            ExpDate = expDate;
        }
        public String getEffDate() {
            return EffDate;
        }
        public void setEffDate(String effDate) {
            EffDate = effDate;
        }
        /**
         * Declared after their accessors and capitalised, unlike the other fields; the setters
         * take lowercase parameters and assign these.
         */
        private String ExpDate;
        private String EffDate;
        public String getProdOfferName() {
            return prodOfferName;
        }
        public void setProdOfferName(String prodOfferName) {
            this.prodOfferName = prodOfferName;
        }
        
    }

    public static class Optional {
        
        /**
         * product_id : 100300576
         * flow : 619
         * prod_offer_id : 302426
         * pay_money : 2000
         * product_name : 10元200M月包+腾讯视频王卡
         */

        private String product_id;
        private String flow;
        /**
         * An int, unlike the other fields here, which are Strings; toString prints it as is, with
         * no scaling.
         */
        private int pay_money;
        private String prod_offer_id;
        private String product_name;
        public String getProduct_id() {
            return product_id;
        }
        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
        public String getProduct_name() {
            return product_name;
        }
        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
        public String getFlow() {
            return flow;
        }
        public void setFlow(String flow) {
            this.flow = flow;
        }
        public int getPay_money() {
            return pay_money;
        }
        public void setPay_money(int pay_money) {
            this.pay_money = pay_money;
        }
        public String getProd_offer_id() {
            return prod_offer_id;
        }
        public void setProd_offer_id(String prod_offer_id) {
            this.prod_offer_id = prod_offer_id;
        }
        
        /**
         * Returns the toString label when the argument equals this object's prod_offer_id,
         * otherwise null. A null argument gives null before any comparison. A null stored
         * prod_offer_id with a non-null argument throws NullPointerException.
         */
        public String getStringById(String prod_offer_id) {
            if(prod_offer_id != null) {
                if(this.prod_offer_id.equals(prod_offer_id)) {
                    return toString();
                }else {
                    return null;
                }
            }
            return null;
        }
        
        @Override
        public String toString() {
            // With the sample values above, pay_money 2000 and flow 619, this yields 【2000元 - 619M
            // 】.
            return "【"+pay_money+"元 - "+flow+"M 】";
        }
      
    }
    
}
