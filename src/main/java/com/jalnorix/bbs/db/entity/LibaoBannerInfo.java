/*
 * Holds a banner's int Id, Title, Slider and the Sub and Type strings that together pick its
 * target.
 */
package com.jalnorix.bbs.db.entity;

/**
 * A banner; Sub and Type tell where it leads (a gift pack for Sub "ka", Type "Activity").
 */
public class LibaoBannerInfo {
    public int Id;
    public String Title;
    public String Slider;
    public String Sub;
    public String Type;
}
