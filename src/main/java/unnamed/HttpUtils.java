/*
 * Sends one HTTP request and reads the whole response body into memory.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /** GETs the URL, or POSTs the JPEG when one is given, and returns the answer's bytes. */
    public static byte[] request(String url, byte[] jpeg) throws IOException {
        HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
        if (jpeg != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "image/jpeg");
            // Writing a body before getInputStream is called makes the request a POST.
            connection.getOutputStream().write(jpeg);
        }
        // A response status of 400 or above makes getInputStream throw IOException, so callers see
        // a failure instead of an error body.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
