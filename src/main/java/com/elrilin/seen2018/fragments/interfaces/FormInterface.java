/*
 * Contract for a form that reports whether its input can be saved and then saves it.
 */
package com.elrilin.seen2018.fragments.interfaces;

public interface FormInterface {
    public boolean canSave();
    public void save();
}
