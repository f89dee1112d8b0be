package emojiinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an EditText for typed emoji (stands in for emoji2's package-private EmojiTextWatcher;
 * emoji2 is not on the class path, so there is no emoji processor to hand the changed range to
 * and the text is left as typed).
 */
public final class EmojiInputWatcher implements TextWatcher {
    public final EditText editText;

    public EmojiInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
