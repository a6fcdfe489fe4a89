/*
 * Starts retrieving a URL and reports the result through a ResponseCallback.
 */
package com.vm.fetch;

public interface Fetcher {

    void fetch(String url, ResponseCallback callback);

}
