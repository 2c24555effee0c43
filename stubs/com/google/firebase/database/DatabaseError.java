/*
 * Stand-in for the Firebase Realtime Database client: the error a listener would receive. The
 * in-memory database never cancels a listener, so none is made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
