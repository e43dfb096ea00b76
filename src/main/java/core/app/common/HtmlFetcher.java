package core.app.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a web page and cuts one piece out of it.
 */
public class HtmlFetcher {

    /**
     * GETs url, reads the page as UTF-8 and returns group 1 of the first match of regex, or null
     * when nothing matches. I/O errors go to the caller.
     */
    public static String fetchMatch(String url, String regex) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                page.write(buffer, 0, n);
            }
            in.close();
            Matcher matcher = Pattern.compile(regex).matcher(page.toString("UTF-8"));
            return matcher.find() ? matcher.group(1) : null;
        } finally {
            connection.disconnect();
        }
    }
}
