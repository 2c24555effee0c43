/*
 * Stand-in for the task of the hosted realtime database client: called once a task completes.
 */
package c.a.a.a.g;

public interface c_2<T> {
    void a(g<T> task);
}
