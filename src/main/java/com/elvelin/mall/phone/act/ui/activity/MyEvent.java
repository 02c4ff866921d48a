/*
 * Plain mutable holder that pairs an event type code with arbitrary payload data.
 */
package com.elvelin.mall.phone.act.ui.activity;

public class MyEvent {
    public Object data;

    public int eventType;
}
