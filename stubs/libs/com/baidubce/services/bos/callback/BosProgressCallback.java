/*
 * Stand-in for the BOS SDK's BosProgressCallback, written from the app's callers: told how many
 * bytes of an object have been transferred so far.
 */
package com.baidubce.services.bos.callback;

public interface BosProgressCallback<T> {

    /** total is -1 when the size is not known. */
    void onProgress(T request, long currentSize, long totalSize);
}
