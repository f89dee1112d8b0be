package callbacks;

import java.util.ArrayList;

/**
 * Told when a list the caller asked for is ready.
 */
public interface ListCallback {
    void onListReady(ArrayList list);
}
