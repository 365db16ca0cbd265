/*
 * Plain holder whose capitalised public fields are read directly, as ShareHelper.share reads
 * Title, Text and Url.
 */
package com.jalnorix.lib.share.entity;

/**
 * What a page or a gift pack offers to share: title, text, icon, image and link.
 */
public class ShareInfoEntity {
    public String Title;
    public String Text;
    public String Icon;
    public String Image;
    public String Url;
}
