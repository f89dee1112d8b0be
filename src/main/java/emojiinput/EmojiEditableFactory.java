package emojiinput;

import android.text.Editable;

/**
 * The one Editable.Factory shared by every emoji EditText (stands in for emoji2's package-private
 * EmojiEditableFactory). Callers create {@link #instance} once under {@link #LOCK} and record
 * DynamicLayout's ChangeWatcher class in {@link #watcherClass} when it can be loaded.
 */
public final class EmojiEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile Editable.Factory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return super.newEditable(source);
    }
}
