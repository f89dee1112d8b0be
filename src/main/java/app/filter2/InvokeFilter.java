package app.filter2;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class InvokeFilter implements Predicate {
    public final Function1 action;
    
    public InvokeFilter(Function1 action) {
        this.action = action;
    }

    @Override
    public final boolean test(Object t) {
        // An element passes when the action answers true for it.
        return (Boolean) action.invoke(t);
    }
}
