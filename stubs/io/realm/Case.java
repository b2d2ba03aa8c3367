/*
 * Stand-in for Realm's string-matching mode (see Realm.java).
 */
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
