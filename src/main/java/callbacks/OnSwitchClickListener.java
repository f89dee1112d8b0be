package callbacks;

/**
 * Told when a two-option switch (CustomTwoSelectSwitchButton) is flipped; the argument is whether
 * the end option is now selected.
 */
public interface OnSwitchClickListener {
    void onSwitch(boolean selectEnd);
}
