/*
 * Mutable holder filled field by field; type stays 0 wherever nothing sets it.
 */
package app.status.saver.model;

/**
 * One picture or video file shown in a grid.
 */
public class MediaItem {

    public String path;
    /**
     * 1 an image, 2 a video.
     */
    public int type;
}
