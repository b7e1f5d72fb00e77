/*
 * Immutable pair of a validity flag and optional data that a rule returns.
 */
package ch.srf.android.shortcut.rule;

/**
 * What a rule found: whether its shortcut is to be shown, and the data it is built from.
 */
public class ExecutionResult<T> {

    private final boolean valid;
    private final T data;

    /**
     * For results that carry no data; getData then returns null.
     */
    public ExecutionResult(boolean valid) {
        this(valid, null);
    }

    public ExecutionResult(boolean valid, T data) {
        this.valid = valid;
        this.data = data;
    }

    public boolean isValid() {
        return valid;
    }

    public T getData() {
        return data;
    }
}
