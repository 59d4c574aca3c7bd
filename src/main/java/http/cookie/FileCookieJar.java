/*
 * Cookie jar for okhttp that keeps every cookie in one list, filled from the file by the
 * constructor. Both callbacks are synchronized on the jar, since okhttp can call them from several
 * threads.
 */
package http.cookie;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Keeps cookies in memory and the persistent ones in a file, one "domain TAB cookie" a line, read
 * back when the jar is made. Expired cookies are dropped when a request loads them.
 */
public class FileCookieJar implements CookieJar {

    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    public FileCookieJar(File file) {
        this.file = file;
        if (file.exists()) {
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                String line;
                while ((line = source.readUtf8Line()) != null) {
                    String[] parts = line.split("\t", 2);
                    // Cookie.parse needs the URL a cookie came from; a URL rebuilt on the saved
                    // domain lets the domain attribute match again. Lines that fail to parse are
                    // skipped.
                    Cookie cookie = Cookie.parse(new HttpUrl.Builder().scheme("http").host(parts[0]).build(), parts[1]);
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            // Name, domain and path identify a cookie, so a received cookie replaces any held one
            // with the same three.
            cookies.removeIf(old -> old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path()));
            cookies.add(cookie);
        }
        // The whole file is rewritten on each save and gets only persistent cookies, so session
        // cookies live in memory only.
        file.getParentFile().mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            for (Cookie cookie : cookies) {
                if (cookie.persistent()) {
                    sink.writeUtf8(cookie.domain() + "\t" + cookie + "\n");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        // Expired cookies leave the list here and leave the file at the next save.
        cookies.removeIf(cookie -> cookie.expiresAt() < now);
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
