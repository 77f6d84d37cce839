package json;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The keys of a JSON object, in a fixed order.
 */
public class KeyList extends ArrayList<String> {
    public KeyList(Collection<String> keys) {
        super(keys);
    }
}
