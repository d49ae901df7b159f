/*
 * Keeps the login in the private "session" preferences file as two Gson JSON strings, one for the
 * Auth and one for the User. Every instance reads the same file, so a save made through one
 * instance is seen by all the others.
 */
package com.elrilin.seen2018.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrilin.seen2018.models.Auth;
import com.elrilin.seen2018.models.User;
import com.google.gson.Gson;

/**
 * Keeps the logged-in session (token and user settings) as JSON in SharedPreferences.
 */
public class SessionManager {

    private static final String PREFS = "session";
    private static final String AUTH = "auth";
    private static final String USUARIO = "usuario";

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // Logged in once a token has been saved.
    public boolean checkLogin() {
        // Only checks that an Auth key exists, not what the saved token holds.
        return preferences.contains(AUTH);
    }

    public void saveAuth(Auth auth) {
        // commit writes synchronously, so a following checkLogin or getAuth, as in
        // RequestComponent.send, already sees the token.
        preferences.edit().putString(AUTH, new Gson().toJson(auth)).commit();
    }

    public Auth getAuth() {
        // With nothing saved the string is null, and Gson returns null for it.
        return new Gson().fromJson(preferences.getString(AUTH, null), Auth.class);
    }

    public void saveUsuario(User usuario) {
        preferences.edit().putString(USUARIO, new Gson().toJson(usuario)).commit();
    }

    public User getUsuario() {
        // Returns null until saveUsuario has run.
        return new Gson().fromJson(preferences.getString(USUARIO, null), User.class);
    }
}
