/*
 * Each page subclass is built through withId, and onCreate loads the configuration and its
 * principal item before any view exists, so onCreateView, canSave and save can read item directly.
 * Subclasses get the title by inflating through inflate, validate with checkRequired and
 * showMessage in canSave, and write through saveContent in save. If the host activity implements
 * OnFragmentInteractionListener, it is kept in mListener between onAttach and onDetach so pages
 * can move the wizard.
 */
package com.elrilin.seen2018.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.fragments.interfaces.FormInterface;
import com.elrilin.seen2018.models.database.WorkflowConfigurationItem;
import com.elrilin.seen2018.models.database.WorkflowItem;

/**
 * Base of the wizard's form pages. The "id" argument is the local id of a
 * WorkflowConfigurationItem; its principal WorkflowItem holds the rules and receives the answer.
 */
public abstract class FormFragment extends Fragment implements FormInterface {

    private static final String ARG_ID = "id";

    protected WorkflowConfigurationItem configuration;
    protected WorkflowItem item;
    protected OnFragmentInteractionListener mListener;

    /**
     * Generic so each subclass's newInstance returns its own type; for example, withId(new
     * DateFragment(), 7) yields a DateFragment whose "id" argument is 7.
     */
    protected static <T extends FormFragment> T withId(T fragment, long id) {
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per fragment instance; the id must exist, since the principal item is read
        // from the result right away.
        configuration = AppSeen.getBoxStore().boxFor(WorkflowConfigurationItem.class).get(getArguments().getLong(ARG_ID));
        item = configuration.getPrincipalWorkflowItem();
    }

    /**
     * Inflates the page and shows the item's name in its R.id.text_title.
     */
    protected View inflate(LayoutInflater inflater, ViewGroup container, @LayoutRes int layout) {
        View view = inflater.inflate(layout, container, false);
        ((TextView) view.findViewById(R.id.text_title)).setText(item.getElementName());
        return view;
    }

    /**
     * False, with the reason shown, when the item is required and the answer is empty.
     */
    protected boolean checkRequired(boolean empty) {
        // Optional items accept empty answers. The subclass decides what empty means;
        // MultilineFragment, for example, passes whether the trimmed text is empty.
        if (item.isRequiredElement() && empty) {
            showMessage(getString(R.string.campo_obrigatorio));
            return false;
        }
        return true;
    }

    protected void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the answer in the principal item, where OSsItem.getWorkflowItens finds it.
     */
    protected void saveContent(String content) {
        item.setContentElement(content);
        // updateToken gets the configuration before put, so whatever it changes on item is written
        // by the same put.
        item.updateToken(configuration);
        // The item already has a box id, so put overwrites the stored row rather than adding a
        // copy.
        AppSeen.getBoxStore().boxFor(WorkflowItem.class).put(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, so users of it must
        // check for null, as MultilineFragment does.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached page never calls into an activity that is going away.
        mListener = null;
    }

    /**
     * Implemented by the activity that holds the pages, to move between them.
     */
    public interface OnFragmentInteractionListener {
        void goBack();

        void goNext();
    }
}
