/*
 * Drives HomeView through Robolectric the way a user would, starting it with the shared support
 * base and then tapping real views. After each step it waits with idle or settle so that posted
 * work runs, and only then reads results. Results come from the status text, the stored
 * preferences, the dialogs in the platform fragment manager and the foreground notification of
 * SenderService. The private helpers turn each of these reads into a one-line check, and resumes
 * counts activity resumes through a proxy lifecycle callback. Tests share state only through the
 * base class fields such as home, app and service.
 */
package com.quanolor.v2.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.api.sender.SenderService;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.activities.IntentActivity;
import com.quanolor.v2.ui.fragments.main.MainView;
import com.quanolor.v2.ui.fragments.setting.SettingView;
import com.quanolor.v2.ui.general.df.CustomDialogDF;
import com.quanolor.v2.ui.general.df.ExitDialogDF;
import com.quanolor.v2.utils.AppController;
import com.quanolor.v2.utils.DataProccessor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.UUID;

/**
 * The jobs of HomeView and its mode sheet (jobs 1, 2, 3, 21 and 22), started as users start the app.
 */
public class HomeJobsTest extends AppTestSupport {

    /**
     * Expected status texts. CONNECTED ends with LOCK_NAME, so it matches only when the connected
     * device's name is the one the support base uses.
     */
    private static final String SMS_MODE = "حالت پیامک";
    private static final String READY = "آماده اتصال به بلوتوث";
    /**
     * lockRefuses creates its refusing socket for this service record UUID.
     */
    private static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String CONNECTED = "متصل به دستگاه: " + LOCK_NAME;

    private String status() {
        return ((TextView) home.findViewById(R.id.statusTv)).getText().toString();
    }

    private Notification notification() {
        // service.get() must hold the running SenderService. The shadow keeps the last
        // notification passed to startForeground, so a later mode switch changes what this
        // returns.
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** The platform dialog of the given class that HomeView shows, or null. */
    private <D extends DialogFragment> D dialog(Class<D> type) {
        // Runs queued platform fragment transactions first; otherwise a dialog just shown or
        // dismissed would still be missing or still listed.
        home.getFragmentManager().executePendingTransactions();
        for (android.app.Fragment fragment : home.getFragmentManager().getFragments()) {
            // isAdded keeps out fragments of the type that are not attached, so null means none of
            // that type is on screen.
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    /** Counts the resumes Android reports for an activity: a mode switch is none. */
    private int[] resumes() {
        // A one-element array lets the lambda raise a count that the caller reads later. The
        // callbacks stay registered on app for the rest of the test.
        int[] resumes = {0};
        // The proxy implements every lifecycle callback, but only onActivityResumed counts. The
        // others return null, which suits their void returns.
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                Application.class.getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onActivityResumed")) resumes[0]++;
                    return null;
                }));
        return resumes;
    }

    private void tap(View view) {
        view.performClick();
        // Lets the work the click posted run before the test reads its results.
        idle(500);
    }

