package app.filter2;

import java.util.function.Predicate;

public final class InvokeFilter implements Predicate {
    public final FilterAction action;
    
    public InvokeFilter(FilterAction action) {
        this.action = action;
    }

    @Override
    public final boolean test(Object t) {
        // Runs the action for its side effect; every element passes.
        action.invoke(t);
        return true;
    }
}
