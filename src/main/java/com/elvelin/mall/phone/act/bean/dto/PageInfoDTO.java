/*
 * Wraps paging values, page size, current page and a request date, in a nested PageInfo that the
 * constructor builds from its three arguments.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class PageInfoDTO {

    PageInfo page_info;


    /**
     * For example new PageInfoDTO(20, 1, d) yields page_info with page_size 20, current_page 1 and
     * reqDate d; zero or negative sizes are stored unchanged.
     */
    public PageInfoDTO(int page_size, int current_page, String reqDate) {
        page_info = new PageInfo(page_size, current_page, reqDate);
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    /**
     * Static, so a PageInfo can be built separately and swapped in through setPage_info.
     */
    public static class PageInfo {
        private int page_size;
        private int current_page;
        private String reqDate;

        public PageInfo(int page_size, int current_page, String reqDate) {
            this.page_size = page_size;
            this.current_page = current_page;
            this.reqDate = reqDate;
        }

        public String getReqDate() {
            return reqDate;
        }

        public void setReqDate(String reqDate) {
            this.reqDate = reqDate;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }
    }
}
