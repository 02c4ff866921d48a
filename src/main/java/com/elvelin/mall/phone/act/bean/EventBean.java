/*
 * An event type carried through EventBus. Subscribers tell events apart only by getEventType.
 */
package com.elvelin.mall.phone.act.bean;

/**
 * EventBus事件: 100 登录成功, 101 退出登录, 1001 切到营业厅
 */
public class EventBean {

    private int eventType;

    public EventBean(int eventType) {
        this.eventType = eventType;
    }

    /** 第一个参数只是来源标记, 订阅者只看事件类型 */
    public EventBean(int from, int eventType) {
        // from is dropped, so two events with the same type but different sources look identical.
        this(eventType);
    }

    public int getEventType() {
        return eventType;
    }
}
