package provider;

import java.util.ArrayList;

/**
 * What the application tells about itself: the extra activities that it adds to the SDK's list.
 */
public interface AppInfoProvider {
    ArrayList getExtraWidgets();
}
