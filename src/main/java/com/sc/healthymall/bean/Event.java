package com.sc.healthymall.bean;

/**
 * An EventBus message told apart by its code (105 accounts, 106 addresses, 107 profile, 108 cart,
 * 110 logout, 111 verified, 112 money figures).
 */
public class Event<T> {
    private final int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
