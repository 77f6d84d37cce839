package tasks;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import web.NewsRequest;

/**
 * Runs a request off the main thread. Any failure (no network, bad answer) is dropped quietly, so
 * whatever is already shown stays.
 */
public final class RequestTask implements Runnable {
    public final NewsRequest request;
    public final int kind;

    public RequestTask(NewsRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0)
                    body.write(buffer, 0, n);
            }
            if (request.listener != null)
                request.listener.onResponse(body.toString("UTF-8"));
        } catch (Exception e) {
            // no network: keep the cached news
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
