/*
 * Wraps one HeaderEntity that groups client type, credential, screen size and version values; the
 * wrapper's header stays null until setHeader is called.
 */
package com.elvelin.mall.phone.act.bean.dto;

/**
 * 封装header头
 */

public class BaseHeaderDTO {

    private HeaderEntity header;

    public void setHeader(HeaderEntity header) {
        this.header = header;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    /**
     * Static, so a HeaderEntity can be built on its own and then handed to setHeader.
     */
    public static class HeaderEntity {

        private String client_type;
        private String credential;
        /**
         * Screen height and width are ints defaulting to 0 and the string fields default to null,
         * so an entity that is only partly filled still carries those defaults.
         */
        private int screen_height;
        private int screen_width;
        private String version;

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }

        public void setScreen_width(int screen_width) {
            this.screen_width = screen_width;
        }

        public void setCredential(String credential) {
            this.credential = credential;
        }

        public void setScreen_height(int screen_height) {
            this.screen_height = screen_height;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getClient_type() {
            return client_type;
        }

        public int getScreen_width() {
            return screen_width;
        }

        public String getCredential() {
            return credential;
        }

        public int getScreen_height() {
            return screen_height;
        }

        public String getVersion() {
            return version;
        }

    }
}
