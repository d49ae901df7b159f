/*
 * Shows every stored RoutesItem in a RecyclerView and lets the user download more from the server.
 * The data list is shared with RouteAdapter, so updateUI clears it, refills it from the box and
 * notifies the adapter; this runs on each resume and on each UpdateEvent received while the
 * activity is started. A download goes through RequestService.getRoutes, stores each route, then
 * sends the collected ids back with confirmGetRoutes. onCreate also starts SeenService each time
 * the activity is created.
 */
package com.elrilin.seen2018.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.adapters.RouteAdapter;
import com.elrilin.seen2018.events.UpdateEvent;
import com.elrilin.seen2018.models.RequestConfirmRoutes;
import com.elrilin.seen2018.models.database.RoutesItem;
import com.elrilin.seen2018.services.RequestService;
import com.elrilin.seen2018.services.SeenService;
import com.elrilin.seen2018.services.request.RequestComponent;
import com.elrilin.seen2018.utils.Core;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: the stored routes with their counts per status, the download of new routes, and
 * the start of the background service.
 */
public class CoreActivity extends BaseActivity {
    private Box<RoutesItem> routesItemBox;
    private List<RoutesItem> data;
    private RouteAdapter adapter;
    private MaterialDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_core);
        routesItemBox = AppSeen.getBoxStore().boxFor(RoutesItem.class);
        // The adapter keeps this same list, so updates change it in place.
        data = new ArrayList<>();
        adapter = new RouteAdapter(this, data);
        RecyclerView listRoutes = findViewById(R.id.list_routes);
        listRoutes.setLayoutManager(new LinearLayoutManager(this));
        listRoutes.setAdapter(adapter);
        loading = Core.getLoading(this);

        // If SeenService is already running, Android delivers this start to it again rather than
        // creating a second instance.
        startService(new Intent(this, SeenService.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so UpdateEvents posted while the screen is
        // hidden are missed; the reload in onPostResume makes up for them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because updateUI changes the adapter's list and notifies it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent msg) {
        updateUI();
    }

    /**
     * Reloads on every resume so counts changed in the route screen show up when the user comes
     * back.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        updateUI();
    }

    private void updateUI() {
        data.clear();
        // Every route in the box is read on each call, with no filtering or paging.
        data.addAll(routesItemBox.getAll());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_core, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            downloadRoutes();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores each downloaded route through fetch(), then confirms their ids to the server so they
     * are not sent again.
     */
    private void downloadRoutes() {
        // The loading dialog is dismissed first in both callbacks, so it never outlives the
        // request.
        loading.show();
        RequestService.getRoutes(this, new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject json) {
                loading.dismiss();
                Gson gson = new Gson();
                List<Long> ids = new ArrayList<>();
                // Each element of the data array is parsed on its own into a RoutesItem.
                for (JsonElement element : json.get("data").getAsJsonArray()) {
                    RoutesItem route = gson.fromJson(element, RoutesItem.class);
                    // fetch() runs on the freshly parsed object before it is stored, so whatever
                    // it sets up is part of what put writes.
                    route.fetch();
                    routesItemBox.put(route);
                    // The id collected is getIdExt, not the box id that put assigns.
                    ids.add(route.getIdExt());
                }
                // The list is refreshed before the confirmation, so the new routes show even if
                // confirming fails.
                updateUI();
                // A download with no routes sends no confirmation.
                if (ids.isEmpty())
                    return;

                // The ids are wrapped in RequestConfirmRoutes and turned into a JsonObject through
                // Gson; for example, three downloaded routes give one request carrying all three
                // ids.
                JsonObject confirm = gson.toJsonTree(new RequestConfirmRoutes(ids)).getAsJsonObject();
                // A failed confirmation is only logged: the routes stay stored locally and the
                // user sees no message.
                RequestService.confirmGetRoutes(context, confirm, new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject json) {
                    }

                    @Override
                    public void onError(JsonObject json) {
                        Log.e("ERROR", String.valueOf(json));
                    }
                });
            }

            @Override
            public void onError() {
                // The request failed as a whole, so nothing was stored and the list is not
                // refreshed.
                loading.dismiss();
                Core.getDialog(context, getString(R.string.download_error)).show();
            }
        });
    }
}
