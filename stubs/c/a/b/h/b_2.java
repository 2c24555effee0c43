/*
 * Stand-in for the hosted realtime database client: the error a listener would receive. The
 * in-memory database never cancels a listener, so none is made.
 */
package c.a.b.h;

public class b_2 {
}
