/*
 * Both holders are raw-typed and shared by every caller, so posted values get no type check and
 * observers must cast them.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData 公共的静态对象
 */
public abstract class AppLiveData {

    public static final MutableLiveData primaryData = new MutableLiveData<>();
    public static final MutableLiveData secondaryData = new MutableLiveData<>();
}
