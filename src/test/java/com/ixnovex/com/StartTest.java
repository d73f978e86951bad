/*
 * Robolectric tests launch Splash through the package's launcher intent and check where it routes:
 * to IntroScreen when no "id" is stored, to Home when one is, and to a connection-error dialog
 * when there is no active network. The intro test also checks that the carousel starts on its
 * first of four pages and that skip opens Login.
 */
package com.ixnovex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.IntroScreen;
import com.ixnovex.com.Activity.Login;
import com.ixnovex.com.Activity.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start routing and the no-network dialog; the intro carousel. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    private Splash launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checking the launcher's component ensures the tests start the activity the manifest
        // really launches.
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Splash.class, launcher).setup().get();
    }

    @Test
    public void splashWithoutStoredIdOpensIntroAtFirstPageAndSkipOpensLogin() {
        IntroScreen intro = TestSupport.next(launch(), IntroScreen.class);
        ViewPager pager = intro.findViewById(R.id.intropager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        intro.findViewById(R.id.txt_skip).performClick();
        TestSupport.next(intro, Login.class);
    }

    @Test
    public void splashWithStoredIdOpensHome() {
        // Any stored id counts as a logged-in member. commit writes it at once, so Splash sees it
        // when it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("id", "1").commit();
        TestSupport.next(launch(), Home.class);
    }

    @Test
    public void splashWithoutNetworkShowsConnectionErrorWhoseButtonClosesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline to Splash's connectivity check.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = launch();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button is found by walking its view tree, as the test holds no id for it.
        android.widget.Button ok = findButton(dialog.getWindow().getDecorView());
        ok.performClick();
        assertTrue(splash.isFinishing());
    }

    /**
     * A depth-first search returns the first Button in child order, or null when the tree has
     * none.
     */
    private static android.widget.Button findButton(android.view.View v) {
        if (v instanceof android.widget.Button) {
            return (android.widget.Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.Button b = findButton(g.getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
