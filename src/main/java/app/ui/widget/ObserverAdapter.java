package app.ui.widget;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that hands each LiveData value to one of the merged lambdas (the guide's locating
 * state goes to androidx.datastore.core.h0_2 kind 28). Only kind 4, a plain pass-through, is
 * used.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final Function1<Object, Object> function;
    public final int kind;

    public ObserverAdapter(Function1<Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
