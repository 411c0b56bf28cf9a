/*
 * Carries the two keys for a reported video, one for the clip and one for its cover image, as
 * plain strings with no checks; either stays null until set.
 */
package braveto.ducha.entity;

/**
 * 上报视频
 */
public class VideoFileBean {

    /**
     * 视频key
     */
    private String video;
    /**
     * 视频封面key
     */
    private String videoImage;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
}
