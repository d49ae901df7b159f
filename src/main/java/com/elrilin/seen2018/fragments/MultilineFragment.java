/*
 * Fills its EditText with the stored answer, or with the item's default content when none is
 * stored, and makes it single-line for Input items. canSave first applies the required check to
 * the trimmed text, then matches the item's regular expression against the untrimmed text; save
 * stores the text as typed. The scan button is made visible and wired only when the session user
 * allows barcode scanning, and a successful scan replaces the field's text in onActivityResult.
 */
package com.elrilin.seen2018.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrilin.seen2018.R;
import com.elrilin.seen2018.activities.SimpleScannerActivity;
import com.elrilin.seen2018.models.User;
import com.elrilin.seen2018.models.database.WorkflowItem;
import com.elrilin.seen2018.session.SessionManager;

/**
 * Text answer. Input items take one line and move on with the keyboard's next key; users with
 * enableScanBarcode may fill the field from SimpleScannerActivity.
 */
public class MultilineFragment extends FormFragment {

    private static final int REQUEST_SCAN = 1;

    private EditText editContent;

    public static MultilineFragment newInstance(long id) {
        return withId(new MultilineFragment(), id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, R.layout.fragment_multiline);
        editContent = view.findViewById(R.id.edit_content);
        // A stored empty string is not null, so it shows as empty instead of falling back to the
        // default.
        editContent.setText(item.getContentElement() != null ? item.getContentElement() : item.getDefaultContent());

        if (item.getType() == WorkflowItem.TypeElementEnum.Input) {
            editContent.setSingleLine(true);
            // The listener below treats any editor action the same way, asking the host for the
            // next page; returning true consumes the action so the keyboard does not move focus
            // itself.
            editContent.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (mListener != null) {
                        mListener.goNext();
                    }
                    return true;
                }
            });
        }

        // With no user in the session, or scanning disabled, the button keeps whatever visibility
        // the layout gives it.
        User user = new SessionManager(getContext()).getUsuario();
        View btScan = view.findViewById(R.id.bt_scan);
        if (user != null && user.isEnableScanBarcode()) {
            btScan.setVisibility(View.VISIBLE);
            btScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult under REQUEST_SCAN.
                    startActivityForResult(new Intent(getContext(), SimpleScannerActivity.class), REQUEST_SCAN);
                }
            });
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the field untouched; a successful one replaces the whole text
        // instead of appending to it.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            editContent.setText(data.getStringExtra("code"));
        }
    }

    @Override
    public boolean canSave() {
        String text = editContent.getText().toString();
        if (!checkRequired(text.trim().isEmpty())) {
            return false;
        }
        String regex = item.getRegularExpression();
        // String.matches needs the whole text to match; for example, [0-9]{4} accepts 1234 but
        // rejects 12345. An empty answer, or a null or empty expression, skips this check, so an
        // optional item may stay blank.
        if (!text.isEmpty() && regex != null && !regex.isEmpty() && !text.matches(regex)) {
            showMessage(item.getMessageRegularExpression());
            return false;
        }
        return true;
    }

    @Override
    public void save() {
        // Saved untrimmed, exactly as it was validated.
        saveContent(editContent.getText().toString());
    }
}
