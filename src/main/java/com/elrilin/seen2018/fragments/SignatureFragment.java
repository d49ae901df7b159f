/*
 * Saves what the user draws on a SignatureView as an image in the workflow item's file and passes
 * the file name to saveContent. canSave checks both the pad and the file on disk. save writes the
 * bitmap only when something was drawn.
 */
package com.elrilin.seen2018.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrilin.seen2018.R;
import com.elrilin.seen2018.components.SignatureView;
import com.elrilin.seen2018.models.database.WorkflowItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The technician's signature, saved to WorkflowItem.getFile(): JPEG, or PNG for SignaturePDF.
 */
public class SignatureFragment extends FormFragment {

    private SignatureView signatureView;

    public static SignatureFragment newInstance(long id) {
        return withId(new SignatureFragment(), id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, R.layout.fragment_signature);
        signatureView = view.findViewById(R.id.signature_view);
        return view;
    }

    @Override
    public boolean canSave() {
        // A signature saved on an earlier visit of this page still counts.
        if (signatureView.isEmpty() && !item.getFile().exists() && item.isRequiredElement()) {
            showMessage(getString(R.string.assinatura_obrigatoria));
            return false;
        }
        return true;
    }

    @Override
    public void save() {
        // An empty pad keeps whatever file an earlier visit wrote.
        if (signatureView.isEmpty()) {
            return;
        }
        File file = item.getFile();
        file.getParentFile().mkdirs();
        // The quality of 90 affects JPEG only; PNG compression is lossless and ignores it.
        Bitmap.CompressFormat format = item.getType() == WorkflowItem.TypeElementEnum.SignaturePDF
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // The stream is closed by try-with-resources; on an IOException the error is shown and
        // saveContent is skipped, so the content never names a file that failed to write.
        try (FileOutputStream out = new FileOutputStream(file)) {
            signatureView.getBitmap().compress(format, 90, out);
        } catch (IOException e) {
            showMessage(e.getMessage());
            return;
        }
        saveContent(file.getName());
    }
}
