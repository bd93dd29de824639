/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.tracker.annotations;

/**
 * Marks the methods that give a tracked page's id and name.
 */
public @interface Page {
    @interface StringID {
    }

    @interface StringName {
    }
}
