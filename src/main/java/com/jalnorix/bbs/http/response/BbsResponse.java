/*
 * Carries the forum zone list and the topic slider banners as two public lists with no defaults,
 * so both start null.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.BBSZone;
import com.jalnorix.bbs.db.entity.LibaoBannerInfo;
import com.jalnorix.bbs.http.BaseResponse;

import java.util.List;

/**
 * 论坛板块
 */
public class BbsResponse extends BaseResponse {
    public List<BBSZone> Zones;
    public List<LibaoBannerInfo> TopicSliders;
}
