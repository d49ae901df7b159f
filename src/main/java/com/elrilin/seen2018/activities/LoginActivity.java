/*
 * Checks the two fields, then chains two requests. tokenLogin's data is parsed into Auth and saved
 * through SessionManager, and getInfo's data is parsed into User and saved the same way.
 * CoreActivity opens and this screen finishes only after both succeed. A failure at either step
 * goes through showError.
 */
package com.elrilin.seen2018.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.models.Auth;
import com.elrilin.seen2018.models.User;
import com.elrilin.seen2018.services.RequestService;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.session.SessionManager;
import com.elrilin.seen2018.utils.Core;

/**
 * Logs in with user and password: the token is kept first, so the user's settings are fetched
 * with it and kept too before the home screen opens.
 */
public class LoginActivity extends BaseActivity {
    private EditText user;
    private EditText password;
    private MaterialDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        user = findViewById(R.id.user);
        password = findViewById(R.id.password);
        Button btLogin = findViewById(R.id.bt_login);
        loading = Core.getLoading(this);

        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String valueUser = user.getText().toString().trim();
        // Unlike the user name, the password is not trimmed, so it is sent as typed and a password
        // of only spaces passes the empty check.
        String valuePassword = password.getText().toString();
        if (valueUser.isEmpty()) {
            user.setError(getString(R.string.campo_obrigatorio));
            return;
        }
        if (valuePassword.isEmpty()) {
            password.setError(getString(R.string.campo_obrigatorio));
            return;
        }

        loading.show();
        RequestService.tokenLogin(this, valueUser, valuePassword, new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject json) {
                // Final so the nested getInfo callback can use the same manager to save the user.
                final SessionManager manager = new SessionManager(context);
                // If getInfo then fails, the Auth saved here stays stored while the user remains
                // on this screen.
                manager.saveAuth(new Gson().fromJson(json.get("data"), Auth.class));

                RequestService.getInfo(context, new RequestComponent.CallbackDefault() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The loading dialog stays up across both requests and is dismissed only
                        // here or in showError.
                        loading.dismiss();
                        manager.saveUsuario(new Gson().fromJson(json.get("data"), User.class));
                        startActivity(new Intent(context, CoreActivity.class));
                        finish();
                    }

                    @Override
                    public void onError() {
                        showError();
                    }
                });
            }

            @Override
            public void onError() {
                showError();
            }
        });
    }

    /**
     * Shared by both failure paths, so the dialog is always dismissed before the error shows.
     */
    private void showError() {
        loading.dismiss();
        Core.getDialog(context, getString(R.string.login_error)).show();
    }
}
