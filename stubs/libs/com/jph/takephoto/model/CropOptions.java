/*
 * Stand-in for TakePhoto's CropOptions, written from the app's callers: the aspect ratio the
 * picked photo is cropped to.
 */
package com.jph.takephoto.model;

public class CropOptions {

    private final int aspectX;
    private final int aspectY;

    private CropOptions(Builder builder) {
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private int aspectX;
        private int aspectY;

        public Builder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        /** The stand-in always crops in-process, so this choice changes nothing. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
