/*
 * Holds picName and texts integers and a topic string in public fields; both setters write them
 * directly, and only texts has a getter.
 */
package com.brinovel.chuangying.model;

public class FAQDeviceBean {
    public int picName;
    public String topic;
    public int texts;

    public void setPicName(int picName) {
        this.picName = picName;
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
