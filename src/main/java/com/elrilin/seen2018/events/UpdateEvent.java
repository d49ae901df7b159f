/*
 * The message is stored but has no getter, so subscribers only learn that something changed.
 */
package com.elrilin.seen2018.events;

/**
 * Posted when stored orders changed, so the screens reload them.
 */
public class UpdateEvent {
    private final String message;

    public UpdateEvent(String message) {
        this.message = message;
    }
}
