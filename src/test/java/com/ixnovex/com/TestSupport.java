package com.ixnovex.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.Login;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the job tests: the stand-in server, waiting for HTTP answers, following intents. */
final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in backend (once) and brings its state back to the seed. */
    static void freshServer() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (HTTP callbacks
     * and delayed posts arrive there), failing after 10 s.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no progress dialog is left showing, as each loader closes whatever the server answered. */
    static void waitLoadersClosed() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Runs the step, waits for the loader it opens (some open theirs once the request is under way), then for all to close. */
    static void loaderCloses(Runnable step) {
        int shown = ShadowDialog.getShownDialogs().size();
        step.run();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        waitLoadersClosed();
    }

    /** Runs the steps as on a device whose locale writes decimals with a comma. */
    static void inGermanLocale(Runnable steps) {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            steps.run();
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Waits for the activity that {@code from} starts next, and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Logs in through the Login screen as a member would and returns the Home it opens. */
    static Home login(String contact, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.moblie_number)).setText(contact);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login, Home.class);
    }
}
