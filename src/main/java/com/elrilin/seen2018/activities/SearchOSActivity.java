/*
 * Shows the service orders of one route stored in an ObjectBox database and lets the user search
 * them, select several and delete them. onCreate reads the route id from the intent and gives the
 * adapter a shared data list. onPostResume reloads the route and refills that list each time the
 * screen resumes. A submitted query first matches the external id and falls back to the protocol
 * when nothing matched, then replaces the list contents with the result. The buttons switch
 * between a base header and a selection header and set the adapter's selection mode to match.
 */
package com.elrilin.seen2018.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.adapters.OrderServiceAdapter;
import com.elrilin.seen2018.events.InitUploadEvent;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.OSsItem_;
import com.elrilin.seen2018.models.database.RoutesItem;
import com.elrilin.seen2018.services.SeenService;
import com.elrilin.seen2018.utils.Core;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchOSActivity extends BaseActivity implements SearchView.OnQueryTextListener {
  private GoogleMap mMap;
  private LatLng position;
  private RoutesItem routesItem;
  private long route_id;
  private long os_changed;
  private OSsItem os_selecionada;
  private OrderServiceAdapter adapter;
  private boolean firstTime=true;
  private HashMap<Marker, OSsItem> hashMap = new HashMap<>();
  /**
   * The same list instance is handed to the adapter, so it is always changed in place and followed
   * by notifyDataSetChanged rather than replaced.
   */
  private List<OSsItem> data;
  private Box<RoutesItem> routesItemBox;
  private Box<OSsItem> oSsItemBox;

  @BindView(R.id.bt_select)
  Button btSelect;
  @BindView(R.id.header_base)
  LinearLayout headerBase;
  @BindView(R.id.bt_delete)
  Button btDelete;
  @BindView(R.id.bt_cancel)
  Button btCancel;
  @BindView(R.id.header_select)
  LinearLayout headerSelect;
  @BindView(R.id.searchView)
  SearchView searchView;
  @BindView(R.id.list_oss)
  RecyclerView listOss;
  @BindView(R.id.container_list)
  LinearLayout containerList;
  @BindView(R.id.container)
  FrameLayout container;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    ButterKnife.bind(this);
    routesItemBox = AppSeen.getBoxStore().boxFor(RoutesItem.class);
    oSsItemBox=AppSeen.getBoxStore().boxFor(OSsItem.class);
    // The route id arrives as the "id" long extra; updateUI uses it to reload the route on every
    // resume.
    route_id = getIntent().getExtras().getLong("id");
    data = new ArrayList<>();
    adapter = new OrderServiceAdapter(this, data);
    listOss.setLayoutManager(new LinearLayoutManager(this));
    listOss.setNestedScrollingEnabled(false);
    listOss.setAdapter(adapter);
    // The activity itself receives query events, but only a submitted query changes the list.
    searchView.setOnQueryTextListener(this);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    // Because this runs on every resume, returning to the screen reloads the route and discards
    // any search result shown before.
    updateUI();
  }

  private void updateUI() {
    // The route is read again from the store each time, so the list reflects what is currently
    // stored for this id.
    routesItem = routesItemBox.get(route_id);

    getSupportActionBar().setTitle("Busca em Rota #" + routesItem.getIdExt());
    data.clear();
    // The list holds all of the route's orders, unfiltered.
    data.addAll(routesItem.getOSs());
    adapter.notifyDataSetChanged();
  }


  @OnClick({R.id.bt_cancel, R.id.bt_delete, R.id.bt_select})
  public void onViewClicked(View view) {
    // One handler serves the three header buttons and dispatches on the clicked view's id.
    switch (view.getId()) {
      case R.id.bt_cancel:
        actionRestore();
        break;
      case R.id.bt_delete:
        // Deletion needs confirmation. With cancelable(false) the dialog closes only through its
        // buttons, and choosing cancel leaves selection mode on.
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .autoDismiss(true)
                .cancelable(false)
                .content("Deseja excluir as Ordens de Serviço selecionadas?")
                .positiveText("Sim, excluir")
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                  // The selected items are removed through the adapter before actionRestore turns
                  // selection mode off and brings back the base header.
                  adapter.removeSelected();
                  actionRestore();

                })
                .show();
        break;
      case R.id.bt_select:
        actionSelect();
        break;
    }
  }

  private void startUploadWF() {
    if (SeenService.isWIFI()) {
      EventBus.getDefault().post(new InitUploadEvent(false));
    } else {
      Core.getDialog(this, getString(R.string.wifi_required)).show();
    }
  }

  private void actionRestore() {
    adapter.setSelectedMode(false);
    // The delayed transition must start before the visibility changes so that Slide animates the
    // header swap inside containerList.
    TransitionManager.beginDelayedTransition(containerList, new Slide());
    headerBase.setVisibility(View.VISIBLE);
    headerSelect.setVisibility(View.GONE);

  }

  private void actionSelect() {
    // Mirror of actionRestore: selection mode on, selection header shown, base header hidden.
    adapter.setSelectedMode(true);
    TransitionManager.beginDelayedTransition(containerList, new Slide());
    headerBase.setVisibility(View.GONE);
    headerSelect.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {

    // An empty query leaves the list unchanged.
    if(!query.isEmpty()){
      QueryBuilder<OSsItem>oSsItemQueryBuilder=oSsItemBox.query();
      // Both queries are limited to the current route through routesItemToOneId and then match the
      // query as a substring.
      oSsItemQueryBuilder.equal(OSsItem_.routesItemToOneId,route_id)
              .contains(OSsItem_.externalId,query);
     List<OSsItem>oSsItemList=oSsItemQueryBuilder.build().find();
     // Protocol is searched only when the external id gives zero results. For example, if "123"
     // matches one external id, orders whose protocol contains "123" are not added.
     if(oSsItemList.size()==0){
       oSsItemQueryBuilder=oSsItemBox.query();
       oSsItemQueryBuilder.equal(OSsItem_.routesItemToOneId,route_id)
               .contains(OSsItem_.protocol,query);
       oSsItemList=oSsItemQueryBuilder.build().find();
     }
     //atualiza dados
      data.clear();
      adapter.notifyDataSetChanged();
      // When neither field matches, the list ends up empty.
      data.addAll(oSsItemList);
      adapter.notifyDataSetChanged();


    }
    // Returning false leaves the SearchView to apply its default handling of the submit.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Typing without submitting has no effect on the list.
    return false;
  }
}
