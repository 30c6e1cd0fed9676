/*
 * Helpers for blank-text checks and for a blocking HTTP GET that maps failures to an AdException
 * typed by cause: Unknown ad unit for 404, HTTP error for other non-200 codes, and Server
 * unreachable for I/O errors. A body that is read is decoded as UTF-8.
 */
package com.elrilor.view.plugplay.utils.helpers;

import com.elrilor.view.plugplay.errors.AdException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

    /**
     * Null, empty and whitespace-only text count as blank, so a flex size of " " is never sent.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * Blocking GET of the ad server's answer; call it off the main thread. A 404 means the server
     * does not know the ad unit.
     */
    public static String httpGet(String url) throws AdException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            // The AdExceptions thrown here are not IOExceptions, so they skip the catch below but
            // still pass through finally, which disconnects.
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new AdException("Unknown ad unit", url);
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new AdException("HTTP error", code + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            throw new AdException("Server unreachable", url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
