/*
 * Holds a private state string and a private info string, each written through its own setter.
 */
package com.brinovel.chuangying.model;

public class EventBean {
    private String state;
    private String info;

    public void setState(String state) {
        this.state = state;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
