/* Stand-in for the content servers (www.gamesite.example, www.apphost.example,
 * www.videosite.example): channel article lists with paging, the home index, the app config,
 * search over titles and pictures, all from the JSON files of <data folder>/content:
 *   articles.json  {"<channel id value>": [article, ...], ...}  newest first
 *   index.json     {"banners": [...], "ad": {...}}
 *   config.json    the app config
 *   favorites.json {"<device id>": [favourite, ...], ...}  favourites kept for a device
 *   img/<name>     pictures, served under /img/<name>
 * An article's own url answers the page the article screen reads: {html, baseUrl, title,
 * sharetext, shareimg}, made from the article's title, content and img.
 * The files are read on each request, so a run may change them while the app runs. */
package com.jalnorix.standin;

import static com.jalnorix.standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ContentSite implements StandInServer.Site {
    static final int PAGE_SIZE = 10;
    /** The channel whose length the lists report as the number of activities. */
    static final String ACTIVITY_CHANNEL = "\u6d3b\u52a8";
    private final File dir;

    public ContentSite(File dataDir) {
        dir = new File(dataDir, "content");
    }

    @Override
    public StandInServer.Reply handle(StandInServer.Request request) throws IOException {
        String path = request.path.endsWith("/") ? request.path : request.path + "/";
        if (path.startsWith("/img/")) {
            File image = new File(new File(dir, "img"), new File(request.path).getName());
            return image.isFile() ? new StandInServer.Reply(200, "image/png", Files.readAllBytes(image.toPath()))
                    : StandInServer.Reply.notFound();
        }
        switch (path) {
        case "/api/gg/cat/":
            return page(channel(request.param("id")), request);
        case "/api/gg/search/":
            return page(search(request.param("q")), request);
        case "/api/gg/index/":
            return file("index.json");
        case "/api/gg/config/":
            return file("config.json");
        case "/api/gg/fav/":
            return favorites(request.param("uid"));
        default:
            return article("http://" + request.host + request.path);
        }
    }

    /** The page of the article whose url is the one asked for. */
    private StandInServer.Reply article(String url) throws IOException {
        for (Map.Entry<String, JsonElement> channel : articles().entrySet())
            for (JsonElement article : channel.getValue().getAsJsonArray()) {
                JsonObject object = article.getAsJsonObject();
                if (!object.has("url") || !url.equals(object.get("url").getAsString()))
                    continue;
                String title = text(object, "title");
                JsonObject page = new JsonObject();
                page.addProperty("html", "<h1>" + title + "</h1><p>" + text(object, "content") + "</p>");
                page.addProperty("baseUrl", url);
                page.addProperty("title", title);
                page.addProperty("sharetext", title);
                page.addProperty("shareimg", text(object, "img"));
                return StandInServer.Reply.json(page.toString());
            }
        return StandInServer.Reply.notFound();
    }

    private StandInServer.Reply file(String name) throws IOException {
        File file = new File(dir, name);
        return file.isFile() ? StandInServer.Reply.json(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                : StandInServer.Reply.notFound();
    }

    private JsonObject articles() throws IOException {
        return StandInServer.readJson(new File(dir, "articles.json"));
    }

    private JsonArray channel(String id) throws IOException {
        JsonElement list = id == null ? null : articles().get(id);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** Articles of every channel whose title holds the keyword, each once. */
    private JsonArray search(String keyword) throws IOException {
        JsonArray found = new JsonArray();
        if (keyword == null || keyword.trim().isEmpty())
            return found;
        Set<String> seen = new HashSet<String>();
        for (Map.Entry<String, JsonElement> channel : articles().entrySet())
            for (JsonElement article : channel.getValue().getAsJsonArray()) {
                JsonObject object = article.getAsJsonObject();
                String title = object.has("title") ? object.get("title").getAsString() : "";
                if (title.contains(keyword.trim()) && seen.add(String.valueOf(object.get("id"))))
                    found.add(article);
            }
        return found;
    }

    /** The favourites kept for a device: {"list"}. */
    private StandInServer.Reply favorites(String uid) throws IOException {
        JsonElement list = uid == null ? null : StandInServer.readJson(new File(dir, "favorites.json")).get(uid);
        JsonObject reply = new JsonObject();
        reply.add("list", list == null ? new JsonArray() : list);
        return StandInServer.Reply.json(reply.toString());
    }

    /** One page of a list: {"page", "pages", "total", "activities", "list"}. */
    private StandInServer.Reply page(JsonArray all, StandInServer.Request request) throws IOException {
        int size = Math.max(1, request.intParam("size", PAGE_SIZE));
        int number = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++)
            list.add(all.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("page", number);
        reply.addProperty("pages", (all.size() + size - 1) / size);
        reply.addProperty("total", all.size());
        reply.addProperty("activities", channel(ACTIVITY_CHANNEL).size());
        reply.add("list", list);
        return StandInServer.Reply.json(reply.toString());
    }
}
