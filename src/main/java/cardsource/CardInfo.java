/*
 * Describes one card source: its name, icon name, weight, enabled state and two texts built from a
 * Context.
 */
package cardsource;

import android.content.Context;

public interface CardInfo {

    String getIconName();

    boolean isEnabled();

    String getDescription(Context context);

    float getWeight();

    String getName();

    String getShortDescription(Context context);
}
