/*
 * Shared base for the activities: on creation it keeps the activity in the protected context
 * field, which subclasses' anonymous listeners use where this would mean the listener.
 */
package com.elrilin.seen2018.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens; the action bar comes from the theme, and context is the activity
 * itself for use inside listeners.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
