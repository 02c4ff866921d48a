/*
 * The response shape for the address list and the record used to add or edit one. Gson fills the
 * fields by their exact snake_case names. NetWorkApi sends AddressData itself as the request body
 * for add and edit, so these names are also the request keys. AddressData implements Serializable,
 * so it can go into an Intent or Bundle extra.
 */
package com.elvelin.mall.phone.act.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收货地址列表
 */
public class AddressesResultBean {

    /**
     * Null when the response has no addresses key, as Gson leaves the field unset.
     */
    private List<AddressData> addresses;

    public List<AddressData> getAddresses() {
        return addresses;
    }

    /**
     * Renaming a field changes both the JSON key it reads and the key it sends. The three code
     * fields have setters but no getters here, so they are written and sent but not read back in
     * this class.
     */
    public static class AddressData implements Serializable {
        /**
         * The same id deleteAddress and getAddresses take as a string. editAddress relies on it to
         * pick the record.
         */
        private String id;
        private String realname;
        private String mobile_no;
        private String province_code;
        private String province_name;
        private String city_code;
        private String city_name;
        private String area_code;
        private String area_name;
        private String address;
        private String post_code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        /**
         * Codes go to the server alongside the names. The name setters below only set what the
         * address displays.
         */
        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPost_code() {
            return post_code;
        }

        public void setPost_code(String post_code) {
            this.post_code = post_code;
        }
    }
}
