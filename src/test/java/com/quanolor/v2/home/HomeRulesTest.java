/*
 * Checks the rules under HomeView's behaviour one at a time, without the full user flow.
 * HomePresenter's status priority is driven by direct setter calls. The permission-result rules of
 * ActivityMaster and FragmentMaster are checked through probe subclasses that record each answer.
 * The tests also cover DataBinderMapperImpl's lookups by root tag and ErrorChecker's mapping of
 * JSON error codes. Both probes go through one helper, assertResultRules, which feeds the same six
 * permission results through a BiConsumer so the activity and the fragment are held to identical
 * answers.
 */
package com.quanolor.v2.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.quanolor.v2.DataBinderMapperImpl;
import com.quanolor.v2.R;
import com.quanolor.v2.base.ActivityMaster;
import com.quanolor.v2.base.BasePresenter;
import com.quanolor.v2.base.FragmentMaster;
import com.quanolor.v2.databinding.ActivityHomeBindingImpl;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.activities.home.HomePresenter;
import com.quanolor.v2.utils.DataProccessor;
import com.quanolor.v2.utils.ErrorChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The rules HomeView's jobs rest on: the status order, the permission results of the base screens, the data binding
 * mapper's tag checks and ErrorChecker's codes.
 */
public class HomeRulesTest extends AppTestSupport {

    /**
     * Raw values of PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, used to build result
     * arrays.
     */
    private static final int GRANTED = 0, DENIED = -1;
    /**
     * Two permissions, so that partial grants and length mismatches can be tried.
     */
    private static final String[] TWO = {Manifest.permission.SEND_SMS, Manifest.permission.CAMERA};

    /** A base screen that records which answer the permission rules gave. */
    public static class ProbeActivity extends ActivityMaster<ViewDataBinding, BasePresenter> {
        /**
         * Each callback appends to this list. Tests read it in order and remove or clear entries
         * between steps.
         */
        final List<Boolean> answers = new ArrayList<>();

        @Override
        public void permissionGranted() {
            answers.add(true);
        }

        @Override
        public void permissionNotGranted() {
            answers.add(false);
        }
    }

    /** The fragment counterpart of ProbeActivity. */
    public static class ProbeFragment extends FragmentMaster<ViewDataBinding, BasePresenter> {
        final List<Boolean> answers = new ArrayList<>();

        @Override
        public void permissionGranted() {
            answers.add(true);
        }

        @Override
        public void permissionNotGranted() {
            answers.add(false);
        }

        /**
         * Left empty; the probe needs only the permission callbacks.
         */
        @Override
        public void unAuthorize() {
        }
    }

    @Test
    public void statusFollowsTheModeThenHardwareThenBluetoothOnThenLoadingThenConnection() {
        startHome();
        HomePresenter presenter = home.presenter;
        // Stored so that the connected status can end with LOCK_NAME.
        new DataProccessor(app).setStr("MAC_TITLE", LOCK_NAME);

        // With Bluetooth mode off, the SMS text wins whatever the hardware state.
        presenter.setHardwareCheck(false, false);
        assertEquals("حالت پیامک", presenter.connectionStatus.get());

        // In Bluetooth mode, missing hardware is checked before the adapter state.
        presenter.setApplicationMode(true);
        assertEquals("فاقد سخت افزار بلوتوث", presenter.connectionStatus.get());
        // Setting loading before the adapter check shows that an off adapter outranks loading and
        // also clears it.
        presenter.setLoading(true);
        presenter.setHardwareCheck(true, false);
        assertEquals("بلوتوث خاموش", presenter.connectionStatus.get());
        assertFalse("Bluetooth off ends the loading", presenter.isLoading.get());

        // With hardware present and on, loading outranks connection. Loading true gives the
        // connecting text even while connected, and loading false reveals the connected or ready
        // text.
        presenter.setHardwareCheck(true, true);
        presenter.setConnect(true);
        presenter.setLoading(true);
        assertEquals("در حال اتصال...", presenter.connectionStatus.get());
        presenter.setLoading(false);
        assertEquals("متصل به دستگاه: " + LOCK_NAME, presenter.connectionStatus.get());
        presenter.setConnect(false);
        assertEquals("آماده اتصال به بلوتوث", presenter.connectionStatus.get());

        // The presenter's fields are observable, so after idle the bound statusTv and
        // loadingIndicator follow the loading flag.
        presenter.setLoading(true);
        idle(100);
        assertEquals("در حال اتصال...", ((TextView) home.findViewById(R.id.statusTv)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadingIndicator).getVisibility());
    }

    @Test
    public void activityPermissionResultsGrantOnlyWhenEveryOneOfTheRequestedIsGranted() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        // Results are fed straight to the callback, with no request made first.
        assertResultRules((permissions, results) -> activity.onRequestPermissionsResult(1, permissions, results),
                activity.answers);

