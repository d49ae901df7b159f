/*
 * Lets the user take a photo for the workflow item with the camera app and keeps it with the item.
 * The camera writes into a temporary file that has the same name as the item's file. onCreateView
 * and onActivityResult show that file, and canSave accepts either it or an already saved file.
 * save moves the temporary file onto the item's file before passing the file name to saveContent.
 */
package com.elrilin.seen2018.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrilin.seen2018.R;
import com.elrilin.seen2018.utils.Config;

import java.io.File;

/**
 * A photo taken with the camera app into the temporary folder; saving moves it to
 * WorkflowItem.getFile().
 */
public class PhotoFragment extends FormFragment {

    /**
     * Request code that ties the camera's result back to onActivityResult.
     */
    private static final int REQUEST_PHOTO = 2;

    private ImageView imagePhoto;

    public static PhotoFragment newInstance(long id) {
        return withId(new PhotoFragment(), id);
    }

    private File getTempFile() {
        return new File(Config.DEFAULT_PATH_IMAGES_TEMP + item.getFile().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, R.layout.fragment_photo);
        imagePhoto = view.findViewById(R.id.image_photo);
        view.findViewById(R.id.bt_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is created first so the camera app has somewhere to write; the
                // FileProvider URI with a write grant lets that app write the file.
                File file = getTempFile();
                file.getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_PHOTO);
            }
        });
        // A photo that was taken but not yet saved takes precedence over the saved one.
        showPhoto(getTempFile().exists() ? getTempFile() : item.getFile());
        return view;
    }

    private void showPhoto(File file) {
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, a sixteenth of the pixels, which is
            // enough for the preview.
            options.inSampleSize = 4;
            imagePhoto.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the preview unchanged.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            showPhoto(getTempFile());
        }
    }

    @Override
    public boolean canSave() {
        if (!getTempFile().exists() && !item.getFile().exists() && item.isRequiredElement()) {
            showMessage(getString(R.string.foto_obrigatoria));
            return false;
        }
        return true;
    }

    @Override
    public void save() {
        File file = item.getFile();
        if (getTempFile().exists()) {
            file.getParentFile().mkdirs();
            getTempFile().renameTo(file);
        }
        // When there is no photo at all, nothing is passed to saveContent.
        if (file.exists()) {
            saveContent(file.getName());
        }
    }
}
