/*
 * One history row of time, channel and amount strings, set by the constructor and exposed as
 * public fields.
 */
package com.elvelin.mall.phone.act.bean;

public class HistoryItem {
    public String time;
    public String channel;
    public String amount;

    public HistoryItem(String time,String channel,String amount) {
        this.time = time;
        this.channel = channel;
        this.amount = amount;
    }
}
