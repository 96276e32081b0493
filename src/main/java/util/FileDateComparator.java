/*
 * Raw comparator whose arguments must be File instances; anything else fails with
 * ClassCastException.
 */
package util;

import java.io.File;
import java.util.Comparator;

// Orders files newest first by last-modified time
public class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    @Override
    public final int compare(Object first, Object second) {
        long secondModified = ((File) second).lastModified();
        // Arguments are swapped, so a file modified at 200 sorts before one modified at 100.
        return Long.compare(secondModified, ((File) first).lastModified());
    }
}
