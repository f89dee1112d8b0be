/*
 * Declares an empty final subclass of ItemHolder that adds no members.
 */
package app.theme.holder;

public final class ThemeItemHolder extends ItemHolder{
}
