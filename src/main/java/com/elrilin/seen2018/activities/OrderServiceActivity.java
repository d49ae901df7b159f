/*
 * Loads one OSsItem from the box and fills the title, protocol, scheduling and address texts. It
 * then inflates one item_layout_field row per LayoutItem into layout_items. Everything is built
 * once in onCreate and is not refreshed afterwards.
 */
package com.elrilin.seen2018.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.models.database.Address;
import com.elrilin.seen2018.models.database.LayoutItem;
import com.elrilin.seen2018.models.database.OSsItem;

/**
 * Shows the details of the service order whose local id comes in the "id" long extra.
 */
public class OrderServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service);
        // The caller must pass an id that exists in the box, because os is used below without a
        // null check.
        OSsItem os = AppSeen.getBoxStore().boxFor(OSsItem.class).get(getIntent().getExtras().getLong("id"));

        getSupportActionBar().setTitle("OS #" + os.getExternalId());
        ((TextView) findViewById(R.id.protocol)).setText("Protocolo: " + os.getProtocol());
        ((TextView) findViewById(R.id.scheduling)).setText("Agendamento: " + os.getDateTimeScheduling());
        // The address is read field by field without a check, so every order shown here needs one.
        Address address = os.getAddress();
        ((TextView) findViewById(R.id.address)).setText("Endereço: " + address.getStreet() + ", "
            + address.getNumber() + " - " + address.getNeighborhood() + ", " + address.getCity()
            + "/" + address.getState());

        LinearLayout layoutItems = findViewById(R.id.layout_items);
        for (LayoutItem item : os.getLayout_list()) {
            // Passing the parent with attachToRoot false keeps the row's layout params; addView
            // then attaches the row.
            View view = getLayoutInflater().inflate(R.layout.item_layout_field, layoutItems, false);
            ((TextView) view.findViewById(R.id.description)).setText(item.getDescription());
            ((TextView) view.findViewById(R.id.content)).setText(item.getContent());
            layoutItems.addView(view);
        }
    }
}
