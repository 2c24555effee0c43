/*
 * Stand-in for the task of the hosted realtime database client: a write that has completed.
 */
package c.a.a.a.g;

public class g<T> {
    private final Exception error;

    public g(Exception error) {
        this.error = error;
    }

    /** Calls the listener now, as the task is complete, and returns the task. */
    public g<T> a(c_2<T> listener) {
        listener.a(this);
        return this;
    }

    /** Whether the task succeeded. */
    public boolean e() {
        return error == null;
    }
}
