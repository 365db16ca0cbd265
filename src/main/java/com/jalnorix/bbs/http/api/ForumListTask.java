/*
 * Fetches one page of a forum's topic list with a GET built from the owning api's params, and
 * returns the parsed ForumInfoListResponse, or null when nothing comes back.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.callback.Task;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.lib.util.HttpRequester;
import com.jalnorix.lib.util.JsonUtil;
import com.jalnorix.lib.util.ToastUtil;

class ForumListTask implements Task {
    final ForumListApi api;

    ForumListTask(ForumListApi api) {
        this.api = api;
    }

    @Override
    public Object execute() {
        // Six values fill the template in order; with the defaults and forum "5" the path is
        // "/TopicList/5?type=0&filter=&order=create&page=0&pl=20", and dk and ak follow after "&".
        String url = api.buildUrl(api.topicListPathFormat, api.params.forumId, api.params.type, api.params.filter, api.params.order, api.params.page, api.params.pageLength);
        HttpRequester client = new HttpRequester();
        byte[] json = client.get(url);

        if (json == null) return null;
        else {
            ForumInfoListResponse response = (ForumInfoListResponse) JsonUtil.parse(json, ForumInfoListResponse.class);
            ToastUtil.log(api.networkTag, "帖子板块列表---请求结果：" + new String(json));
            // only the first page is cached
            if (api.params.page == 0) {
                JsonUtil.saveCache(api.context, api.forumListCacheKey + api.params.forumId, new String(json));
            }
            return response;
        }
    }
}
