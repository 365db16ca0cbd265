/* Stand-in for the community web server (tq.apphost.example) that the app's community page shows:
 * a game's topic list and each topic as plain HTML pages, from <data folder>/community/<game>.json
 *   {"title": "...", "topics": [{"title": "...", "author": "...", "content": "..."}, ...]}
 * (a game without a file has no topics yet). Topics posted to the list (form fields title, author,
 * content) are kept in memory on top of the file's. The pages give the app's links: back() to
 * tq://close, login to tq://login/<page>. */
package com.jalnorix.standin;

import static com.jalnorix.standin.StandInServer.blank;
import static com.jalnorix.standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunitySite implements StandInServer.Site {
    private final File dir;
    private final Map<String, List<JsonObject>> posted = new HashMap<String, List<JsonObject>>();

    public CommunitySite(File dataDir) {
        dir = new File(dataDir, "community");
    }

    @Override
    public synchronized StandInServer.Reply handle(StandInServer.Request request) throws IOException {
        String[] parts = request.path.split("/");
        // /g/<game>/List or /g/<game>/Topic/<index>
        if (parts.length < 4 || !"g".equals(parts[1]))
            return StandInServer.Reply.notFound();
        File file = new File(dir, new File(parts[2]).getName() + ".json");
        JsonObject game = StandInServer.readJson(file);
        if (!game.has("title"))
            game.addProperty("title", parts[2]);
        List<JsonObject> topics = new ArrayList<JsonObject>();
        JsonArray listed = game.has("topics") ? game.getAsJsonArray("topics") : new JsonArray();
        for (JsonElement topic : listed)
            topics.add(topic.getAsJsonObject());
        List<JsonObject> mine = posted.computeIfAbsent(parts[2], key -> new ArrayList<JsonObject>());
        if ("List".equals(parts[3]) && "POST".equals(request.method) && !blank(request.param("title"))) {
            JsonObject topic = new JsonObject();
            for (String field : new String[] { "title", "author", "content" })
                topic.addProperty(field, request.param(field) == null ? "" : request.param(field));
            mine.add(topic);
        }
        topics.addAll(mine);
        String base = "http://" + request.host + "/g/" + parts[2] + "/";
        if ("List".equals(parts[3]))
            return StandInServer.Reply.html(list(text(game, "title"), topics, base));
        if ("Topic".equals(parts[3]) && parts.length == 5) {
            int index = parse(parts[4]);
            if (index >= 0 && index < topics.size())
                return StandInServer.Reply.html(topic(topics.get(index), base));
        }
        return StandInServer.Reply.notFound();
    }

    private String list(String title, List<JsonObject> topics, String base) throws IOException {
        StringBuilder html = page(title, "location.href='tq://close'");
        html.append("<p><a href='tq://login/").append(URLEncoder.encode(base + "List", "utf-8")).append("'>登录</a></p><ul>");
        for (int i = 0; i < topics.size(); i++)
            html.append("<li><a href='").append(base).append("Topic/").append(i).append("'>")
                    .append(escape(text(topics.get(i), "title"))).append("</a> ")
                    .append(escape(text(topics.get(i), "author"))).append("</li>");
        html.append("</ul><form method='post' action='").append(base).append("List'>")
                .append("<input name='title'><input name='author'><textarea name='content'></textarea>")
                .append("<button>发表</button></form></body></html>");
        return html.toString();
    }

    private String topic(JsonObject topic, String base) {
        StringBuilder html = page(text(topic, "title"), "location.href='" + base + "List'");
        html.append("<p>").append(escape(text(topic, "author"))).append("</p><div>")
                .append(escape(text(topic, "content"))).append("</div></body></html>");
        return html.toString();
    }

    private static StringBuilder page(String title, String back) {
        return new StringBuilder("<html><head><meta charset='utf-8'><title>").append(escape(title))
                .append("</title><script>function back(){").append(back).append("}</script></head><body><h2>")
                .append(escape(title)).append("</h2>");
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
