/*
 * Shows one route's service orders both as a list and as numbered map markers, loading the route
 * from ObjectBox by the id passed as the "id" intent extra. updateUI reloads the route, fills the
 * list with pending orders (those flagged for next attendance first) and, once the map is ready,
 * redraws the markers through fillMap; onMapReady also calls fillMap, so markers appear whichever
 * of the two happens last. Selecting a marker stores os_selecionada, which feeds the detail card
 * and the route button. EventBus upload events swap the refresh button for a preloader and back.
 * Deleting selected orders pushes return records to Firebase and removes them from the local box.
 */
package com.elrilin.seen2018.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.maps.android.ui.IconGenerator;
import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.adapters.OrderServiceAdapter;
import com.elrilin.seen2018.events.CompletedUploadEvent;
import com.elrilin.seen2018.events.InitUploadEvent;
import com.elrilin.seen2018.events.UpdateUploadEvent;
import com.elrilin.seen2018.interfaces.OnNextDestinationClickListener;
import com.elrilin.seen2018.models.FirebaseNextAttendance;
import com.elrilin.seen2018.models.FirebaseReturn;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.RoutesItem;
import com.elrilin.seen2018.services.SeenService;
import com.elrilin.seen2018.utils.Core;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.wang.avi.AVLoadingIndicatorView;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteListMapActivity extends FragmentActivity
	implements OnMapReadyCallback,
	GoogleMap.OnMyLocationChangeListener,
	OnNextDestinationClickListener {
	RecyclerView.SmoothScroller smoothScroller;
	private OrderServiceAdapter adapter;
	/**
	 * data_map holds every order of the route and drives the markers, while data_list holds only
	 * pending orders in display order; data_list is the instance handed to the adapter in
	 * onCreate, so updateUI clears and refills it instead of replacing it.
	 */
	private List<OSsItem> data_map;
	private ArrayList<OSsItem> data_list;
	private LinearLayoutManager layoutManager;
	private RoutesItem routesItem;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.searchView)
	SearchView searchView;
	@BindView(R.id.switch_option)
	SwitchCompat switchOption;
	@BindView(R.id.bt_search)
	FrameLayout btSearch;
	@BindView(R.id.bt_back)
	ImageButton btBack;
	@BindView(R.id.bt_route)
	Button btRoute;
	@BindView(R.id.bt_select)
	Button btSelect;
	@BindView(R.id.bt_delete)
	Button btDelete;
	@BindView(R.id.bt_cancel)
	Button btCancel;
	@BindView(R.id.header_base)
	LinearLayout headerBase;
	@BindView(R.id.header_select)
	LinearLayout headerSelect;
	@BindView(R.id.list_oss)
	RecyclerView listOss;
	@BindView(R.id.container_list)
	LinearLayout containerList;
	@BindView(R.id.titulo_route)
	TextView tituloRoute;
	@BindView(R.id.bt_refresh)
	ImageButton btRefresh;
	@BindView(R.id.preloader)
	AVLoadingIndicatorView preloader;
	@BindView(R.id.container)
	FrameLayout container;
	private GoogleMap mMap;
	private boolean firstTime = true;
	/**
	 * Id of the route shown here, read from the launching intent and used by every reload.
	 */
	private long route_id;
	/**
	 * Last known user location, used to centre the camera when no marker bounds can be built.
	 */
	private LatLng position;
	private Box<RoutesItem> routesItemBox;
	/**
	 * Maps each marker to its order so a marker tap can find the order; it is emptied together
	 * with mMap.clear() on each redraw.
	 */
	private HashMap<Marker, OSsItem> markerOrders = new HashMap<>();
	@BindView(R.id.list_detail)
	RecyclerView listDetail;
	@BindView(R.id.card_os)
	LinearLayout cardOs;
	@BindView(R.id.scrollView)
	NestedScrollView scrollView;
	private Box<OSsItem> oSsItemBox;
	/**
	 * Id of an order to focus on the next fillMap; 0 means none, and it is reset to 0 once the
	 * matching marker is drawn.
	 */
	private long os_changed;
	/**
	 * Order currently chosen on the map or focused after a result; its data fills the detail card,
	 * and the route button reads its address.
	 */
	private OSsItem os_selecionada;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		ButterKnife.bind(this);
		routesItemBox = AppSeen.getBoxStore().boxFor(RoutesItem.class);
		oSsItemBox = AppSeen.getBoxStore().boxFor(OSsItem.class);
		// The launching intent must carry extras; getLong returns 0 when the "id" key is absent.
		route_id = getIntent().getExtras().getLong("id");
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
			                                                      .findFragmentById(R.id.map);
		// The map loads asynchronously and onMapReady is called later, so mMap stays null until
		// then and updateUI skips the markers.
		mapFragment.getMapAsync(this);
		data_map = new ArrayList<>();
		data_list = new ArrayList<>();
		adapter = new OrderServiceAdapter(this, data_list);
		layoutManager = new LinearLayoutManager(this);
		// listDetail only gets its adapter when an order is selected, holding a one-item list.
		listDetail.setLayoutManager(layoutManager);
		listOss.setLayoutManager(new LinearLayoutManager(this));
		// Nested scrolling is off so the list scrolls together with the enclosing NestedScrollView
		// instead of on its own.
		listOss.setNestedScrollingEnabled(false);
		listOss.setAdapter(adapter);
		preloader.hide();
		cardOs.setVisibility(View.GONE);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onInitUploadEvent(InitUploadEvent msg) {
		doRefresh();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateUploadEvent(UpdateUploadEvent msg) {
		doRefresh();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCompletedUploadEvent(CompletedUploadEvent msg) {
		// The preloader is hidden on every completion, but the data is reloaded only when the
		// upload reports a change.
		doDefault();
		if (msg.isWasChange()) {
			//recarregar os_selecionada, para que o card seja atualizado.
			if (os_selecionada != null) {
				Long idOSInSelect = os_selecionada.getId();
				// Re-reads the selected order from the box so the card shows the stored state; if
				// the order is gone, the card keeps its old contents.
				OSsItem osItemInBox = oSsItemBox.get(idOSInSelect);
				if (osItemInBox != null) {
					os_selecionada = osItemInBox;
					ArrayList<OSsItem> oss = new ArrayList<OSsItem>();
					oss.add(os_selecionada);
					listDetail.setAdapter(new OrderServiceAdapter(this, oss));
				}
			}
			updateUI();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Upload events are received only between onStart and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		Core.checkLocation(this);
		// Each resume starts an automatic upload (flag true) when on Wi-Fi and none is running,
		// then reloads the screen from the box.
		if (SeenService.isWIFI() && !SeenService.isUPDATING())
			EventBus.getDefault().post(new InitUploadEvent(true));
		updateUI();
	}

	private void updateUI() {
		// Assumes the route with route_id exists in the box; its OSs and pending OSs are read
		// fresh on every call.
		routesItem = routesItemBox.get(route_id);
		tituloRoute.setText("Rota #" + routesItem.getIdExt());
		data_map.clear();
		data_map.addAll(routesItem.getOSs());
		ArrayList<OSsItem> osPreAtendimento = new ArrayList<OSsItem>();
		ArrayList<OSsItem> outrasOS = new ArrayList<OSsItem>();
		// Example: pending A (next attendance), B, C (next attendance) gives the list A, C, B,
		// keeping the original order within each group.
		for (OSsItem osItem : routesItem.getOSsPendentes()) {
			if (osItem.isNextAttendance())
				osPreAtendimento.add(osItem);
			else
				outrasOS.add(osItem);
		}
		data_list.clear();
		data_list.addAll(osPreAtendimento);
		data_list.addAll(outrasOS);
		adapter.notifyDataSetChanged();
		if (mMap != null) {
			// A map error is only logged, so the list update above still stands.
			try {
				fillMap();
			} catch (Exception e) {
				Log.e("ERROR", e.toString());
			}
		}
	}

	@Override
	public void onMyLocationChange(Location location) {
		// Locations reported before the map is ready are ignored.
		if (mMap == null) return;
		position = new LatLng(location.getLatitude(),
			location.getLongitude());
	}

	private void fillMap() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		markerOrders.clear();
		mMap.clear();
		for (OSsItem osItem : data_map) {
			// Each order has its own try, so an order whose address or position fails is skipped
			// with a toast while the others are still drawn.
			try {
				LatLng latLng = osItem.getAddress().getPosition();
				IconGenerator iconFactory = new IconGenerator(this);
				iconFactory.setStyle(IconGenerator.STYLE_GREEN);
				// Statuses other than these three keep the plain green style; the marker label is
				// the order's sequence number.
				switch (osItem.getStatusEnum()) {
					case Pendente:
						iconFactory.setBackground(getResources().getDrawable(R
							.drawable.oval_pendente));
						break;
					case PreBaixa:
						iconFactory.setBackground(getResources().getDrawable(R
							.drawable.oval_prelow));
						break;
					case Concluido:
						iconFactory.setBackground(getResources().getDrawable(R
							.drawable.oval_complete));
						break;
				}
				Bitmap bitmap = iconFactory.makeIcon(String.valueOf(osItem.getSeq()));
				BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
				MarkerOptions markerOptions = new MarkerOptions()
					.icon(markerIcon)
					.title(osItem.getExternalId())
					.position(latLng);
				Marker marker = mMap.addMarker(markerOptions);
				builder.include(marker.getPosition());
				markerOrders.put(marker, osItem);
				// Matches the order returned through onActivityResult; the selection is set before
				// openOSinMap, which reads it.
				if (osItem.getId() == os_changed) {
					os_changed = 0;
					os_selecionada = osItem; //coloca a os selecionada antes de abrir o Map
					marker.showInfoWindow();
					openOSinMap(); //abre o Card da OS.
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "Houve um erro ao carregar o mapa.", Toast.LENGTH_LONG).show();
			}
		}
		try {
			// build() throws when no marker was added, and the catch then centres on the user
			// position if one is known.
			LatLngBounds bounds = builder.build();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// The screen width is passed as both the width and height of the framing area, with
			// 10% of the screen height as padding; on a 1080x1920 screen that is a 1080 by 1080
			// area with 192 px padding.
			int padding = dm.widthPixels;
			int heightOffset = (int) (dm.heightPixels * .10);
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding, padding, heightOffset);
			mMap.moveCamera(cu);
		} catch (Exception e) {
			if (position != null)
				mMap.moveCamera(CameraUpdateFactory.newLatLng(position));
		}
		try {
			// A selected order overrides the bounds framing by centring the camera on it.
			if (os_selecionada != null)
				mMap.moveCamera(CameraUpdateFactory.newLatLng(os_selecionada
					.getAddress().getPosition()));
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	@Override
	@RequiresPermission(allOf={Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		// The caller must hold both location permissions, as the annotation states.
		mMap.setMyLocationEnabled(true);
		mMap.setOnMyLocationChangeListener(this);
		MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json);
		mMap.setMapStyle(style);
		mMap.getUiSettings().setMapToolbarEnabled(false);
		mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Returning false keeps the map's default marker handling, which opens the info
				// window and moves the camera.
				os_selecionada = markerOrders.get(marker);
				openOSinMap();
				return false;
			}
		});
		// Draws the markers now in case updateUI ran before the map was ready.
		fillMap();
	}

	private void openOSinMap() {
		// The card is shown only in map mode (switch checked); otherwise the selection is only
		// stored for the route button.
		if (switchOption.isChecked()) {
			List<OSsItem> oss = new ArrayList<>(); //conjunto auxiliar, para informar a OS.
			oss.add(os_selecionada);
			listDetail.setAdapter(new OrderServiceAdapter(this, oss));
			TransitionManager.beginDelayedTransition(container, new Slide());
			cardOs.setVisibility(View.VISIBLE);
		}
	}

	@OnCheckedChanged(R.id.switch_option)
	public void onChangeClicked(boolean checked) {
		TransitionManager.beginDelayedTransition(container, new Slide());
		// Checked hides the list so only the map shows; any open card is closed on every toggle.
		scrollView.setVisibility(checked ? View.GONE : View.VISIBLE);
		cardOs.setVisibility(View.GONE);
	}

	@OnClick({R.id.bt_search, R.id.bt_back, R.id.bt_select, R.id.bt_cancel, R.id.bt_delete, R.id.bt_refresh, R.id.bt_route})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_search:
				Intent intent = new Intent(this, SearchOSActivity.class);
				intent.putExtra("id", routesItem.getId());
				startActivity(intent);
				break;
			case R.id.bt_back:
				finish();
				break;
			case R.id.bt_select:
				actionSelect();
				break;
			case R.id.bt_delete:
				final List<OSsItem> selectedData = adapter.getSelectedData();
				// Nothing happens unless the adapter has selected orders.
				if (selectedData == null || selectedData.size() <= 0) break;
				// The dialog cannot be dismissed by tapping outside; only the positive button
				// deletes, then the adapter drops the rows and selection mode ends.
				new MaterialDialog.Builder(this)
					.title(R.string.app_name)
					.autoDismiss(true)
					.cancelable(false)
					.content("Deseja excluir as Ordens de Serviço selecionadas?")
					.positiveText("Sim, excluir")
					.negativeText(R.string.cancel)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog,
							@NonNull DialogAction which) {
							removeSelectedOSs(selectedData);
							adapter.removeSelected();
							actionRestore();
						}
					})
					.show();
				break;
			case R.id.bt_cancel:
				actionRestore();
				break;
			case R.id.bt_refresh:
				startUploadWF();
				break;
			case R.id.bt_route:
				// Builds a geo URI from the selected order, e.g. latitude -23.5 and longitude
				// -46.6 give "geo:-23.5,-46.6"; the toast appears when no installed app can open
				// it.
				LatLng latLng = os_selecionada.getAddress().getPosition();
				String uri = String.format("geo:%s,%s", latLng.latitude, latLng.longitude);
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(uri)));
				} catch (Exception e) {
					Toast.makeText(this, "Sem aplicatico para traçar rota", Toast.LENGTH_LONG).show();
				}
		}
	}

	/**
	 * Each selected order gets its own new child under "DevolveOS" holding its external id, the
	 * route's external id and a server-side timestamp. The writes are not awaited, so the local
	 * removal and reload run whatever the Firebase outcome.
	 */
	private void removeSelectedOSs(List<OSsItem> selectedData) {
		//Situacao: removendo a os, ira remover da base e irá encaminhar para o firebase
		for (OSsItem osSelected : selectedData) {
			//enviando OS para o Firebase, para devolução
			FirebaseDatabase database = FirebaseDatabase.getInstance();
			DatabaseReference cancelRef = database.getReference("DevolveOS").push();
			FirebaseReturn firebaseReturn = new FirebaseReturn();
			firebaseReturn.idOrderService = osSelected.getIdExt();
			firebaseReturn.routeID = routesItem.getIdExt();
			firebaseReturn.timestamp = ServerValue.TIMESTAMP;
			cancelRef.setValue(firebaseReturn);
		}
		//removendo da base local
		oSsItemBox.remove(selectedData);
		updateUI();
	}

	private void startUploadWF() {
		// A manual refresh posts the upload event with flag false and needs Wi-Fi; otherwise a
		// dialog explains the requirement.
		if (SeenService.isWIFI())
			EventBus.getDefault().post(new InitUploadEvent(false));
		else
			Core.getDialog(this, getString(R.string.wifi_required)).show();
	}

	/**
	 * doRefresh and doDefault are paired: one swaps the refresh button for the preloader, the
	 * other restores it.
	 */
	private void doRefresh() {
		TransitionManager.beginDelayedTransition(container);
		btRefresh.setVisibility(View.GONE);
		preloader.smoothToShow();
	}

	private void doDefault() {
		preloader.smoothToHide();
		TransitionManager.beginDelayedTransition(container);
		btRefresh.setVisibility(View.VISIBLE);
	}

	private void actionRestore() {
		// Leaves selection mode and brings back the normal header.
		adapter.setSelectedMode(false);
		TransitionManager.beginDelayedTransition(containerList, new Slide());
		headerBase.setVisibility(View.VISIBLE);
		headerSelect.setVisibility(View.GONE);
	}

	private void actionSelect() {
		// Selection mode is entered only when the list has orders.
		if (data_list.size() > 0) {
			adapter.setSelectedMode(true);
			TransitionManager.beginDelayedTransition(containerList, new Slide());
			headerBase.setVisibility(View.GONE);
			headerSelect.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, R.string.no_item_select, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results arrive before onPostResume, whose updateUI then runs fillMap and focuses this
		// order; any other request code or a non-OK result clears the pending focus.
		if (requestCode == 123 && resultCode == RESULT_OK) {
			os_changed = data.getLongExtra("id", 0);
		} else {
			os_changed = 0;
		}
	}

	/**
	 * Move a OS recebida para a posição indicada na lista
	 */
	@Override
	public void refreshOSList(int position, OSsItem osItem) {
		// The order is removed before the position is clamped; e.g. with three orders, moving one
		// to position 5 leaves two, clamps to 2 and appends it at the end.
		data_list.remove(osItem);
		if (position > data_list.size())
			position = data_list.size();
		data_list.add(position, osItem);
		adapter.notifyDataSetChanged();
		if (position == 0) {
			// Posted so the scroll runs after the list relayout; fling(0) stops any running fling
			// before scrolling to the top.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.fling(0);
					scrollView.smoothScrollTo(0, 0);
				}
			});
		}
	}

	@Override
	public void updateOSsItem(OSsItem osItem) {
		// Persists the order in the local box, replacing the stored copy with the same id.
		oSsItemBox.put(osItem);
	}

	@Override
	public void notifyWebService(final OSsItem osItem, String topic) {
		// Sends the device id, the order's attendance id, the app's current coordinates and the
		// topic as a new child under "NextAttendance".
		FirebaseNextAttendance param = new FirebaseNextAttendance(Core.getDeviceId(this),
			osItem.getOsAttdid(), AppSeen.getLatitude(), AppSeen.getLongitude(),
			topic);
		FirebaseDatabase.getInstance().getReference().child("NextAttendance").push()
			.setValue(param)
			.addOnSuccessListener(new OnSuccessListener<Void>() {
				@Override
				public void onSuccess(Void aVoid) {
					// The order is saved locally only after Firebase confirms the write, and only
					// when it is checked in.
					if (osItem.isCheckedIn()) updateOSsItem(osItem);
				}
			});
	}

	@OnClick(R.id.bt_route)
	public void onViewClicked() {
	}

}
