/*
 * Wraps a list of message records; each MessageResult holds seven String fields with accessors,
 * and both levels override toString for readable dumps.
 */
package com.elvelin.mall.phone.act.bean;

import java.util.ArrayList;

public class MessageResultBean{

    /**
     * Package-private with no initialiser, so getResult is null until set and toString then prints
     * result=null.
     */
    ArrayList<MessageResult> result;

    public ArrayList<MessageResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<MessageResult> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // ArrayList's toString lists each element's own toString. For example, one item with
        // push_id 7 and its other fields unset prints Data [result=[MessageResult [push_id=7,
        // msgTitle=null, ..., is_reader=null]]].
        return "Data [result=" + result + "]";
    }

    public static class MessageResult {
        private String push_id;
        private String msgTitle;
        private String msgContent;
        private String push_time;
        private String process_method;
        private String remark;
        /**
         * Kept as a String, not a boolean; nothing here interprets its value.
         */
        private String is_reader;

        public String getPush_id() {
            return push_id;
        }

        public void setPush_id(String push_id) {
            this.push_id = push_id;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getPush_time() {
            return push_time;
        }

        public void setPush_time(String push_time) {
            this.push_time = push_time;
        }

        public String getProcess_method() {
            return process_method;
        }

        public void setProcess_method(String process_method) {
            this.process_method = process_method;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIs_reader() {
            return is_reader;
        }

        public void setIs_reader(String is_reader) {
            this.is_reader = is_reader;
        }

        @Override
        public String toString() {
            // Includes every field in declaration order, msgContent and remark among them, so long
            // contents make long output.
            return "MessageResult [push_id=" + push_id + ", msgTitle="
                    + msgTitle + ", msgContent=" + msgContent + ", push_time="
                    + push_time + ", process_method=" + process_method
                    + ", remark=" + remark + ", is_reader=" + is_reader + "]";
        }

    }
}
