/*
 * Supplies Fetcher instances to code that needs to retrieve URLs.
 */
package com.vm.fetch;

public interface FetcherSource {
    
    Fetcher getFetcher();

}
