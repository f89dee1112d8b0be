/*
 * Contract for animation elements that match a key path at a given depth into an accumulator and
 * accept value callbacks.
 */
package app.animation.text;

import android.graphics.ColorFilter;

import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;

public interface KeyPathElement {

    void resolveKeyPath(KeyPath keypath, int depth,
                        ArrayList accumulator,
                        KeyPath currentPartialKeyPath);

    void addValueCallback(ColorFilter property, androidx.work.impl.model.c_2 callback);
}
