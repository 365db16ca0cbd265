/* Stand-in for the portal's article pages (www.portal.example), not the real service: an article
 * page is asked for as /api/g/post/?n=<name> and answered with <data folder>/portal/<name>.json
 * (the page as JSON: html, baseUrl, title, sharetext, shareimg); pictures are served from
 * <data folder>/portal/img/<name> under /img/<name>. Files are read on each request. */
package com.jalnorix.standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Uses only the last name segment of an image path or of the n parameter; images always go out as
 * image/png, and a missing file gives 404.
 */
public class PortalSite implements StandInServer.Site {
    private final File dir;

    public PortalSite(File dataDir) {
        dir = new File(dataDir, "portal");
    }

    @Override
    public StandInServer.Reply handle(StandInServer.Request request) throws IOException {
        File file;
        String type;
        if (request.path.startsWith("/img/")) {
            file = new File(new File(dir, "img"), new File(request.path).getName());
            type = "image/png";
        } else if (request.path.startsWith("/api/g/post") && request.param("n") != null) {
            file = new File(dir, new File(request.param("n")).getName() + ".json");
            type = "application/json; charset=utf-8";
        } else {
            return StandInServer.Reply.notFound();
        }
        return file.isFile() ? new StandInServer.Reply(200, type, Files.readAllBytes(file.toPath()))
                : StandInServer.Reply.notFound();
    }
}
