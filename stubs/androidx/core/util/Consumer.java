package androidx.core.util;

/**
 * Stand-in for androidx.core's Consumer, which no registry we reach serves: a callback that
 * takes one value.
 */
public interface Consumer<T> {
    void accept(T t);
}
