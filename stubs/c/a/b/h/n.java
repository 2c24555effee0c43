/*
 * Stand-in for the hosted realtime database client: a listener for a location's value.
 */
package c.a.b.h;

public interface n {
    void a(a_2 snapshot);

    void a(b_2 error);
}
