/*
 * Wraps a static Info holding the old and new password strings, passed in as one object through
 * the only constructor.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class PasswordInfoDTO {

    Info pwd_info;

    public PasswordInfoDTO(Info pwd_info) {
        this.pwd_info = pwd_info;
    }

    public Info getPwd_info() {
        return pwd_info;
    }

    public void setPwd_info(Info pwd_info) {
        this.pwd_info = pwd_info;
    }

    /**
     * Static, so it can be created with new PasswordInfoDTO.Info(old, new) before the wrapper
     * exists.
     */
    public static class Info {
        /**
         * 旧密碼
         */
        String pwd_oldPwd;
        /**
         * 新密码
         */
        String pwd_newPwd;

        /**
         * Old value comes first and new second; both are strings, so reversed arguments compile
         * and swap their meaning.
         */
        public Info(String pwd_oldPwd, String pwd_newPwd) {
            this.pwd_oldPwd = pwd_oldPwd;
            this.pwd_newPwd = pwd_newPwd;
        }

        public String getPwd_oldPwd() {
            return pwd_oldPwd;
        }

        public void setPwd_oldPwd(String pwd_oldPwd) {
            this.pwd_oldPwd = pwd_oldPwd;
        }

        public String getPwd_newPwd() {
            return pwd_newPwd;
        }

        public void setPwd_newPwd(String pwd_newPwd) {
            this.pwd_newPwd = pwd_newPwd;
        }
    }
}
