/*
 * A bag of package-private fields with no constructor of its own; all start at Java defaults, null
 * or 0.
 */
package com.jalnorix.bbs.http.api;

/**
 * What ForumListApi asks for: the forum, the post type (0 for all), filter, order, page (from 0)
 * and page length.
 */
class ForumListParams {
    String forumId;
    int type;
    String filter;
    String order;
    int page;
    int pageLength;
}