        // SEND_SMS is granted in this setup, so checkPermission answers at once without a request.
        // Adding CAMERA leaves no answer, so it requests instead.
        activity.checkPermission(7, new String[]{Manifest.permission.SEND_SMS});
        assertEquals(true, activity.answers.remove(0));
        activity.checkPermission(7, TWO);
        assertTrue("no answer before the user's", activity.answers.isEmpty());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        // CAMERA at index 1 shows that both permissions are requested, in the caller's order and
        // under the caller's code.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[1]);
    }

    @Test
    public void fragmentPermissionResultsGrantOnlyWhenEveryOneOfTheRequestedIsGranted() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProbeFragment fragment = new ProbeFragment();
        // commitNow attaches the fragment at once, so checkPermission can reach its host.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "probe").commitNow();
        assertResultRules((permissions, results) -> fragment.onRequestPermissionsResult(1, permissions, results),
                fragment.answers);

        fragment.checkPermission(7, new String[]{Manifest.permission.SEND_SMS});
        assertEquals(true, fragment.answers.remove(0));
        // Asked through the host, whose answer comes back to the fragment.
        fragment.checkPermission(7, TWO);
        assertTrue(fragment.answers.isEmpty());
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        // Sending the result to the host with both granted must produce the fragment's answer, so
        // the request carried a code the host routes back.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, GRANTED});
        assertEquals(true, fragment.answers.remove(0));
    }

    /**
     * Six results in order. All granted gives true. A denial at either index gives false, as do an
     * empty result array, fewer results than permissions and more results than permissions. So
     * true needs a non-empty result array whose length matches the permissions and that holds only
     * GRANTED.
     */
    private void assertResultRules(BiConsumer<String[], int[]> result, List<Boolean> answers) {
        result.accept(TWO, new int[]{GRANTED, GRANTED});
        result.accept(TWO, new int[]{GRANTED, DENIED});
        result.accept(TWO, new int[]{DENIED, GRANTED});
        result.accept(TWO, new int[0]);
        result.accept(TWO, new int[]{GRANTED});
        result.accept(new String[]{Manifest.permission.SEND_SMS}, new int[]{GRANTED, GRANTED});
        assertEquals(List.of(true, false, false, false, false, false), answers);
        // Cleared so that the checks after this start from an empty list.
        answers.clear();
    }

    @Test
    public void mapperBindsEachLayoutByItsRootTagAndRefusesOtherTags() {
        // Every listed layout has a root tag that the mapper maps back to the layout id, and
        // getDataBinder wraps that same root view.
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        int[] layouts = {R.layout.activity_home, R.layout.activity_main, R.layout.activity_setting,
                R.layout.activity_splash, R.layout.bottom_sheet_dialog_layout, R.layout.custom_button_vertical};
        for (int layout : layouts) {
            View root = inflater.inflate(layout, null, false);
            assertEquals(layout, mapper.getLayoutId((String) root.getTag()));
            assertEquals(root, mapper.getDataBinder(null, root, layout).getRoot());
        }
        assertTrue(mapper.getDataBinder(null, inflater.inflate(R.layout.activity_home, null, false),
                R.layout.activity_home) instanceof ActivityHomeBindingImpl);
        // Unknown tags give 0, null included; the df_exit_dialog tag is not among the mapper's
        // layouts.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/df_exit_dialog_0"));

        // For a layout id the mapper does not handle it returns null without looking at the tag.
        // For a handled id, a root with no tag throws, and so does a root tagged for another
        // layout.
        View untagged = new View(activity);
        assertNull("a layout it does not bind", mapper.getDataBinder(null, untagged, R.layout.df_exit_dialog));
        try {
            mapper.getDataBinder(null, untagged, R.layout.activity_home);
            fail("a root without a tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        untagged.setTag("layout/activity_main_0");
        try {
            mapper.getDataBinder(null, untagged, R.layout.activity_home);
            fail("another layout's tag");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().endsWith("layout/activity_main_0"));
        }
    }

    @Test
    public void errorCheckerGivesTheTextOfAKnownCodeAndPassesOtherTextOn() {
        // analyst reads errorCode from JSON and accepts both a number and a numeric string. Code
        // 16 and null give the same fallback text. Input that is not JSON, or has no errorCode,
        // comes back unchanged.
        ErrorChecker checker = new ErrorChecker();
        assertEquals("ارسال پیامک با مشکل مواجه شد", checker.analyst("{\"errorCode\":1}"));
        assertEquals("محتوای فایل خالی می باشد", checker.analyst("{\"errorCode\":\"15\"}"));
        assertEquals("خطای ناشناس", checker.analyst("{\"errorCode\":16}"));
        assertEquals("خطای ناشناس", checker.analyst("{\"errorCode\":null}"));
        assertEquals("Timeout", checker.analyst("Timeout"));
        assertEquals("{\"code\":1}", checker.analyst("{\"code\":1}"));
    }
}
