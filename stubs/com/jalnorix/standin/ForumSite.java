/*
 * Stand-in for the forum's servers (forum API, system messages, private messages, gift packs,
 * the check-in page): not the real services. It starts from <dataDir>/forum.json (users, forums,
 * zones, banners, topics, gift packs with their codes, hot words, system messages; every part
 * optional) and keeps all it is sent in memory. Codes sent to a mobile are appended to
 * <dataDir>/forum-sms.txt, one "mobile code" a line, in place of a text message.
 */
package com.jalnorix.standin;

import static com.jalnorix.standin.StandInServer.blank;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForumSite implements StandInServer.Site {

    // ---- the data given at start (forum.json); field names are its keys ----

    static class Data {
        List<User> users = new ArrayList<>();
        List<Forum> forums = new ArrayList<>();
        List<Zone> zones = new ArrayList<>();
        List<Map<String, Object>> sliders = new ArrayList<>();
        List<TopicIn> topics = new ArrayList<>();
        List<Pack> packs = new ArrayList<>();
        List<String> hotWords = new ArrayList<>();
        List<SystemIn> systemMessages = new ArrayList<>();
    }

    static class User {
        int Id;
        String Nickname, Password, Avatar, Phone, Email, Channel, ChannelId;
        int Gender, Point;
        transient String checkinDay;
        transient Set<String> resided = new HashSet<>();
        transient Map<String, String> forumCheckins = new HashMap<>();
        transient Map<String, Integer> clockCounts = new HashMap<>();
    }

    static class Forum {
        String Id, Name, Image, Icon, HeaderImage, ParentId;
        List<Map<String, Object>> PostTypes = new ArrayList<>();
    }

    static class Zone {
        String Name;
        List<String> Forums = new ArrayList<>();
    }

    static class TopicIn {
        String Id, ForumId, Title, Body, CreateTime;
        int PostTypeId, Author, ViewCount;
        boolean IsTop, IsRotate, IsLocked;
        List<TopicIn> Replies = new ArrayList<>();
    }

    static class SystemIn {
        int User;
        String Body, Url;
    }

    /** A gift pack. StatusCode: 0 not started, 1 reserve, 2 claim, 3 waiting, 4 scavenge, 5 ended. */
    static class Pack {
        int Id, StatusCode, PointNeeded;
        String Title, Details, Prompt;
        boolean NeedBindPhone, CanJoineAgain;
        Map<String, Object> Game, ShareInfo;
        List<String> Codes = new ArrayList<>();
        transient int allCount;
        transient Set<Integer> reserved = new HashSet<>();
        transient Map<Integer, List<String>> claimed = new HashMap<>();
    }

    // ---- what the site keeps ----

    static class Topic {
        String id, forumId, title, created, updated;
        int typeId, author, views;
        boolean top, rotate, locked;
        List<Post> posts = new ArrayList<>();
    }

    static class Post {
        int id, floor, author;
        Topic topic;
        String body, time;
        List<String> images = new ArrayList<>();
        Map<Integer, Integer> votes = new HashMap<>();
        List<Object[]> comments = new ArrayList<>();
    }

    static class Attachment {
        int id, owner;
        String name;
        byte[] bytes;
    }

    private static final String API = "http://api.bbs.gamebbs.example";
    private static final int PAGE = 20;
    private final Gson gson = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final File dataDir;
    private final Data data;
    private final Map<String, Integer> keys = new HashMap<>();
    private final Map<String, Topic> topics = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new HashMap<>();
    private final Map<Integer, Attachment> attachments = new HashMap<>();
    private final List<Map<String, Object>> systemMessages = new ArrayList<>();
    private final List<Map<String, Object>> privateMessages = new ArrayList<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    public final List<String> reports = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;

    public ForumSite(File dataDir) throws IOException {
        this.dataDir = dataDir;
        File file = new File(dataDir, "forum.json");
        data = file.isFile() ? gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Data.class)
                : new Data();
        for (User u : data.users) {
            u.resided = new HashSet<>();
            u.forumCheckins = new HashMap<>();
            u.clockCounts = new HashMap<>();
            nextId = Math.max(nextId, u.Id + 1);
        }
        for (Pack p : data.packs) {
            p.allCount = p.Codes.size();
            p.reserved = new HashSet<>();
            p.claimed = new HashMap<>();
        }
        for (TopicIn in : data.topics) {
            Topic t = newTopic(in.Id, in.ForumId, in.PostTypeId, in.Title, in.Author, in.CreateTime);
            t.views = in.ViewCount;
            t.top = in.IsTop;
            t.rotate = in.IsRotate;
            t.locked = in.IsLocked;
            addPost(t, in.Author, in.Body, new ArrayList<String>(), in.CreateTime);
            for (TopicIn r : in.Replies)
                addPost(t, r.Author, r.Body, new ArrayList<String>(), r.CreateTime);
        }
        for (SystemIn m : data.systemMessages)
            systemMessage(m.User, m.Body, m.Url);
    }

    @Override
    public synchronized StandInServer.Reply handle(StandInServer.Request request) throws IOException {
        String[] parts = request.path.replaceAll("^/+|/+$", "").split("/");
        String head = parts[0];
        boolean post = "POST".equals(request.method);
        User me = user(request.param("ak"));
        switch (head) {
            case "Forum":
                if (parts.length == 1)
                    return json(forumHome());
                return post ? json(joinOrClock(me, parts[1], request.param("a"))) : json(forumInfo(me, parts[1]));
            case "TopicList":
                return json(map("List", page(articles(parts[1], request.intParam("type", 0)), request.intParam("page", 0), request.intParam("pl", PAGE))));
            case "Topic":
                return post ? json(publish(me, request)) : json(topicInfo(me, parts[1]));
            case "Post":
                return post ? json(map("Result", reply(me, parts[1], request.param("Body"), request.param("AttachmentIds"))))
                        : json(replies(me, parts[1], request.intParam("bf", 1), request.intParam("count", PAGE), "1".equals(request.param("comment"))));
            case "Comment":
                return json(comment(me, parts[1], request.param("Body")));
            case "Vote":
                return json(vote(me, parts[1], request.param("type")));
            case "Report":
                if (me == null)
                    return json(result(false, "请先登录", -1));
                reports.add(parts[1]);
                return json(result(true, "", 0));
            case "Attachment":
                return parts.length > 1 ? attachment(parts[1]) : upload(me, request);
            case "Search":
                return json(search(parts[1], request));
            case "User":
                return json(parts.length == 1 ? (post ? accountAction(me, request) : userInfo(me, me, request.param("ak")))
                        : userPart(me, parts, request));
            case "SystemMessage":
                return json(parts.length > 1 ? markRead(me, parts[1]) : map("List", systemMessages(me, request)));
            case "pmsgapi":
                return json(privateMessages(me, request));
            case "Activity":
                return json(post ? packAction(me, Integer.parseInt(parts[1]), request.param("a")) : packInfo(me, Integer.parseInt(parts[1])));
            case "Lottery":
                return lottery(parts.length > 2 ? user(parts[2]) : null, request);
            default:
                return StandInServer.Reply.notFound();
        }
    }

    // ---- helpers ----

    private StandInServer.Reply json(Object o) {
        return StandInServer.Reply.json(gson.toJson(o));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> result(boolean ok, String reason, int code) {
        return map("Ok", ok, "Reason", reason, "Code", code);
    }

    static Map<String, Object> account(int code, String descripts) {
        return map("ResultCode", code, "ResultDescripts", descripts);
    }

    static <T> List<T> page(List<T> all, int page, int length) {
        int from = Math.min(all.size(), Math.max(0, page) * length);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + length)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    private User user(String ak) {
        Integer id = ak == null ? null : keys.get(ak);
        return id == null ? null : userById(id);
    }

    private User userById(int id) {
        for (User u : data.users)
            if (u.Id == id)
                return u;
        return null;
    }

    private User userByName(String nickname) {
        for (User u : data.users)
            if (u.Nickname != null && u.Nickname.equals(nickname))
                return u;
        return null;
    }

    private Forum forum(String id) {
        for (Forum f : data.forums)
            if (f.Id.equals(id))
                return f;
        return null;
    }

    private Map<String, Object> brief(User u) {
        return u == null ? null : map("Id", String.valueOf(u.Id), "Nickname", u.Nickname, "Avatar", u.Avatar);
    }

    private Map<String, Object> brief(Forum f) {
        return f == null ? null : map("Id", f.Id, "Name", f.Name, "Image", f.Image);
    }

    private String newKey(User u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        keys.put(key, u.Id);
        return key;
    }

    private void systemMessage(int userId, String body, String url) {
        systemMessages.add(map("Id", String.valueOf(nextId++), "User", userId, "Body", body, "Url", url,
                "HasRead", "false", "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    // ---- forums ----

    private Map<String, Object> forumHome() {
        List<Object> zones = new ArrayList<>();
        for (Zone z : data.zones) {
            List<Object> forums = new ArrayList<>();
            for (String id : z.Forums)
                forums.add(brief(forum(id)));
            zones.add(map("Name", z.Name, "Forums", forums));
        }
        return map("Zones", zones, "TopicSliders", data.sliders);
    }

    private Map<String, Object> status(User me, Forum f) {
        boolean resided = me != null && me.resided.contains(f.Id);
        boolean clocked = me != null && today().equals(me.forumCheckins.get(f.Id));
        return map("CanCheckin", resided && !clocked, "CanReside", me != null && !resided,
                "ForumLevel", resided ? "Lv" + (1 + me.clockCounts.getOrDefault(f.Id, 0) / 5) : "",
                "TypesCanPost", me == null ? new ArrayList<>() : f.PostTypes);
    }

    private Map<String, Object> forumInfo(User me, String id) {
        Forum f = forum(id);
        if (f == null)
            return null;
        List<Object> subs = new ArrayList<>();
        int residents = 0;
        for (Forum s : data.forums)
            if (id.equals(s.ParentId))
                subs.add(brief(s));
        for (User u : data.users)
            if (u.resided.contains(id))
                residents++;
        return map("Id", f.Id, "Name", f.Name, "PostTypes", f.PostTypes, "PostCount", String.valueOf(articles(id, 0).size()),
                "SubForums", subs, "ParentForum", f.ParentId == null ? null : brief(forum(f.ParentId)),
                "ResidentCount", String.valueOf(residents), "Icon", f.Icon, "HeaderImage", f.HeaderImage,
                "PromotionTexts", new ArrayList<>(), "Administors", new ArrayList<>(), "UserStatus", status(me, f));
    }

    /** a=rz resides in the forum, a=dk checks in to it (once a day, resided users only). */
    private Map<String, Object> joinOrClock(User me, String id, String action) {
        Forum f = forum(id);
        if (me == null || f == null)
            return map("Ok", false, "Reason", me == null ? "请先登录" : "版块不存在", "Result", null);
        if ("rz".equals(action)) {
            if (!me.resided.add(id))
                return map("Ok", false, "Reason", "已经入驻", "Result", status(me, f));
        } else if ("dk".equals(action)) {
            if (!me.resided.contains(id) || today().equals(me.forumCheckins.get(id)))
                return map("Ok", false, "Reason", me.resided.contains(id) ? "今天已经打卡" : "请先入驻", "Result", status(me, f));
            me.forumCheckins.put(id, today());
            me.clockCounts.merge(id, 1, Integer::sum);
        } else
            return map("Ok", false, "Reason", "未知操作", "Result", null);
        return map("Ok", true, "Reason", "", "Result", status(me, f));
    }

    // ---- topics and posts ----

    private Topic newTopic(String id, String forumId, int typeId, String title, int author, String time) {
        Topic t = new Topic();
        t.id = id != null ? id : String.valueOf(nextId++);
        t.forumId = forumId;
        t.typeId = typeId;
        t.title = title;
        t.author = author;
        t.created = t.updated = time != null ? time : now();
        topics.put(t.id, t);
        return t;
    }

    private Post addPost(Topic t, int author, String body, List<String> images, String time) {
        Post p = new Post();
        p.id = nextId++;
        p.topic = t;
        p.floor = t.posts.size(); // the topic's own post is floor 0: the app shows Floor + 1
        p.author = author;
        p.body = body == null ? "" : body;
        p.images = images;
        p.time = time != null ? time : now();
        t.posts.add(p);
        t.updated = p.time;
        posts.put(p.id, p);
        return p;
    }

    private Map<String, Object> article(Topic t) {
        return map("Id", t.id, "Title", t.title, "CreateTime", t.created, "CreatedBy", brief(userById(t.author)),
                "ReplyCount", t.posts.size() - 1, "ViewCount", t.views, "IsTop", t.top, "IsRotate", t.rotate, "IsLocked", t.locked);
    }

    /** A forum's topics of a type (0: all), top ones first, then the newest. */
    private List<Object> articles(String forumId, int type) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics.values())
            if (t.forumId.equals(forumId) && (type == 0 || t.typeId == type))
                list.add(t);
        return sorted(list);
    }

    private List<Object> sorted(List<Topic> list) {
        list.sort((a, b) -> a.top != b.top ? (a.top ? -1 : 1) : b.created.compareTo(a.created));
        List<Object> out = new ArrayList<>();
        for (Topic t : list)
            out.add(article(t));
        return out;
    }

    private Map<String, Object> votes(User me, Post p) {
        int good = Collections.frequency(p.votes.values(), 1), bad = Collections.frequency(p.votes.values(), 2);
        Integer mine = me == null ? null : p.votes.get(me.Id);
        return map("VoteGoodCount", good, "VoteBadCount", bad, "UserVoteGood", Integer.valueOf(1).equals(mine),
                "UserVoteBad", Integer.valueOf(2).equals(mine));
    }

    private Map<String, Object> topicInfo(User me, String id) {
        Topic t = topics.get(id);
        if (t == null)
            return null;
        t.views++;
        Post main = t.posts.get(0);
        Post last = t.posts.get(t.posts.size() - 1);
        Map<String, Object> m = article(t);
        Map<String, Object> mainPost = map("Id", String.valueOf(main.id), "Author", brief(userById(main.author)),
                "Body", main.body, "Images", main.images);
        mainPost.putAll(votes(me, main));
        Forum f = forum(t.forumId);
        String typeName = "";
        for (Map<String, Object> type : f == null ? new ArrayList<Map<String, Object>>() : f.PostTypes)
            if (((Number) type.get("Id")).intValue() == t.typeId)
                typeName = (String) type.get("Name");
        String url = "http://bbs.gamebbs.example/Topic/" + t.id;
        m.putAll(map("LastRepliedBy", brief(userById(last.author)), "LastUpdateTime", t.updated, "PostTypeId",
                String.valueOf(t.typeId), "PostTypeName", typeName, "ForumIds", Collections.singletonList(t.forumId),
                "MainPost", mainPost, "CanReply", me != null && !t.locked, "CanEdit", me != null && me.Id == t.author,
                "CanDelete", me != null && me.Id == t.author, "Pictures", main.images,
                "ShareInfo", map("Title", t.title, "Text", main.body.length() > 60 ? main.body.substring(0, 60) : main.body,
                        "Icon", "", "Image", main.images.isEmpty() ? "" : main.images.get(0), "Url", url)));
        return m;
    }

    private Map<String, Object> replyInfo(User me, Post p, boolean comments) {
        Map<String, Object> m = map("Id", String.valueOf(p.id), "Author", brief(userById(p.author)), "Body", p.body,
                "LastUpdateTime", p.time, "Floor", p.floor);
        m.putAll(votes(me, p));
        List<Object> list = new ArrayList<>();
        if (comments)
            for (Object[] c : p.comments)
                list.add(map("CommentBy", brief(userById((Integer) c[0])), "Body", c[1]));
        m.put("Comments", list);
        return m;
    }

    /** bf: how many of the topic's posts to pass over, the first being the topic's own post. */
    private Map<String, Object> replies(User me, String topicId, int bf, int count, boolean comments) {
        Topic t = topics.get(topicId);
        List<Object> list = new ArrayList<>();
        for (int i = Math.max(bf, 1); t != null && i < t.posts.size() && list.size() < count; i++)
            list.add(replyInfo(me, t.posts.get(i), comments));
        return map("List", list);
    }

    private List<String> images(User me, String ids) {
        List<String> urls = new ArrayList<>();
        if (ids != null)
            for (String id : ids.split(","))
                if (!id.trim().isEmpty()) {
                    Attachment a = attachments.get(Integer.parseInt(id.trim()));
                    if (a != null && a.owner == me.Id)
                        urls.add(API + "/Attachment/" + a.id);
                }
        return urls;
    }

    private Map<String, Object> publish(User me, StandInServer.Request request) {
        Forum f = forum(String.valueOf(request.param("ForumId")));
        if (me == null)
            return result(false, "请先登录", -1);
        if (f == null)
            return result(false, "版块不存在", 1);
        if (request.param("Title") == null || request.param("Title").trim().isEmpty())
            return result(false, "标题不能为空", 2);
        int type = request.intParam("PostTypeId", 0);
        boolean typeOk = f.PostTypes.isEmpty();
        for (Map<String, Object> t : f.PostTypes)
            typeOk |= ((Number) t.get("Id")).intValue() == type;
        if (!typeOk)
            return result(false, "不能发此类帖子", 3);
        Topic t = newTopic(null, f.Id, type, request.param("Title").trim(), me.Id, null);
        addPost(t, me.Id, request.param("Body"), images(me, request.param("AttachmentIds")), null);
        Map<String, Object> m = result(true, "发帖成功", 0);
        m.put("Id", t.id);
        return m;
    }

    private Map<String, Object> reply(User me, String topicId, String body, String attachmentIds) {
        Topic t = topics.get(topicId);
        if (me == null || t == null || t.locked || ((body == null || body.trim().isEmpty()) && (attachmentIds == null || attachmentIds.isEmpty())))
            return null;
        StringBuilder html = new StringBuilder(body == null ? "" : body);
        for (String url : images(me, attachmentIds))
            html.append("<img src=\"").append(url).append("\"/>");
        Post p = addPost(t, me.Id, html.toString(), new ArrayList<String>(), null);
        if (t.author != me.Id)
            systemMessage(t.author, me.Nickname + " 回复了你的帖子《" + t.title + "》", null);
        return replyInfo(me, p, true);
    }

    private Map<String, Object> comment(User me, String postId, String body) {
        Post p = posts.get(Integer.parseInt(postId));
        if (me == null)
            return result(false, "请先登录", -1);
        if (p == null || body == null || body.trim().isEmpty())
            return result(false, p == null ? "回复不存在" : "内容不能为空", 1);
        p.comments.add(new Object[]{me.Id, body});
        if (p.author != me.Id)
            systemMessage(p.author, me.Nickname + " 评论了你在《" + p.topic.title + "》的回复", null);
        return result(true, "", 0);
    }

    /** type 1 agrees, 2 disagrees, 0 takes the user's vote back. */
    private Map<String, Object> vote(User me, String postId, String type) {
        Post p = posts.get(Integer.parseInt(postId));
        if (me == null || p == null)
            return map("Ok", false, "Reason", me == null ? "请先登录" : "帖子不存在", "Result", null);
        if ("0".equals(type))
            p.votes.remove(me.Id);
        else if ("1".equals(type) || "2".equals(type))
            p.votes.put(me.Id, Integer.parseInt(type));
        else
            return map("Ok", false, "Reason", "未知操作", "Result", null);
        return map("Ok", true, "Reason", "", "Result", votes(me, p));
    }

    // ---- attachments ----

    private StandInServer.Reply upload(User me, StandInServer.Request request) {
        if (me == null)
            return new StandInServer.Reply(401, "text/plain", "login first".getBytes(StandardCharsets.UTF_8));
        List<Object> list = new ArrayList<>();
        for (Attachment a : multipart(me, request))
            list.add(map("Id", a.id, "ThumbnailUrl", API + "/Attachment/" + a.id));
        return json(map("List", list));
    }

    /** Keeps each file part of a multipart body as an attachment of the user. */
    private List<Attachment> multipart(User me, StandInServer.Request request) {
        List<Attachment> out = new ArrayList<>();
        String type = request.headers.get("content-type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find())
            return out;
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find())
                continue;
            String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Attachment a = new Attachment();
            a.id = nextId++;
            a.owner = me.Id;
            a.name = name.group(1);
            a.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            attachments.put(a.id, a);
            out.add(a);
        }
        return out;
    }

    private StandInServer.Reply attachment(String id) {
        Attachment a = attachments.get(Integer.parseInt(id));
        if (a == null)
            return StandInServer.Reply.notFound();
        String type = java.net.URLConnection.guessContentTypeFromName(a.name);
        return new StandInServer.Reply(200, type == null ? "application/octet-stream" : type, a.bytes);
    }

    // ---- search ----

    private Object search(String what, StandInServer.Request request) {
        if ("HotWords".equals(what))
            return page(data.hotWords, 0, request.intParam("count", 10));
        String keyword = String.valueOf(request.param("q")).toLowerCase(Locale.ROOT);
        int page = request.intParam("page", 0), length = request.intParam("pl", PAGE);
        if ("Forum".equals(what)) {
            List<Object> forums = new ArrayList<>();
            for (Forum f : data.forums)
                if (f.Name.toLowerCase(Locale.ROOT).contains(keyword))
                    forums.add(brief(f));
            return map("List", page(forums, page, length));
        }
        List<Topic> found = new ArrayList<>();
        for (Topic t : topics.values())
            if (t.title.toLowerCase(Locale.ROOT).contains(keyword) || t.posts.get(0).body.toLowerCase(Locale.ROOT).contains(keyword))
                found.add(t);
        return map("List", page(sorted(found), page, length));
    }

    // ---- users ----

    /** A user's info; key: the access key to hand back, for the signed-in user only. */
    private Map<String, Object> userInfo(User me, User u, String key) {
        if (u == null)
            return account(-1, me == null ? "请先登录" : "用户不存在");
        int topicCount = 0, replied = 0, unreadPrivate = 0, unreadSystem = 0;
        for (Topic t : topics.values()) {
            topicCount += t.author == u.Id ? 1 : 0;
            for (Post p : t.posts.subList(1, t.posts.size()))
                if (p.author == u.Id) {
                    replied++;
                    break;
                }
        }
        for (Map<String, Object> m : privateMessages)
            unreadPrivate += String.valueOf(u.Id).equals(m.get("ToUserID")) && !(Boolean) m.get("read") ? 1 : 0;
        for (Map<String, Object> m : systemMessages)
            unreadSystem += u.Id == (Integer) m.get("User") && "false".equals(m.get("HasRead")) ? 1 : 0;
        Map<String, Object> m = account(0, "");
        boolean own = me == u;
        m.putAll(map("UserId", String.valueOf(u.Id), "Id", u.Id, "Nickname", u.Nickname, "Avatar", u.Avatar,
                "UserCode", String.valueOf(u.Id), "Level", String.valueOf(1 + u.Point / 100), "Point", u.Point, "Gender", u.Gender,
                "Phone", own ? u.Phone : null, "Email", own ? u.Email : null, "TopicCount", topicCount,
                "RepliedTopicCount", replied, "HasCheckin", today().equals(u.checkinDay),
                "UnreadPrivateMessageCount", own ? unreadPrivate : 0, "UnreadSystemMessageCount", own ? unreadSystem : 0,
                "Profile", map("Nickname", u.Nickname, "Avatar", u.Avatar, "Gender", u.Gender)));
        if (own)
            m.put("AccessKey", key);
        return m;
    }

    private Map<String, Object> signedIn(User u) {
        return userInfo(u, u, newKey(u));
    }

    private Map<String, Object> accountAction(User me, StandInServer.Request request) throws IOException {
        String action = String.valueOf(request.param("a"));
        switch (action) {
            case "login": {
                User u = userByName(request.param("UserName"));
                if (u == null || u.Password == null || !u.Password.equals(request.param("Password")))
                    return account(1, "用户名或密码错误");
                return signedIn(u);
            }
            case "openlogin": {
                if (blank(request.param("Channel")) || blank(request.param("ChannelId")) || blank(request.param("Token1")))
                    return account(1, "授权失败");
                for (User u : data.users)
                    if (request.param("Channel").equals(u.Channel) && request.param("ChannelId").equals(u.ChannelId))
                        return signedIn(u);
                User u = newUser(request.param("Channel") + "_" + request.param("ChannelId"), null);
                u.Channel = request.param("Channel");
                u.ChannelId = request.param("ChannelId");
                return signedIn(u);
            }
            case "register": {
                String name = request.param("Nickname"), password = request.param("Password");
                if (blank(name) || blank(password))
                    return account(1, "昵称和密码不能为空");
                if (userByName(name.trim()) != null)
                    return account(2, "昵称已被使用");
                return signedIn(newUser(name.trim(), password));
            }
        }
        if (me == null)
            return account(-1, "请先登录");
        switch (action) {
            case "logout":
                keys.remove(request.param("ak"));
                return account(0, "已退出");
            case "checkin":
                if (today().equals(me.checkinDay))
                    return account(1, "今天已经签到过了");
                me.checkinDay = today();
                me.Point += 10;
                return userInfo(me, me, request.param("ak"));
            case "profile": {
                String name = request.param("Nickname");
                User other = name == null ? null : userByName(name.trim());
                if (blank(name) || (other != null && other != me))
                    return account(1, blank(name) ? "昵称不能为空" : "昵称已被使用");
                me.Nickname = name.trim();
                me.Gender = request.intParam("Gender", me.Gender);
                me.Email = request.param("Email");
                return userInfo(me, me, request.param("ak"));
            }
            case "avatar": {
                List<Attachment> files = multipart(me, request);
                if (files.isEmpty())
                    return account(1, "没有图片");
                me.Avatar = API + "/Attachment/" + files.get(0).id;
                return userInfo(me, me, request.param("ak"));
            }
            case "password":
                if (me.Password == null || !me.Password.equals(request.param("OldPassword")))
                    return account(1, "原密码错误");
                if (blank(request.param("NewPassword")))
                    return account(2, "新密码不能为空");
                me.Password = request.param("NewPassword");
                keys.values().removeIf(id -> id == me.Id);
                return signedIn(me);
            case "sendcode": {
                String mobile = String.valueOf(request.param("Mobile"));
                if (!mobile.matches("1\\d{10}"))
                    return account(1, "手机号码格式不正确");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                sentCodes.put(me.Id + ":" + mobile, code);
                try (Writer w = new FileWriter(new File(dataDir, "forum-sms.txt"), StandardCharsets.UTF_8, true)) {
                    w.write(mobile + " " + code + "\n");
                }
                return account(0, "验证码已发送");
            }
            case "bindphone": {
                String mobile = String.valueOf(request.param("Mobile"));
                String code = sentCodes.get(me.Id + ":" + mobile);
                if (code == null || !code.equals(request.param("Code")))
                    return account(1, "验证码错误");
                sentCodes.remove(me.Id + ":" + mobile);
                me.Phone = mobile;
                return account(0, "手机绑定成功");
            }
            default:
                return account(1, "未知操作");
        }
    }

    private User newUser(String nickname, String password) {
        User u = new User();
        u.Id = nextId++;
        u.Nickname = nickname;
        u.Password = password;
        u.Gender = 1;
        data.users.add(u);
        return u;
    }

    /** /User/{id} and its Topics, Replies and Forums; id 0 is the signed-in user. */
    private Object userPart(User me, String[] parts, StandInServer.Request request) {
        int id = Integer.parseInt(parts[1]);
        User u = id == 0 ? me : userById(id);
        if (parts.length == 2)
            return userInfo(me, u, null);
        List<Object> list = new ArrayList<>();
        if (u != null && "Forums".equals(parts[2])) {
            for (Forum f : data.forums)
                if (u.resided.contains(f.Id))
                    list.add(brief(f));
        } else if (u != null) {
            List<Topic> mine = new ArrayList<>();
            for (Topic t : topics.values())
                if ("Topics".equals(parts[2]) ? t.author == u.Id
                        : t.posts.subList(1, t.posts.size()).stream().anyMatch(x -> x.author == u.Id))
                    mine.add(t);
            list = sorted(mine);
        }
        return map("List", page(list, request.intParam("page", 0), request.intParam("pl", PAGE)));
    }

    // ---- messages ----

    /** The user's system messages, newest first; fid: the Id of the last one shown. */
    private List<Object> systemMessages(User me, StandInServer.Request request) {
        List<Object> list = new ArrayList<>();
        int before = request.intParam("fid", Integer.MAX_VALUE), length = request.intParam("pl", PAGE);
        for (int i = systemMessages.size() - 1; me != null && i >= 0 && list.size() < length; i--) {
            Map<String, Object> m = systemMessages.get(i);
            if ((Integer) m.get("User") == me.Id && Integer.parseInt((String) m.get("Id")) < before) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.remove("User");
                list.add(copy);
            }
        }
        return list;
    }

    private Map<String, Object> markRead(User me, String id) {
        for (Map<String, Object> m : systemMessages)
            if (me != null && id.equals(m.get("Id")) && (Integer) m.get("User") == me.Id) {
                m.put("HasRead", "true");
                return map("Ok", true);
            }
        return map("Ok", false);
    }

    private Object privateMessages(User me, StandInServer.Request request) {
        if ("POST".equals(request.method)) {
            JsonObject in = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
            me = user(in.has("AccessKey") ? in.get("AccessKey").getAsString() : null);
            User to = in.has("ToUserID") ? userById(in.get("ToUserID").getAsInt()) : null;
            String body = in.has("Body") ? in.get("Body").getAsString() : "";
            if (me == null || to == null || body.trim().isEmpty())
                return map("Ok", false, "Reason", me == null ? "请先登录" : "发送失败");
            int id = nextId++;
            privateMessages.add(map("ID", id, "UserID", String.valueOf(me.Id), "ToUserID", String.valueOf(to.Id),
                    "ContentType", in.has("ContentType") ? in.get("ContentType").getAsString() : "0", "Body", body, "read", false));
            return map("Ok", true, "ID", id);
        }
        if (me == null)
            return map("Data", new ArrayList<>());
        String mine = String.valueOf(me.Id);
        if (request.param("touserid") == null) {
            Map<String, Integer[]> unread = new LinkedHashMap<>();
            for (int i = privateMessages.size() - 1; i >= 0; i--) {
                Map<String, Object> m = privateMessages.get(i);
                String other = mine.equals(m.get("UserID")) ? (String) m.get("ToUserID") : mine.equals(m.get("ToUserID")) ? (String) m.get("UserID") : null;
                if (other != null) {
                    unread.putIfAbsent(other, new Integer[]{0});
                    unread.get(other)[0] += mine.equals(m.get("ToUserID")) && !(Boolean) m.get("read") ? 1 : 0;
                }
            }
            List<Object> contacts = new ArrayList<>();
            for (Map.Entry<String, Integer[]> e : unread.entrySet()) {
                User u = userById(Integer.parseInt(e.getKey()));
                contacts.add(map("UserID", e.getKey(), "UserName", u.Nickname, "UserAvatar", u.Avatar,
                        "UnreadCount", String.valueOf(e.getValue()[0])));
            }
            return map("Data", contacts);
        }
        String other = request.param("touserid");
        int before = request.intParam("getType", 0) == 1 ? request.intParam("clientMsgID", Integer.MAX_VALUE) : Integer.MAX_VALUE;
        List<Object> list = new ArrayList<>();
        for (int i = privateMessages.size() - 1; i >= 0 && list.size() < request.intParam("msgCount", 10); i--) {
            Map<String, Object> m = privateMessages.get(i);
            boolean between = mine.equals(m.get("UserID")) && other.equals(m.get("ToUserID"))
                    || other.equals(m.get("UserID")) && mine.equals(m.get("ToUserID"));
            if (between && (Integer) m.get("ID") < before) {
                if (mine.equals(m.get("ToUserID")))
                    m.put("read", true);
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.remove("read");
                list.add(0, copy);
            }
        }
        return map("Data", list);
    }

    // ---- gift packs ----

    private Pack pack(int id) {
        for (Pack p : data.packs)
            if (p.Id == id)
                return p;
        return null;
    }

    private Map<String, Object> packInfo(User me, int id) {
        Pack p = pack(id);
        if (p == null)
            return null;
        boolean joined = me != null && (p.reserved.contains(me.Id) || p.claimed.containsKey(me.Id));
        return map("Id", p.Id, "Title", p.Title, "Details", p.Details, "StatusCode", p.StatusCode, "HasJoined", joined,
                "CanJoineAgain", p.CanJoineAgain, "NeedBindPhone", p.NeedBindPhone, "AllCount", p.allCount,
                "AvailableCount", p.Codes.size(), "PointNeeded", p.PointNeeded, "Prompt", p.Prompt, "Game", p.Game,
                "ShareInfo", p.ShareInfo);
    }

    private static Map<String, Object> codes(int code, String reason, List<String> codes) {
        return map("Code", code, "Reason", reason, "Result", codes == null ? null : map("Codes", codes));
    }

    /** a=yd reserves, a=lh claims a code, a=th scavenges codes already handed out. */
    private Map<String, Object> packAction(User me, int id, String action) {
        Pack p = pack(id);
        if (me == null)
            return codes(-1, "请先登录", null);
        if (p == null)
            return codes(1, "礼包不存在", null);
        if ("yd".equals(action)) {
            if (p.StatusCode != 1)
                return codes(2, "现在不能预定", null);
            return p.reserved.add(me.Id) ? codes(0, "预定成功", null) : codes(3, "已经预定过了", null);
        }
        if ("lh".equals(action)) {
            if (p.StatusCode != 2)
                return codes(2, "现在不能领号", null);
            if (p.NeedBindPhone && blank(me.Phone))
                return codes(4, "请先绑定手机号码", null);
            if (p.claimed.containsKey(me.Id) && !p.CanJoineAgain)
                return codes(3, "已经领取过了", null);
            if (me.Point < p.PointNeeded)
                return codes(5, "积分不足", null);
            if (p.Codes.isEmpty()) {
                p.StatusCode = 4;
                return codes(6, "礼包已经领完了，可以去淘号", null);
            }
            String code = p.Codes.remove(0);
            me.Point -= p.PointNeeded;
            p.claimed.computeIfAbsent(me.Id, k -> new ArrayList<>()).add(code);
            if (p.Codes.isEmpty())
                p.StatusCode = 4;
            return codes(0, "领号成功", Collections.singletonList(code));
        }
        if ("th".equals(action)) {
            if (p.StatusCode != 4)
                return codes(2, "现在不能淘号", null);
            List<String> handedOut = new ArrayList<>();
            for (List<String> c : p.claimed.values())
                handedOut.addAll(c);
            Collections.shuffle(handedOut, random);
            return codes(0, handedOut.isEmpty() ? "没有可淘的号" : "淘号成功", page(handedOut, 0, 5));
        }
        return codes(1, "未知操作", null);
    }

    // ---- the check-in page (shown in a web view) ----

    private StandInServer.Reply lottery(User me, StandInServer.Request request) {
        if (me == null)
            return StandInServer.Reply.html("<html><body><a href=\"tq://login\">请先登录</a></body></html>");
        String text;
        if ("checkin".equals(request.param("a")) && !today().equals(me.checkinDay)) {
            me.checkinDay = today();
            me.Point += 10;
            text = "签到成功，积分 +10 <a href=\"tq://point\">返回</a>";
        } else if (today().equals(me.checkinDay))
            text = "今天已经签到";
        else
            text = "<a href=\"?a=checkin\">签到</a>";
        return StandInServer.Reply.html("<html><body><p>" + me.Nickname + " 积分：" + me.Point + "</p><p>" + text
                + "</p></body></html>");
    }
}
