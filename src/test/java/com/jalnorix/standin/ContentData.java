/*
 * Gives each test its own writable copy of the content data set and lets it add articles. The
 * server is started on that copy, so a change shows in the next fetch.
 */
package com.jalnorix.standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** A copy of the small content data set (src/test/resources/dtcq-home) that a run may change. */
public class ContentData {

    public static File copy() throws IOException {
        Path from;
        try {
            // new File(URI) needs a file: URI, so the resource must be a folder on disk, not
            // inside a jar.
            from = new File(ContentData.class.getResource("/dtcq-home").toURI()).toPath();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        // Each call makes a new temp folder, which keeps one test's edits out of another's.
        Path to = Files.createTempDirectory("dtcq-home");
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields a folder before its contents, so each folder exists before files
            // are copied into it.
            for (Path path : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path))
                    Files.createDirectories(target);
                else
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return to.toFile();
    }

    /** Puts an article at the top of a channel of the data set. */
    public static void addArticle(File dataDir, String channel, int id, String title) throws IOException {
        // articles.json maps channel names to article arrays; the new article is put first, ahead
        // of the old list.
        Path file = new File(dataDir, "content/articles.json").toPath();
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(
                new String(Files.readAllBytes(file), "UTF-8")).getAsJsonObject();
        com.google.gson.JsonObject article = new com.google.gson.JsonObject();
        article.addProperty("id", id);
        article.addProperty("title", title);
        article.addProperty("img", "none");
        article.addProperty("posttime", "2014-05-21 08:00");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(article);
        list.addAll(all.getAsJsonArray(channel));
        all.add(channel, list);
        Files.write(file, all.toString().getBytes("UTF-8"));
    }
}
