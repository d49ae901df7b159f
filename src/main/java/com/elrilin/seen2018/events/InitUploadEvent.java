/*
 * Immutable event holding one flag, fixed at construction and read through isBackground by its
 * handler.
 */
package com.elrilin.seen2018.events;

/**
 * Asks SeenService to upload the pre-closed orders. A background run skips the "nothing to
 * update" toast.
 */
public class InitUploadEvent {
    private final boolean background;

    public InitUploadEvent(boolean background) {
        this.background = background;
    }

    public boolean isBackground() {
        return background;
    }
}
