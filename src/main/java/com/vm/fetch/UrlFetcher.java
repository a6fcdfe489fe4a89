/*
 * Fetches a URL's text through HttpUtil and passes it to a ResponseCallback, either on a new
 * thread through FetchTask or on the caller's thread.
 */
package com.vm.fetch;

import com.vm.util.HttpUtil;

public final class UrlFetcher implements Fetcher {

    private boolean synchronous = false;

    /**
     * A null from HttpUtil means the fetch failed and is reported with a fixed message. The
     * callback runs on whichever thread did the fetch.
     */
    static void fetchAndDeliver(final String urlString, ResponseCallback callback) {
        String result = HttpUtil.fetchUrl(urlString);
        if (result != null) {
            callback.onSuccess(result);
        }
        else {
            callback.onError("Error. See logs.");
        }
    }

    @Override
    public final void fetch(final String urlString, final ResponseCallback callback) {
        // synchronous is never set to true, so every call starts a new thread.
        if (!this.synchronous) {
            new Thread(new FetchTask(this, urlString, callback)).start();
        }
        else {
            fetchAndDeliver(urlString, callback);
        }
    }
}
