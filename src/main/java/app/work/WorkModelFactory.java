/*
 * Builds w_2 objects from an IntHolder around the caller's id, the constant 4, the caller's
 * ResourceConverter and one AppHelper shared across all calls.
 */
package app.work;

import androidx.work.impl.model.w_2;

import app.util.IntHolder;
import app.work.tasks.AppHelper;

public abstract class WorkModelFactory {

    public static final AppHelper converter = new AppHelper(6);

    public static w_2 create(int id, ResourceConverter resourceConverter) {
        IntHolder result = new IntHolder(id);
        return new w_2(result, 4, resourceConverter, converter);
    }
}
