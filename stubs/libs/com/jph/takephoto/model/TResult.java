/*
 * Stand-in for TakePhoto's TResult, written from the app's callers: the result handed to
 * takeSuccess / takeFail.
 */
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "TResult{image=" + image + "}";
    }
}
