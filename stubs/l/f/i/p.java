package l.f.i;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for RxHttp's form POST. The base URL is the setting rxhttp.baseUrl (a system
 * property), this machine's port 8080 when it is not set.
 */
public class p extends r {
    private final String url;
    private final StringBuilder form = new StringBuilder();

    private p(String url) {
        this.url = url;
    }

    /** A form POST to the base URL plus path. */
    public static p n(String path) {
        return new p(System.getProperty("rxhttp.baseUrl", "http://localhost:8080/") + path);
    }

    /** Adds a form field. */
    public p d(String key, Object value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    @Override
    protected InputStream execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection.getInputStream();
    }
}
