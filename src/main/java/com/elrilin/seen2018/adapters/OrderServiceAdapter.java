/*
 * Shows service orders as cards in a RecyclerView and lets the user mark the next stop, check in,
 * open details, open actions or pick orders for removal. onBindViewHolder fills each card from the
 * OSsItem at its position and installs per-row listeners. These listeners change the item and
 * report to the context, but only when it implements OnNextDestinationClickListener. Without such
 * a host, the next-destination box is hidden and check-in is disabled. setSelectedMode switches
 * between normal and selection display and starts an empty selection list, which the card
 * checkboxes fill. removeSelected then drops those items from the backing list.
 */
package com.elrilin.seen2018.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.activities.OrderServiceActivity;
import com.elrilin.seen2018.interfaces.OnNextDestinationClickListener;
import com.elrilin.seen2018.models.database.LayoutItem;
import com.elrilin.seen2018.models.database.OSsItem;

import java.util.ArrayList;
import java.util.List;

public class OrderServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared with the caller; removeSelected changes it in place.
     */
    private final List<OSsItem> data;
    private final Context context;
    /**
     * Same object as context when it implements the listener interface, otherwise null; the
     * next-destination and check-in listeners are installed only when this is non-null.
     */
    private final OnNextDestinationClickListener activity;
    //Se verdadeiro, então podemos selecionar os itens da lista
    private boolean selectedMode;
    /**
     * Stays null until setSelectedMode is called, which replaces it with an empty list.
     */
    private List<OSsItem> selectedData;


    public OrderServiceAdapter(Context context, List<OSsItem> data) {
        this.context = context;
        if (context instanceof OnNextDestinationClickListener)
            activity = (OnNextDestinationClickListener) context;
        else
            activity = null;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Marks this holder as not recyclable, so the listeners and visibility set below stay with
        // this one row.
        holder.setIsRecyclable(false);

        TextView[] views = {viewHolder.info1, viewHolder.info2, viewHolder.info3, viewHolder.info4, viewHolder.info5};
        final OSsItem orderService = data.get(position);
        List<LayoutItem> layoutShowGrid = orderService.getLayoutShowGrid();
        // Up to five layout entries fill info1 to info5 as "description: content". Reading past
        // the end of the grid throws, and that slot is hidden. With three entries, info4 and info5
        // become GONE; with a null grid, all five do.
        for (int i = 0; i < 5; i++) {
            final TextView infoView = views[i];
            try {
                LayoutItem layoutItem = layoutShowGrid.get(i);
                infoView.setVisibility(View.VISIBLE);
                String information = layoutItem.getDescriptionReduce() + ": " + layoutItem.getContent();
                infoView.setText(information);
            } catch (Exception e) {
                infoView.setVisibility(View.GONE); //Se for informado apenas 3 info, a 4 será GONE
            }
        }

        viewHolder.position.setText(String.valueOf(orderService.getSeq()));

        // Status picks the label, the badge background, the status icon and whether the actions
        // button shows; only Pendente keeps btActions visible.
        switch (orderService.getStatusEnum()) {
            case Pendente:
                viewHolder.status.setText("Pendente");
                viewHolder.position.setBackgroundResource(R.drawable.oval_pendente);
                viewHolder.status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_status_pendente, 0);
                viewHolder.btActions.setVisibility(View.VISIBLE);
                break;

            case PreBaixa:
                viewHolder.status.setText("Pré Baixa");
                viewHolder.position.setBackgroundResource(R.drawable.oval_prelow);
                viewHolder.status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_status_prelow, 0);
                viewHolder.btActions.setVisibility(View.GONE);
                break;

            case Concluido:
                viewHolder.status.setText("Concluído");
                viewHolder.position.setBackgroundResource(R.drawable.oval_complete);
                viewHolder.status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_status_completed, 0);
                viewHolder.btActions.setVisibility(View.GONE);
                break;

        }

        //Se selectedMode = true, podemos selecionar o item
        if (selectedMode) {
            // In selection mode the option checkbox replaces the option button, the status bar is
            // blue and the next-destination box is hidden.
            viewHolder.optionButton.setVisibility(View.GONE);
            viewHolder.optionCheckbox.setVisibility(View.VISIBLE);
            viewHolder.cardStatusBar.setBackgroundColor(context.getResources().getColor(R.color.blue_ligth));
            viewHolder.nextDestination.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.optionButton.setVisibility(View.VISIBLE);
            viewHolder.optionCheckbox.setVisibility(View.GONE);
        }

        // The box label follows the check-in state, while its checked state below follows
        // isNextAttendance.
        String textNextDestination = orderService.isCheckedIn() ? "Check in realizado" : "Próximo destino";
        viewHolder.nextDestination.setText(textNextDestination);

        // Outside selection mode the bar is orange only for a next stop not yet checked in,
        // otherwise blue.
        if (!selectedMode)
            viewHolder.cardStatusBar.setBackgroundColor((orderService.isNextAttendance() && !orderService.isCheckedIn())  ?
                                context.getResources().getColor(R.color.orange) : context.getResources().getColor(R.color.blue_ligth));

        viewHolder.nextDestination.setChecked(orderService.isNextAttendance());
        if (activity != null) {

            // Once the order is checked in, the next-destination box can no longer be toggled.
            viewHolder.nextDestination.setEnabled(!orderService.isCheckedIn());
            viewHolder.nextDestination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderService.setNextAttendance(!orderService.isNextAttendance()); //O usuario clicou no checkbox para definir como proximo atendimento

                    // The bar and the check-in button are restyled from the new flag right away,
                    // without a rebind.
                    viewHolder.cardStatusBar.setBackgroundColor(
                            orderService.isNextAttendance() ? context.getResources().getColor(R.color.orange) : context.getResources().getColor(R.color.blue_ligth));
                    viewHolder.btCheckin.setEnabled(orderService.isNextAttendance());
                    viewHolder.btCheckin.setTextColor(orderService.isNextAttendance() ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.ligther_gray));

                    // Passes 0 when the order has just become the next stop and getSeq() - 1
                    // otherwise; unmarking an order with seq 3 passes 2.
                    activity.refreshOSList(orderService.isNextAttendance() ? 0 : orderService.getSeq() - 1, orderService); //faz ajuste na detail list
                    // The host gets the changed item after the refresh call; the "N" notification
                    // follows only when the order is now the next stop.
                    activity.updateOSsItem(orderService);

                    if(orderService.isNextAttendance()) //Se for o proximo atendimento, enviar notificação
                        activity.notifyWebService(orderService,"N");

                }
            });

            // Check-in is enabled only for a next stop not yet checked in, but the text colour
            // depends on isNextAttendance alone.
            viewHolder.btCheckin.setEnabled(orderService.isNextAttendance() && !orderService.isCheckedIn());
            viewHolder.btCheckin.setTextColor(orderService.isNextAttendance() ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.ligther_gray));

            // This replaces the debouncing listener the binder put on btCheckin, so when a host is
            // present, check-in clicks arrive here instead of at onViewClicked.
            viewHolder.btCheckin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is updated in place, the item becomes checked in and stops being the
                    // next stop, and the host is sent "C".
                    viewHolder.nextDestination.setText("Check in realizado");
                    viewHolder.nextDestination.setEnabled(false);
                    viewHolder.btCheckin.setEnabled(false);
                    viewHolder.btCheckin.setTextColor(context.getResources().getColor(R.color.ligther_gray));
                    orderService.setCheckedIn(true); //O usuario fez o check in
                    orderService.setNextAttendance(false); //Deixa de ser o proximo atendimento
                    activity.notifyWebService(orderService,"C");
                }
            });

        } else{
            // Without a host the box is hidden and check-in stays disabled; the binder's listener
            // stays on btCheckin, and onViewClicked has no case for it.
            viewHolder.nextDestination.setVisibility(View.INVISIBLE);
            viewHolder.btCheckin.setEnabled(false);
        }
    }



    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Holds one card's views, filled by ButterKnife.bind in the constructor, and handles the
     * clicks the adapter does not take over.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.info1)
        TextView info1;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.info2)
        TextView info2;
        @BindView(R.id.info3)
        TextView info3;
        @BindView(R.id.info4)
        TextView info4;
        @BindView(R.id.info5)
        TextView info5;
        @BindView(R.id.bt_checkin)
        Button btCheckin;
        @BindView(R.id.bt_actions)
        Button btActions;
        @BindView(R.id.option_button)
        LinearLayout optionButton;
        @BindView(R.id.checkbox)
        AppCompatCheckBox checkbox;
        @BindView(R.id.option_checkbox)
        LinearLayout optionCheckbox;
        @BindView(R.id.card)
        CardView card;
        @BindView(R.id.next_destination)
        CheckBox nextDestination;
        @BindView(R.id.card_status_bar)
        LinearLayout cardStatusBar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * In selection mode a card click toggles the selection checkbox, which fires onChecked;
         * outside it, the click opens the details. bt_actions runs actionOS for the current item,
         * and any exception there, such as a position of -1, is swallowed.
         */
        @OnClick({R.id.card, R.id.bt_checkin, R.id.bt_actions})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.card:
                    if (selectedMode) {
                        checkbox.setChecked(!checkbox.isChecked());
                    } else {
                        goDetails();
                    }
                    break;

                case R.id.bt_actions:
                    try {
                        OSsItem orderServiceItem = data.get(getAdapterPosition());
                        actionOS(orderServiceItem);
                    } catch (Exception e) {

                    }
                    break;
            }
        }

        /**
         * Starts OrderServiceActivity with the item's id under the "id" extra, taking the position
         * at click time.
         */
        private void goDetails() {
            Intent it = new Intent(context, OrderServiceActivity.class);
            it.putExtra("id", data.get(getAdapterPosition()).getId());
            context.startActivity(it);
        }

        /**
         * Adds the item when checked and removes one equal occurrence when unchecked. Any
         * exception, including a null selectedData before setSelectedMode, is swallowed and leaves
         * the selection unchanged.
         */
        @OnCheckedChanged(R.id.checkbox)
        public void onChecked(boolean checked) {
            try {
                OSsItem orderServiceItem = data.get(getAdapterPosition());
                if (checked)
                    selectedData.add(orderServiceItem);
                else
                    selectedData.remove(orderServiceItem);
            }catch (Exception e){}
        }
    }



    /**
     * Pending orders open a cancelable dialog listing the item's events, and the EventAdapter is
     * given the built dialog and the item before it is shown. Pre-low and completed orders only
     * show a short toast.
     */
    private void actionOS(OSsItem item) {
        switch (item.getStatusEnum()){
            case Pendente:
                EventAdapter adapter = new EventAdapter(context,item.getEvents());
                MaterialDialog dialog = new MaterialDialog.Builder(context)
                        .cancelable(true)
                        .negativeText("Cancelar")
                        .adapter(adapter,new LinearLayoutManager(context))
                        .build();
                adapter.setDialog(dialog);
                adapter.setOSsItem(item);
                dialog.show();
                break;

            case PreBaixa:
                Toast.makeText(context,R.string.waiting_prelow,Toast.LENGTH_SHORT).show();
                break;

            case Concluido:
                Toast.makeText(context,R.string.os_completed,Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Returns the live list, not a copy; it is null until setSelectedMode has run.
     */
    public List<OSsItem> getSelectedData() {
        return selectedData;
    }

    /**
     * Each call, for either mode, discards the previous selection and rebinds every row so the new
     * mode's views appear.
     */
    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        selectedData = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Removes each element equal to a selected one from the backing list; no notify call is made
     * here, so the rows on screen change only when the adapter is next notified.
     */
    public void removeSelected(){
        data.removeAll(selectedData);
    }



}
