/*
 * Holds a topic string and a texts integer in private fields; each field is read through its
 * getter and written through its setter.
 */
package com.brinovel.chuangying.model;

public class MyFAQTitleBean {
    private String topic;
    private int texts;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getTexts() {
        return texts;
    }

    public void setTexts(int texts) {
        this.texts = texts;
    }
}
