/*
 * Takes a query type and query date and stores them in a QueryInfo that the constructor creates,
 * so qry_info is set from the start.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class QueryDTO {

    QueryInfo qry_info;

    public QueryDTO(String qry_type, String qry_date) {
        qry_info = new QueryInfo(qry_type, qry_date);
    }

    public QueryInfo getQry_info() {
        return qry_info;
    }

    public void setQry_info(QueryInfo qry_info) {
        this.qry_info = qry_info;
    }

    /**
     * Not static, so each QueryInfo holds a link to its QueryDTO; a replacement for setQry_info
     * must be built as dto.new QueryInfo(type, date).
     */
    public class QueryInfo {
        /**
         * 查询方式
         */
        String qry_type;
        /**
         * 查询日期
         */
        String qry_date;

        public QueryInfo(String qry_type, String qry_date) {
            this.qry_type = qry_type;
            this.qry_date = qry_date;
        }

        public String getQry_type() {
            return qry_type;
        }

        public void setQry_type(String qry_type) {
            this.qry_type = qry_type;
        }

        public String getQry_date() {
            return qry_date;
        }

        public void setQry_date(String qry_date) {
            this.qry_date = qry_date;
        }
    }
}
