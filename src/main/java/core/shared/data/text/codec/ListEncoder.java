package core.shared.data.text.codec;

import java.util.List;

/**
 * Encodes a list of strings as one text: the items in order, separated by commas.
 */
public final class ListEncoder {

    private ListEncoder() {
    }

    public static String encode(List<String> items) {
        return String.join(",", items);
    }
}
