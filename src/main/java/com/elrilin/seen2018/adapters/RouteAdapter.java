/*
 * Lists routes as cards showing the route number and how many orders are pending, pre-low and
 * completed. Tapping a card opens RouteListMapActivity for that route. Rows are inflated from
 * item_route and filled in onBindViewHolder, and ViewHolder handles the click against the same
 * data list.
 */
package com.elrilin.seen2018.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrilin.seen2018.R;
import com.elrilin.seen2018.activities.RouteListMapActivity;
import com.elrilin.seen2018.models.database.RoutesItem;

import java.util.List;

public class RouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read both when binding rows and in the click handler.
     */
    private final List<RoutesItem> data;
    private final Context context;


    public RouteAdapter(Context context, List<RoutesItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_route, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoutesItem routesItem = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // The label is "Rota #" plus the external id. Each counter is the size of the matching
        // list, so four pending orders show "4".
        viewHolder.name.setText("Rota #"+routesItem.getIdExt());
        viewHolder.counter_pendente.setText(routesItem.getOSsPendentes().size() + "");
        viewHolder.counter_prelow.setText(routesItem.getOsPrelow().size() + "");
        viewHolder.counter_completo.setText(routesItem.getOsFinalizadas().size() + "");
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * The icon and download views are bound but never set by this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icone;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.card)
        CardView card;
        @BindView(R.id.counter_pendente)
        TextView counter_pendente;
        @BindView(R.id.counter_prelow)
        TextView counter_prelow;
        @BindView(R.id.counter_completo)
        TextView counter_completo;
        @BindView(R.id.download)
        TextView download;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * Sends the route id under the "id" extra, reading the position at click time rather than
         * at bind time.
         */
        @OnClick(R.id.card)
        public void onClicked() {
            // Guards against an empty list and a -1 adapter position during layout changes.
            if (data != null && data.size() > 0 && getAdapterPosition() != RecyclerView.NO_POSITION) {
                Intent it = new Intent(context, RouteListMapActivity.class);
                it.putExtra("id", data.get(getAdapterPosition()).getId());
                context.startActivity(it);
            }
        }

    }
}
