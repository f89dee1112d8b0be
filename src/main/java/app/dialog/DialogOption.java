package app.dialog;

/**
 * One choice of a settings picker: its label (a literal title, else the string resource
 * titleResId) and the value stored when it is chosen.
 */
public final class DialogOption {
    public int titleResId;
    public String title;
    public int value;
}
