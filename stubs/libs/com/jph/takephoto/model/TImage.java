/*
 * Stand-in for TakePhoto's TImage, written from the app's callers: the photo file a pick produced.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    @Override
    public String toString() {
        return "TImage{originalPath='" + originalPath + "'}";
    }
}
