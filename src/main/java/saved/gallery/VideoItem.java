/*
 * Plain holder for one gallery entry: a file path and a nullable flag.
 */
package saved.gallery;

public final class VideoItem {
    public String path;
    public Boolean isFile;

}
