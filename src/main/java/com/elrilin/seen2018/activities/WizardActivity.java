/*
 * Runs a paged form for one service event: it loads the event and its service order from
 * ObjectBox, turns each workflow configuration into a page fragment chosen by the type of its
 * principal item, and appends a closing page. The back and next buttons move a pager that cannot
 * be swiped; next first asks the current page whether it can save, then saves it. Reaching the
 * last page marks the order as pre-closed, records the event as completed, pushes a summary to
 * Firebase, keeps a JSON copy in shared preferences and sets the result. Leaving before that point
 * needs a confirmed dialog, which also deletes temporary images.
 */
package com.elrilin.seen2018.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.gson.Gson;
import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.components.NonSwipeableViewPager;
import com.elrilin.seen2018.components.ProgressTransition;
import com.elrilin.seen2018.fragments.CompleteFragment;
import com.elrilin.seen2018.fragments.DateFragment;
import com.elrilin.seen2018.fragments.FormFragment;
import com.elrilin.seen2018.fragments.MultilineFragment;
import com.elrilin.seen2018.fragments.NewFormBoxFragment;
import com.elrilin.seen2018.fragments.PhotoFragment;
import com.elrilin.seen2018.fragments.SignatureFragment;
import com.elrilin.seen2018.fragments.SignaturePDFFragment;
import com.elrilin.seen2018.fragments.interfaces.FormInterface;
import com.elrilin.seen2018.models.FirebaseObject;
import com.elrilin.seen2018.models.database.EventsItem;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.WorkflowConfigurationItem;
import com.elrilin.seen2018.models.database.WorkflowItem;
import com.elrilin.seen2018.utils.Basic;
import com.elrilin.seen2018.utils.Config;
import com.elrilin.seen2018.utils.Core;
import com.elrilin.seen2018.utils.FileUtils;
import com.elrilin.seen2018.utils.SharedPreferenceHelperMega;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.TransitionManager;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class WizardActivity extends BaseActivity implements FormFragment.OnFragmentInteractionListener {

    @BindView(R.id.text_progress)
    TextView textProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.bt_back)
    ImageButton btBack;
    @BindView(R.id.bt_next)
    ImageButton btNext;
    @BindView(R.id.view_pager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.header)
    RelativeLayout header;

    /**
     * Pages in pager order; every entry must implement FormInterface because goNext casts to it,
     * and the last entry is always the CompleteFragment.
     */
    private ArrayList<Fragment> slides;
    /**
     * Kept so sendPreLow can reload the event by the same id.
     */
    private long id;
    private Box<EventsItem> box;
    private Box<OSsItem> boxOSs;
    private EventsItem event;
    private OSsItem order_service;
    /**
     * Cleared while a next step runs and reset 500 ms later, so a double tap cannot save or
     * advance twice.
     */
    private boolean canNext = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        ButterKnife.bind(this);

        // getExtras() must not be null here, or onCreate throws before anything is shown.
        id = getIntent().getExtras().getLong("id");
        box = AppSeen.getBoxStore().boxFor(EventsItem.class);
        boxOSs = AppSeen.getBoxStore().boxFor(OSsItem.class);
        event = box.get(id);
        order_service = event.oSsItemToOne.getTarget();

        // A zero start date marks an order not yet begun: the first opening stamps the start time
        // and current location and saves them, and later openings leave them unchanged.
        if (order_service.getStartDate() == 0) {
            order_service.setStartDate(Core.getTimestamp());
            order_service.setLatitude(AppSeen.getLatitude());
            order_service.setLongitude(AppSeen.getLongitude());
            boxOSs.put(order_service);
        }

        getSupportActionBar().setTitle("OS #" + order_service.getExternalId());

        slides = new ArrayList<>();

        List<WorkflowConfigurationItem> items = event.getWorkflowConfiguration();
        List<WorkflowConfigurationItem> oSsItemWorkflowConfiguration = order_service.getWorkflowConfiguration();
        // Order-level configurations are appended only when their service event id equals this
        // event's external id, so they follow the event's own pages.
        if (oSsItemWorkflowConfiguration != null && oSsItemWorkflowConfiguration.size() > 0) {

            for (WorkflowConfigurationItem workflowConfigurationItem : oSsItemWorkflowConfiguration) {
                if (event.id_ext == workflowConfigurationItem.getServiceEventId()) {
                    items.add(workflowConfigurationItem);
                }
            }
        }

        for (WorkflowConfigurationItem configuration : items) {
            WorkflowItem principalItem = configuration.getPrincipalWorkflowItem();
            // Configurations without a principal item get no page.
            if (principalItem == null) {
                continue;
            }

            switch (principalItem.getType()) {
                case String:
                    slides.add(MultilineFragment.newInstance(configuration.getId()));
                    break;
                // Falls through: header questions share the form box page with option and check
                // lists.
                case QuestionHeader:

                case OptionList:
                case CheckList:
                    slides.add(NewFormBoxFragment.newInstance(configuration.getId()));
                    break;
                case SignaturePDF:
                    slides.add(SignaturePDFFragment.newInstance(configuration.getId()));
                    break;
                case Signature:
                    slides.add(SignatureFragment.newInstance(configuration.getId()));
                    break;
                case Input:
                    slides.add(MultilineFragment.newInstance(configuration.getId()));
                    break;
                case Camera:
                    slides.add(PhotoFragment.newInstance(configuration.getId()));
                    break;
                // Falls through: Date and DateTime both use the date page.
                case Date:

                case DateTime:
                    slides.add(DateFragment.newInstance(configuration.getId()));
                    break;
                // Unlisted types fall back to the multiline text page, as String and Input do.
                default:
                    slides.add(MultilineFragment.newInstance(configuration.getId()));
            }
        }

        // Example: three configurations with principal items give four pages, the fourth being
        // this closing page for the order.
        slides.add(CompleteFragment.newInstance(order_service.getId()));

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }

            // After a recreation the pager hands back the restored pages, which goNext must use.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                slides.set(position, fragment);
                return fragment;
            }
        };

        viewPager.setAdapter(adapter);
        // With no page besides the closing one, this first call already finds the last page and
        // runs sendPreLow.
        updateProgress();
    }

    @OnClick({R.id.bt_back, R.id.bt_next})
    public void onViewClicked(View view) {
        // Clearing focus first lets a focused input lose focus before the current page is saved.
        getWindow().getDecorView().clearFocus();
        switch (view.getId()) {
            case R.id.bt_back:
                goBack();
                break;
            case R.id.bt_next:
                goNext();
                break;
        }
    }

    /**
     * Returns the current page index shifted by offset; ViewPager clamps a result outside the page
     * range.
     */
    private int offsetPosition(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    @Override
    public void goBack() {
        // Going back does not call save on the page being left.
        viewPager.setCurrentItem(offsetPosition(-1), true);
        updateProgress();
    }

    @Override
    public void goNext() {
        int position = viewPager.getCurrentItem();

        FormInterface form = (FormInterface) slides.get(position);
        // Nothing happens, and no message is shown, when the page refuses to save or an earlier
        // tap is still inside its 500 ms window.
        if (form.canSave() && canNext) {
            canNext = false;
            // Saving comes before the move, so the page being left stores its data before the next
            // page is shown.
            form.save();

            viewPager.setCurrentItem(offsetPosition(+1), true);
            updateProgress();

            Basic.setTimeout(new Runnable() {
                @Override
                public void run() {
                    canNext = true;
                }
            }, 500);
        }
    }

    private void updateProgress() {
        double size = slides.size();
        // One-based so the last page reads as 100 percent.
        double position = viewPager.getCurrentItem() + 1;

        // Equality holds only on the closing page; sendPreLow then hides the buttons, leaving no
        // way to call this again in the same instance.
        if (size == position) {
            sendPreLow();
        }

        // Truncates toward zero: with 3 pages the first shows 1/3 * 100 = 33 and the last shows
        // 100.
        int value = (int) (position / size * 100);
        TransitionManager.beginDelayedTransition(header, new ProgressTransition());
        progressBar.setProgress(value);
        textProgress.setText(String.format("%s%% Completo", value));
    }

    /**
     * Lets finish close the activity directly; set when completion runs or when the user confirms
     * leaving.
     */
    private boolean isExit;

    private void animeCompleted() {
        isExit = true;
        TransitionManager.beginDelayedTransition(header, new AutoTransition());
        // Hiding both buttons stops further navigation once the order is sent, and the bar widens
        // to fill the header.
        btBack.setVisibility(View.GONE);
        btNext.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        progressBar.setLayoutParams(params);
    }

    private void sendPreLow() {
        animeCompleted();

        // Status and end time are saved locally before anything is sent.
        order_service.setStatus(OSsItem.Status.PreBaixa);
        order_service.setEndDate(Core.getTimestamp());
        boxOSs.put(order_service);

        // Keyed by the order's external id, so sending the same order again overwrites its earlier
        // entry.
        DatabaseReference prelowRef = FirebaseDatabase.getInstance().getReference("Prelow").child(String.valueOf(order_service.id_ext));
        FirebaseObject object = new FirebaseObject();
        // A server-side placeholder that the database replaces with its own time on write.
        object.timestamp = ServerValue.TIMESTAMP;
        object.routeId = order_service.getRoute().getIdExt();
        object.eventID = event.getIdExt();
        object.dataStart = order_service.getStartDate();
        object.dataFinished = order_service.getEndDate();
        object.lat = order_service.getLatitude();
        object.lng = order_service.getLongitude();

        event = box.get(id);
        event.setCompleted(true);
        box.put(event);


        // Only the first configuration whose principal item has the action SendOnFirebase supplies
        // the id and content; with none, those two fields stay unset.
        for (WorkflowConfigurationItem workflowConfigurationItem : event.getWorkflowConfiguration()) {
            WorkflowItem item = workflowConfigurationItem.getPrincipalWorkflowItem();
            if (item == null)
                continue;
            String action = item.getAction();
            if (action != null) {
               if (action.equals("SendOnFirebase")) {
                   object.WflwCfg_Id = workflowConfigurationItem.getIdExt();
                   object.Conteudo = item.getContentElement();
                   break;
               }
            }
        }

        prelowRef.setValue(object);
        // The same object is kept as JSON under the order's external id; here the timestamp is the
        // placeholder, not a resolved time.
        SharedPreferenceHelperMega.setSharedPreferenceString(this, String.valueOf(order_service.id_ext), new Gson().toJson(object));

        Intent intent = new Intent();
        intent.putExtra("id", order_service.getId());
        // The result carries the order's id, but the activity stays open; it reaches the caller on
        // the later finish, which now skips the dialog.
        setResult(RESULT_OK, intent);

        Toast.makeText(context, R.string.send_prelow, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        // Every finish call, including the one from the back key, passes through this check.
        if (isExit) {
            super.finish();
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.app_name)
                    .content(R.string.os_exit)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancelar)
                    .autoDismiss(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Setting the flag before the nested finish makes that call close the
                            // activity instead of showing the dialog again; temporary images are
                            // removed first.
                            isExit = true;
                            FileUtils.deleteRecursive(Config.DEFAULT_PATH_IMAGES_TEMP);
                            finish();
                        }
                    }).show();
        }
    }
}
