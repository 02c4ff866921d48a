/*
 * Takes a stop type and a state string and places them in a RequestInfo created by the
 * constructor, so req_info is set from the start.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class StopOpenDTO {

    RequestInfo req_info;

    public StopOpenDTO(String pwd_stopType, String pwd_state) {
        req_info = new RequestInfo(pwd_stopType, pwd_state);
    }

    public RequestInfo getReq_info() {
        return req_info;
    }

    public void setReq_info(RequestInfo req_info) {
        this.req_info = req_info;
    }

    /**
     * Inner and not static, so any other RequestInfo passed to setReq_info must be created through
     * an existing StopOpenDTO, as dto.new RequestInfo(type, state).
     */
    public class RequestInfo {
        String pwd_stopType;
        String pwd_state;

        public RequestInfo(String pwd_stopType, String pwd_state) {
            this.pwd_stopType = pwd_stopType;
            this.pwd_state = pwd_state;
        }

        public String getPwd_stopType() {
            return pwd_stopType;
        }

        public void setPwd_stopType(String pwd_stopType) {
            this.pwd_stopType = pwd_stopType;
        }

        public String getPwd_state() {
            return pwd_state;
        }

        public void setPwd_state(String pwd_state) {
            this.pwd_state = pwd_state;
        }
    }
}
