/*
 * Missed-call reminder model: DataBean gives the service status and a list of LeakBean entries,
 * each with an id, the calling number, the call time and a read flag. Every value, including both
 * status codes, is a string, so checks compare text such as "2" rather than numbers.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.List;

/**
 * 来电提醒: status 1 未开通, 2 已开通; leak为未接来电
 */
public class RingBean extends HttpResultBeanBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private List<LeakBean> leak;

        public String getStatus() {
            return status;
        }

        public List<LeakBean> getLeak() {
            return leak;
        }

        public static class LeakBean {
            private String id;
            private String callphone;
            /** 形如 "2017-05-02 10:05:00" */
            private String calltime;
            /** 0 已读, 1 未读 */
            private String status;

            public String getId() {
                return id;
            }

            public String getCallphone() {
                return callphone;
            }

            public String getCalltime() {
                return calltime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
