/*
 * Lazily created single instance whose getFetcher hands out UrlFetcher objects.
 */
package com.vm.fetch;

public final class DefaultFetcherSource implements FetcherSource {

    private static DefaultFetcherSource instance;

    private DefaultFetcherSource() {
        // nothing to do here
    }

    public static DefaultFetcherSource getInstance() {
        if (instance == null) {
            instance = new DefaultFetcherSource();
        }

        return instance;
    }

    @Override
    public final Fetcher getFetcher() {
        // Each call returns a new instance, so callers share no fetcher state.
        return new UrlFetcher();
    }

}
