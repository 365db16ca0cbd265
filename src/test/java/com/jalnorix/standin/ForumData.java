/*
 * Copies the bundled forum.json into a new temp folder on each call, so one test's changes to the
 * forum data stay out of the next.
 */
package com.jalnorix.standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** A copy of the small forum data set (src/test/resources/bbs-data/forum.json) in a new data folder. */
public class ForumData {

    public static File copy() throws IOException {
        File dir = Files.createTempDirectory("bbs-data").toFile();
        try (InputStream in = ForumData.class.getResourceAsStream("/bbs-data/forum.json")) {
            Files.copy(in, new File(dir, "forum.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return dir;
    }
}
