/*
 * Immutable carrier of one text, set in the constructor and returned unchanged by getMessage.
 */
package com.elrilin.seen2018.events;

/**
 * Progress of an upload run, for the screens that show it.
 */
public class UpdateUploadEvent {
    private final String message;

    public UpdateUploadEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
