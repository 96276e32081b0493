package e.r.a.model;

/**
 * One image slot of a template: title is the picked image's path (null until picked), url the
 * slot's sample image.
 */
public class MediaSet {
    public String title;
    public String url;

    public MediaSet(String url) {
        this.url = url;
    }
}