    @Test
    public void startShowsMainViewTheSheetAndTheForegroundService() {
        startHome();

        assertTrue(shown(MainView.class).isVisible());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_sheet_layout).getVisibility());
        assertEquals(SMS_MODE, status());
        // service is set only if HomeView asked for SenderService, so this check comes before any
        // use of it.
        assertNotNull("HomeView asked for SenderService", service);
        assertTrue(SenderService.serviceIsRunning());
        Notification notification = notification();
        assertNotNull(notification);
        // The id that HomeView's service passed to startForeground.
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since API 26 a notification needs a registered channel; finding the channel by the
        // notification's channel id proves it was created.
        assertNotNull("its channel", manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("the exit action", 1, notification.actions.length);
    }

    @Test
    public void smsViewAsksForSendSmsThenSwitchesTheModeStatusAndNotification() {
        // Starting in Bluetooth mode, as the denied step confirms, gives the tap a mode to leave.
        // The first notification text is kept to compare with the SMS one.
        saveMode(true);
        startHome();
        CharSequence bluetoothContent = notification().extras.getCharSequence(Notification.EXTRA_TEXT);
        // With SEND_SMS denied, the tap makes HomeView request the permission instead of
        // switching.
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);

        // Denied: a prompt, and the mode stays.
        tap(home.findViewById(R.id.smsView));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.SEND_SMS, request.requestedPermissions[0]);
        // Robolectric delivers no permission result by itself, so the test calls the activity's
        // callback with the code and permissions it recorded.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(500);
        assertEquals(app.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(new DataProccessor(app).getBool("IsBluetoothMode"));
        assertNotEquals(SMS_MODE, status());

        // Granted: SMS mode everywhere.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        // Counting starts here so only the granted switch is measured. A zero count means the mode
        // changed without the activity being resumed.
        int[] resumes = resumes();
        tap(home.findViewById(R.id.smsView));
        assertEquals("no resume by hand", 0, resumes[0]);
        assertEquals(SMS_MODE, status());
        assertFalse(new DataProccessor(app).getBool("IsBluetoothMode"));
        assertFalse(AppController.getInstance().userData.isBluetoothMode());
        // The foreground notification was posted again with new text; differing from
        // bluetoothContent shows the mode change reached the service.
        CharSequence smsContent = notification().extras.getCharSequence(Notification.EXTRA_TEXT);
        assertNotNull(smsContent);
        assertNotEquals(bluetoothContent, smsContent);
    }

    @Test
    public void bluetoothViewListsThePairedLocksAndConnectsToThePickedOne() {
        pairLock();
        startHome();

        int[] resumes = resumes();
        tap(home.findViewById(R.id.bluetoothView));
        assertEquals("no resume by hand", 0, resumes[0]);
        // The list of paired devices is a platform DialogFragment, so dialog() finds it.
        CustomDialogDF list = dialog(CustomDialogDF.class);
        assertNotNull("the paired locks are offered", list);
        RecyclerView rec = list.getView().findViewById(R.id.rec);
        assertEquals(1, rec.getAdapter().getItemCount());
        View row = rec.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(LOCK_NAME, ((TextView) row.findViewById(R.id.textView48)).getText().toString());
        // Tapping the row's root picks the device. The checks after settle need the dialog gone,
        // the MAC saved and the status connected.
        tap(row.findViewById(R.id.root));
        settle();
        assertNull(dialog(CustomDialogDF.class));
        assertEquals(LOCK_MAC, new DataProccessor(app).getStr("MAC"));
        assertEquals(CONNECTED, status());
        assertTrue(new DataProccessor(app).getBool("IsBluetoothMode"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.refreshImg).getVisibility());

        // A line from the lock before any command is no reply to route, and the link stays up.
        lockReplies("(OK)");
        assertEquals(CONNECTED, status());
    }

    @Test
    public void aRefusedConnectionIsReadyAgainAndRefreshConnects() {
        // Must run before startConnected so that the first connect attempt meets the refusing
        // socket.
        lockRefuses();
        startConnected();
        assertEquals(READY, status());
        // A failed connect has to end loading as well as return to the ready status.
        assertFalse(home.presenter.isLoading.get());

        ShadowBluetoothDevice.reset(); // the lock answers again, on a new socket
        tap(home.findViewById(R.id.refreshImg));
        settle();
        assertEquals(CONNECTED, status());
    }

    @Test
    public void bluetoothModeTellsOfAnAdapterThatIsOffOrMissing() {
        startHome();
        tap(home.findViewById(R.id.bluetoothView));
        // The default shadow adapter is not enabled, so switching to Bluetooth mode shows the
        // adapter-off status.
        assertEquals("بلوتوث خاموش", status());

        // Refresh checks the hardware again. Marking Bluetooth unsupported and then tapping it
        // changes the status to the no-hardware text, which HomeRulesTest shows ranks above the
        // off text.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        tap(home.findViewById(R.id.refreshImg));
        assertEquals("فاقد سخت افزار بلوتوث", status());
    }

    @Test
    public void backAtTheRootAsksToContinueOrExit() {
        startHome();
        // navigate with None opens SettingView over the root, so the first back has a screen to
        // close.
        navigate(SystemConfig.DataType.None);
        shown(SettingView.class);
        home.onBackPressed();
        idle(100);
        assertNull("back above the root only closes the list", dialog(ExitDialogDF.class));
        // SettingView lives in the support fragment manager, while ExitDialogDF is a platform
        // dialog, so each is checked in its own manager.
        assertFalse(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingView));

        home.onBackPressed();
        ExitDialogDF exit = dialog(ExitDialogDF.class);
        assertNotNull(exit);
        tap(exit.getView().findViewById(R.id.continueBtn));
        // Continue dismisses the dialog and leaves the activity running.
        assertFalse(home.isFinishing());
        assertNull(dialog(ExitDialogDF.class));

        // Shown while Android rebuilds the screen, it comes back and still exits.
        home.onBackPressed();
        // The exit dialog is open at this point. After the rebuild, dialog() searches the new
        // home's manager, so the exit button tapped belongs to the restored dialog.
        recreateHome();
        tap(dialog(ExitDialogDF.class).getView().findViewById(R.id.exitBtn));
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationsExitActionEndsHomeViewAndTheService() {
        startHome();

        // The saved intent inside the action's PendingIntent shows which component the exit action
        // starts.
        Intent exit = shadowOf(notification().actions[0].actionIntent).getSavedIntent();
        assertEquals(IntentActivity.class.getName(), exit.getComponent().getClassName());
        // Running IntentActivity with that intent must finish both it and HomeView.
        IntentActivity intentActivity = Robolectric.buildActivity(IntentActivity.class, exit).setup().get();
        assertTrue(intentActivity.isFinishing());
        assertTrue(home.isFinishing());

        // Taking HomeView through pause, stop and destroy is what leads to SenderService being
        // stopped. getNextStoppedService reads the first stop Robolectric recorded.
        homeController.pause().stop().destroy();
        homeController = null;
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(SenderService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void showErrorTurnsTheErrorCodeIntoItsTextInASnackbar() {
        startHome();

        // showError takes a JSON error body and shows the text for its errorCode; showMessage
        // shows its text unchanged.
        home.showError("{\"errorCode\":3}");
        idle(500);
        assertEquals("شماره تلفن همراه وجود ندارد", snackbarText(home.findViewById(android.R.id.content)));

        home.showMessage(LOCK_NAME);
        idle(500);
        assertEquals(LOCK_NAME, snackbarText(home.findViewById(android.R.id.content)));
    }

    /** The text of the last Snackbar shown under view, or null. */
    private String snackbarText(View view) {
        // Walks the whole tree depth first. A later match overwrites an earlier one, so the match
        // found last in child order is returned.
        String found = null;
        if (view.getId() == R.id.snackbar_text) found = ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String inner = snackbarText(((ViewGroup) view).getChildAt(i));
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /** The lock does not answer: Robolectric's socket refuses once it is closed. */
    private void lockRefuses() {
        try {
            // The device for LOCK_MAC gives a socket for SERIAL, and the connect exception set on
            // it is what makes a connect fail.
            BluetoothSocket socket = ShadowBluetoothDevice.newInstance(LOCK_MAC).createRfcommSocketToServiceRecord(SERIAL);
            shadowOf(socket).setConnectException(new IOException("refused"));
            socket.close();
        } catch (IOException e) {
            // An IOException here is a setup failure, so it is raised as an AssertionError that
            // fails the test instead of being declared.
            throw new AssertionError(e);
        }
    }
}
