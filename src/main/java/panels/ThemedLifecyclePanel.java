package panels;

/**
 * One panel of a page helper: the helper forwards its data, lifecycle, city and colour events to
 * each panel, and keeps visible set while the page is on screen.
 */
public abstract class ThemedLifecyclePanel {
    /**
     * Set before onResume and cleared before onPause, so a panel sees its new state inside them.
     */
    public boolean visible;

    public abstract void onStateChanged(int cityIndex, int stateFlag);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onCityChanged(int cityIndex);

    public abstract void applyTheme(int textColor, int secondaryColor);
}
