/*
 * Binds each EventsItem's description to an item_event row. On a tap, it dismisses the dialog
 * given through setDialog and starts WizardActivity with the event's id, from the context cast to
 * Activity. setDialog must therefore be called before any row can be tapped, and the context
 * passed in must be an Activity. The list is kept as given, so whoever changes it must notify the
 * adapter.
 */
package com.elrilin.seen2018.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.activities.WizardActivity;
import com.elrilin.seen2018.models.database.EventsItem;
import com.elrilin.seen2018.models.database.OSsItem;

import java.util.List;

/**
 * Lists the events of an order inside the actions dialog; tapping one closes the dialog and opens
 * its form in WizardActivity for result 123.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private final Context context;
    private final List<EventsItem> data;
    /**
     * Set after construction, because the dialog that hosts this adapter is built around it.
     */
    private MaterialDialog dialog;
    private OSsItem oSsItem;

    public EventAdapter(Context context, List<EventsItem> data) {
        this.context = context;
        this.data = data;
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public void setOSsItem(OSsItem oSsItem) {
        this.oSsItem = oSsItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.description.setText(data.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView description;

        ViewHolder(View view) {
            super(view);
            description = view.findViewById(R.id.description);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // WizardActivity loads the event by its local id and returns the order's id, which
            // RouteListMapActivity.onActivityResult reads for request code 123.
            EventsItem event = data.get(getAdapterPosition());
            // getAdapterPosition is the row's place in data at tap time, which may differ from the
            // place it was bound at.
            dialog.dismiss();
            // The result returns to the activity's onActivityResult, not to this adapter.
            Intent intent = new Intent(context, WizardActivity.class);
            intent.putExtra("id", event.getId());
            ((Activity) context).startActivityForResult(intent, 123);
        }
    }
}
