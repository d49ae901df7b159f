/*
 * Builds its view from the OSsItem found by the id in its arguments, filling text_complete with
 * the os_pre_baixada string formatted with the order's external id. As a FormInterface page it
 * always allows saving and saves nothing, so leaving it changes no stored data.
 */
package com.elrilin.seen2018.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.fragments.interfaces.FormInterface;
import com.elrilin.seen2018.models.database.OSsItem;

/**
 * The wizard's last page, telling that the order (its local id is the "id" argument) was
 * pre-closed.
 */
public class CompleteFragment extends Fragment implements FormInterface {

    /**
     * The id travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static CompleteFragment newInstance(long id) {
        CompleteFragment fragment = new CompleteFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete, container, false);
        // The order must exist in the box, because its external id is read without a null check.
        OSsItem order = AppSeen.getBoxStore().boxFor(OSsItem.class).get(getArguments().getLong("id"));
        ((TextView) view.findViewById(R.id.text_complete)).setText(getString(R.string.os_pre_baixada, order.getExternalId()));
        return view;
    }

    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    public void save() {
    }
}
