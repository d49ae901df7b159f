/*
 * Walks the order wizard for the first event of pending order 1001 page by page, checking each
 * page's validation and the stored results. setUp downloads the routes as the route screen tests
 * do and builds the wizard through an ActivityController, so a test can recreate it. The helpers
 * read the pager's current fragment view, press Next and report whether the progress text changed,
 * and find buttons and fields by their text on that page. The main test then checks the pre-closed
 * order in ObjectBox, the local JSON copy, and the Firebase record. Others cover recreation, an
 * event with no pages, and leaving early.
 */
package com.elrilin.seen2018.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.TestSupport;
import com.elrilin.seen2018.models.database.AlternativesItem;
import com.elrilin.seen2018.models.database.EventsItem;
import com.elrilin.seen2018.models.database.OSsItem;
import com.elrilin.seen2018.models.database.Question;
import com.elrilin.seen2018.models.database.WorkflowConfigurationItem;
import com.elrilin.seen2018.models.database.WorkflowItem;
import com.elrilin.seen2018.utils.Config;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import restserver.RestServer;

@RunWith(RobolectricTestRunner.class)
public class WizardActivityTest {
    private OSsItem order;
    private long eventId;
    private ActivityController<WizardActivity> controller;
    private WizardActivity activity;

    /** The routes downloaded as the home screen does, then the wizard opened for the first event of
     * the pending order 1001, as EventAdapter does. */
    @Before
    public void setUp() {
        // Config's folders were fixed by the first test of this JVM: keep external storage there.
        ShadowEnvironment.setExternalStorageDirectory(new File(Config.DEFAULT_PATH_IMAGES).getParentFile().getParentFile().toPath());
        // Remote config defaults are set before the wizard is created, so they are in place when
        // it starts.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        RestServer server = RestServer.start(8089);
        try {
            TestSupport.login(RuntimeEnvironment.getApplication(), "tecnico", "seen123");
            TestSupport.storeRoutes(RuntimeEnvironment.getApplication());
        } finally {
            server.stop();
        }
        order = TestSupport.order(1001);
        eventId = order.getEvents().get(0).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WizardActivity.class).putExtra("id", eventId);
        // The controller is kept, not only the activity, because the recreation test needs it.
        controller = Robolectric.buildActivity(WizardActivity.class, intent).setup();
        activity = controller.get();
    }

    private View page() {
        int position = ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
        // FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
        // id>:<position>", so this finds the fragment for the current position.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return fragment.getView();
    }

    private String progress() {
        return ((TextView) activity.findViewById(R.id.text_progress)).getText().toString();
    }

    /** Taps Next (after the 500 ms guard) and tells whether the page changed. */
    private boolean next() {
        // Moves the clock 600 ms, past the wizard's 500 ms guard, so a quick second tap is not
        // ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String before = progress();
        activity.findViewById(R.id.bt_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Progress text is the signal: it changes only when the pager moved to another page.
        return !before.equals(progress());
    }

    private void assertStaysWith(String reason) {
        // A refused Next leaves the page in place and shows the reason as a toast.
        assertFalse(next());
        assertEquals(reason, ShadowToast.getTextOfLatestToast());
    }

    /** The first view of the current page that matches. */
    private static View find(View view, Predicate<View> match) {
        // A depth-first search from the given view, with parents checked before their children; it
        // returns null when nothing matches.
        if (match.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    private CompoundButton button(String text) {
        return (CompoundButton) find(page(), v -> v instanceof CompoundButton && text.equals(((CompoundButton) v).getText().toString()));
    }

    @Test
    public void fillsEveryPageAndPreClosesTheOrder() throws Exception {
        // Nine pages, so each one adds a ninth: page 1 shows 11% (1/9) and page 2 shows 22% (2/9).
        assertEquals(9, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("11% Completo", progress());

        // Text, required.
        assertStaysWith(activity.getString(R.string.campo_obrigatorio));
        ((EditText) page().findViewById(R.id.edit_content)).setText("Troca do decodificador");
        assertTrue(next());
        assertEquals("22% Completo", progress());

        // Input with a regular expression; the meter number comes from the scanner.
        ((EditText) page().findViewById(R.id.edit_content)).setText("12a");
        // "12a" fails the field's pattern; the scanner result then fills in six digits that pass.
        assertStaysWith("Informe os 6 dígitos do medidor");
        page().findViewById(R.id.bt_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SimpleScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's result is delivered by hand with the "code" extra that
        // SimpleScannerActivity returns.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "123456"));
        assertEquals("123456", ((EditText) page().findViewById(R.id.edit_content)).getText().toString());
        assertTrue(next());

        // One choice per question, with the justification of "Não".
        assertStaysWith(activity.getString(R.string.pergunta_obrigatoria, "O equipamento estava ligado?"));
        button("Não").setChecked(true);
        // The justification field is found by its hint, and it becomes visible once "Não" is
        // checked.
        EditText justify = (EditText) find(page(), v -> v instanceof EditText && "Informe o motivo".equals(String.valueOf(((EditText) v).getHint())));
        assertEquals(View.VISIBLE, justify.getVisibility());
        justify.setText("Desligado");
        button("Boa").setChecked(true);
        assertTrue(next());

        // Several choices.
        button("Cabo").setChecked(true);
        button("Antena").setChecked(true);
        assertTrue(next());

        // Photo from the camera app into the temporary folder.
        assertStaysWith(activity.getString(R.string.foto_obrigatoria));
        page().findViewById(R.id.bt_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes where the FileProvider uri (external-path "Seen/" as "seen") points.
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri path starts with "/seen", and the prefix is swapped for the "Seen" folder, so a
        // path like "/seen/x.jpg" maps to "Seen/x.jpg" under external storage.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "Seen" + uri.getPath().substring("/seen".length())))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null data intent is enough, because the camera wrote the image to the uri the wizard
        // supplied.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(next());

        ((DatePicker) page().findViewById(R.id.date_picker)).updateDate(2018, 6, 15);
        assertTrue(next());

        // Signature, required.
        assertStaysWith(activity.getString(R.string.assinatura_obrigatoria));
        View signature = page().findViewById(R.id.signature_view);
        long now = SystemClock.uptimeMillis();
        // Down, move and up together draw a stroke, which the signature page counts as signed.
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 20, 0));
        assertTrue(next());

        // The order's own configuration for this event.
        ((EditText) page().findViewById(R.id.edit_content)).setText("Sem pendências");
        assertTrue(next());

        // Completion page.
        assertEquals("100% Completo", progress());
        OSsItem stored = AppSeen.getBoxStore().boxFor(OSsItem.class).get(order.getId());
        assertEquals(OSsItem.Status.PreBaixa, stored.getStatusEnum());
        // Start and end times are both set, and the end is never before the start.
        assertTrue(stored.getStartDate() > 0 && stored.getEndDate() >= stored.getStartDate());
        assertTrue(AppSeen.getBoxStore().boxFor(EventsItem.class).get(eventId).isCompleted());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The wizard returns the order's id to its caller, here the route screen's request code
        // 123.
        assertEquals((long) order.getId(), shadowOf(activity).getResultIntent().getLongExtra("id", 0));
        // The local JSON copy, kept by SharedPreferenceHelperMega under the order's id.
        assertTrue(activity.getSharedPreferences("seen_mega", Context.MODE_PRIVATE).getString("1001", "").contains("\"Conteudo\":\"123456\""));
        Map<?, ?> prelow = (Map<?, ?>) TestSupport.read("Prelow/1001");
        assertEquals("123456", prelow.get("Conteudo"));
        // The Firebase record under the order's id keeps the meter reading and the id of the
        // configuration it answered.
        assertEquals(102L, prelow.get("WflwCfg_Id"));

        List<WorkflowItem> items = stored.getWorkflowItens(true);
        List<String> answers = new ArrayList<>();
        List<String> checked = new ArrayList<>();
        for (WorkflowItem item : items) {
            answers.add(item.getContentElement());
            for (Question question : item.getQuestions())
                for (AlternativesItem alternative : question.getAlternatives())
                    if (alternative.isChecked())
                        checked.add(alternative.getAlternativeText() + (alternative.getJustifyResponse() == null ? "" : ":" + alternative.getJustifyResponse()));
        }
        // Items 4 and 6, counted from zero, are the photo and the signature pages, whose files the
        // answers name.
        File photo = items.get(4).getFile(), signed = items.get(6).getFile();
        assertEquals(Arrays.asList("Troca do decodificador", "123456", "Não: Desligado; Boa", "Cabo; Antena", photo.getName(),
                "15/07/2018", signed.getName(), "Sem pendências"), answers);
        // The checked alternatives join text and justification with ":" and no space, unlike the
        // "Não: Desligado" answer text.
        assertEquals("[Não:Desligado, Boa, Cabo, Antena]", checked.toString());
        assertTrue(photo.length() > 0 && signed.length() > 0);
        // The photo was moved out of the temporary folder once the order was pre-closed.
        assertFalse(new File(Config.DEFAULT_PATH_IMAGES_TEMP, photo.getName()).exists());
    }

    @Test
    public void recreatedWizardGoesOnWithItsRestoredPages() {
        // Recreating rebuilds the activity as a configuration change would; the restored pages
        // must still take input and advance.
        controller.recreate();
        activity = controller.get();
        ((EditText) page().findViewById(R.id.edit_content)).setText("Troca do decodificador");
        assertTrue(next());
        assertEquals("22% Completo", progress());
    }

    @Test
    public void configurationWithoutPrincipalItemGetsNoPageAndTheOrderIsPreClosed() {
        EventsItem event = new EventsItem();
        event.id_ext = 13L;
        event.oSsItemToOne.setTarget(order);
        // A blank configuration item has no principal item, so it gets no page, and the wizard
        // opens straight on completion.
        event.setWorkflowConfiguration(Arrays.asList(new WorkflowConfigurationItem()));
        AppSeen.getBoxStore().boxFor(EventsItem.class).put(event);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WizardActivity.class).putExtra("id", event.getId());
        activity = Robolectric.buildActivity(WizardActivity.class, intent).setup().get();

        assertEquals("100% Completo", progress());
        assertEquals(OSsItem.Status.PreBaixa, AppSeen.getBoxStore().boxFor(OSsItem.class).get(order.getId()).getStatusEnum());
    }

    @Test
    public void leavingEarlyAsksThenDeletesTemporaryImages() throws Exception {
        // A stray file in the temporary folder stands for images taken before leaving.
        File temp = new File(Config.DEFAULT_PATH_IMAGES_TEMP, "1.jpg");
        temp.getParentFile().mkdirs();
        assertTrue(temp.createNewFile());

        // What Back does when the wizard is not the task's root.
        activity.finish();
        // finish is intercepted by a confirmation dialog, and the activity is not finishing yet.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.os_exit), dialog.getContentView().getText().toString());
        assertFalse(activity.isFinishing());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        // Confirming removes the whole temporary folder, not only the file, and leaves the order
        // pending.
        assertFalse(temp.getParentFile().exists());
        assertEquals(OSsItem.Status.Pendente, AppSeen.getBoxStore().boxFor(OSsItem.class).get(order.getId()).getStatusEnum());
    }
}
