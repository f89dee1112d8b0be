/*
 * A ValueHolder whose refresh does nothing; it only forwards its constructor arguments.
 */
package app.presenter;

import app.holder.ValueHolder;

public final class PlaceholderPresenter extends ValueHolder {

    public PlaceholderPresenter(Object obj, int type) {
        super(obj, type);
    }

    @Override
    public final void refresh() {

    }

}
