/*
 * Runnable that performs one fetch away from the calling thread by delegating to
 * UrlFetcher.fetchAndDeliver, so the callback is invoked on the new thread.
 */
package com.vm.fetch;

final class FetchTask implements Runnable {

    final UrlFetcher owner;

    private final String url;
    private final ResponseCallback callback;

    FetchTask(UrlFetcher owner, String url, ResponseCallback callback) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        UrlFetcher.fetchAndDeliver(this.url, this.callback);
    }
}
