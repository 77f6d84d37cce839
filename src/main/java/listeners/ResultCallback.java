package listeners;

import response.Result;

/**
 * Called on the main thread with the server's Result for one request.
 */
public interface ResultCallback {

    void onResult(Result result);
}
