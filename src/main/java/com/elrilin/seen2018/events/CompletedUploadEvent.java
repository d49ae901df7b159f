/*
 * Immutable event carrying a single flag, set once in the constructor and read through
 * isWasChange.
 */
package com.elrilin.seen2018.events;

/**
 * Posted by SeenService at the end of an upload run; wasChange is true when at least one order
 * was attempted.
 */
public class CompletedUploadEvent {
    private final boolean wasChange;

    public CompletedUploadEvent(boolean wasChange) {
        this.wasChange = wasChange;
    }

    public boolean isWasChange() {
        return wasChange;
    }
}
