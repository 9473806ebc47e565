/*
 * Stand-in written for this project. It replaces ObservableField of the data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. Written from its
 * callers in this app (HomePresenter, IHome and the bottom sheet binding), with only the members
 * they call.
 */
package androidx.databinding;

import java.util.Objects;

/**
 * One observable value; setting a different value tells every registered callback.
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (!Objects.equals(value, mValue)) {
            mValue = value;
            notifyChange();
        }
    }
}
