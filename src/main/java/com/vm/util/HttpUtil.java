/*
 * Fetches a URL's body as text over HttpURLConnection and returns null on any failure. fetchUrl
 * opens the connection with timeouts and passes a buffered stream to readStream, which reads it
 * line by line and closes it; fetchUrl's finally block then closes the stream and disconnects.
 */
package com.vm.util;

import com.vm.core.AppLog;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtil {

    private static final String LINE_SEPARATOR =
            System.getProperty("line.separator");

    /**
     * Returns false when given null or when close throws; the IOException is logged, not rethrown.
     */
    private static boolean closeQuietly(Closeable closeable) {
        boolean succeeded = true;
        try {
            if (closeable != null) {
                closeable.close();
            }
            else {
                succeeded = false;
            }
        }
        catch (IOException e) {
            succeeded = false;
            AppLog.infoWithThrowable("HttpUtil", "Failed to close java.io.Closeable", e);
        }

        return succeeded;
    }

    private static String readStream(InputStream stream) throws IOException {
        if (stream == null) { return null; }

        BufferedReader reader =
                new BufferedReader(new InputStreamReader(stream), 8192);
        StringBuilder response = new StringBuilder();
        try {
            String line;

            while ((line = reader.readLine()) != null) {
                // Every line, including the last, is followed by the platform separator, so a body
                // "a\nb" comes back as a+sep+b+sep. An empty body gives "", not null.
                response.append(line).append(LINE_SEPARATOR);
            }

            return response.toString();
        }
        finally {
            closeQuietly(stream);
        }
    }

    public static String fetchUrl(String urlString) {
        HttpURLConnection conn = null;
        InputStream stream = null;

        try {
            URL url = new URL(urlString);

            conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 10 seconds. A timeout surfaces as an exception, which makes
            // fetchUrl return null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            // getInputStream throws for HTTP status 400 and above, so those responses also yield
            // null rather than an error body.
            stream = conn.getInputStream();

            stream = new BufferedInputStream(stream);

            return readStream(stream);
        }
        catch (Exception e) {
            AppLog.errorWithThrowable("HttpUtil", "Error retrieving weather condition", e);
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                    // ignore
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }

}
