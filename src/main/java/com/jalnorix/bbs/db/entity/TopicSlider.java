package com.jalnorix.bbs.db.entity;

/**
 * A banner on the forum home that leads to a topic.
 */
public class TopicSlider {
    public String Id;
    public String Title;
    public String Slider;
}
