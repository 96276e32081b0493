package e.r.a.model;

/**
 * A made video: label is its file path, width and height its frame size.
 */
public class VideoSize {
    public String label;
    public int width;
    public int height;

    public VideoSize(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }
}
