/*
 * Receives the outcome of a fetch: the body text on success, or an error message.
 */
package com.vm.fetch;

public interface ResponseCallback {

    void onSuccess(String result);
    void onError(String error);

}
