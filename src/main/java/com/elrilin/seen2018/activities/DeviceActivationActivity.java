/*
 * Reads an activation code and posts it, together with Core.getDeviceId, as a JSON object through
 * RequestService.deviceValidation. On success, data.license from the response is written into the
 * "license" SharedPreferences file before LoginActivity opens. Any failure, whether in the request
 * or in reading the response, ends in the same activation error dialog and leaves this screen
 * open.
 */
package com.elrilin.seen2018.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.services.RequestService;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.utils.Core;

/**
 * Manual device activation: sends the activation code with the IMEI and, when the server accepts
 * it, keeps the license the way SplashActivity does and opens the login.
 */
public class DeviceActivationActivity extends BaseActivity {
    /**
     * Used both as the preferences file name and as the key inside it.
     */
    final String LICENSE = "license";
    private EditText code;
    private MaterialDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_activation);
        code = (EditText) findViewById(R.id.code);
        Button btActivate = (Button) findViewById(R.id.bt_activate);
        loading = Core.getLoading(this);

        btActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });
    }

    private void activate() {
        String value = code.getText().toString().trim();
        // The text is trimmed first, so a code made only of spaces counts as empty and sends no
        // request.
        if (value.isEmpty()) {
            code.setError(getString(R.string.campo_obrigatorio));
            return;
        }

        JsonObject object = new JsonObject();
        object.addProperty("imei", Core.getDeviceId(this));
        object.addProperty("code", value);

        loading.show();
        RequestService.deviceValidation(this, object, new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject response) {
                loading.dismiss();
                // A response without data or data.license throws inside this block, and the catch
                // shows the same error as a failed request.
                try {
                    SharedPreferences.Editor editor = getSharedPreferences(LICENSE, MODE_PRIVATE).edit();
                    editor.putString(LICENSE, response.get("data").getAsJsonObject().get("license").getAsString());
                    // commit writes synchronously, so the license is on disk before LoginActivity
                    // starts.
                    editor.commit();
                    startActivity(new Intent(context, LoginActivity.class));
                    // Finishing removes this screen, so pressing back from the login does not
                    // return to it.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Core.getDialog(context, getString(R.string.activation_error)).show();
                }
            }

            @Override
            public void onError() {
                loading.dismiss();
                Core.getDialog(context, getString(R.string.activation_error)).show();
            }
        });
    }
}
