/*
 * Logs a stub member in and checks the content screens reached from the profile menu and from the
 * notification button, each against values the stub server supplies. Screens load asynchronously,
 * so each check first waits for a text, a visibility or a loader to settle. The push tests build
 * the Firebase messaging and instance-id services directly with Robolectric and inspect the shadow
 * notification manager. The share test reads the intent Home starts and the logo file it writes to
 * the external cache.
 */
package com.ixnovex.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixnovex.com.Activity.ContactUs;
import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.Notification;
import com.ixnovex.com.Activity.PrivacyPolicy;
import com.ixnovex.com.Activity.ReturnExchangeRefund;
import com.ixnovex.com.Activity.Splash;
import com.ixnovex.com.Activity.TermsAndConditions;
import com.ixnovex.com.FCM_Services.MyFirebaseInstanceIDService;
import com.ixnovex.com.FCM_Services.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.File;

/** Policy pages, contact us, rate us, notifications, push messages and share. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens menu row row, then waits until the terms view is filled, because the text arrives
     * after the page starts.
     */
    private static <T extends Activity> String page(Home home, int row, Class<T> type) {
        ProfileTest.menu(home, row);
        T page = TestSupport.next(home, type);
        TestSupport.waitFor(() -> text(page, R.id.terms).length() > 0);
        return text(page, R.id.terms);
    }

    @Test
    public void policyPagesShowTheServersText() {
        Home home = TestSupport.login("9000000001", "123456");
        // Rows 4, 5 and 6 open the three policy pages, and only the start of each text is
        // compared.
        assertTrue(page(home, 4, PrivacyPolicy.class).startsWith("Privacy Policy\n\nYour details are used only to run your account."));
        assertTrue(page(home, 5, TermsAndConditions.class).startsWith("Terms and Conditions\n\nMembers must keep their account details correct."));
        assertTrue(page(home, 6, ReturnExchangeRefund.class).startsWith("Return, Exchange and Refund\n\nPackages can be refunded within 7 days"));
    }

    @Test
    public void termsAndNotificationsCloseTheirLoaderWhenTheServerFailsThem() {
        Home home = TestSupport.login("9000000001", "123456");
        // Fault entries make the terms request, and then the notification request, fail; the test
        // passes only if the loaders close in both cases.
        StubServer.set("faults", "user_term_condition.php", "500");
        ProfileTest.menu(home, 5);
        TestSupport.loaderCloses(() -> TestSupport.next(home, TermsAndConditions.class));
        StubServer.set("faults", "get_local_notification.php", "empty");
        home.findViewById(R.id.llnotification).performClick();
        TestSupport.next(home, Notification.class);
        TestSupport.waitLoadersClosed();
    }

    @Test
    public void contactUsCallsMailsAndWhatsAppsTheServersContacts() {
        Home home = TestSupport.login("9000000001", "123456");
        ProfileTest.menu(home, 2);
        ContactUs contact = TestSupport.next(home, ContactUs.class);
        // Only the call number is waited for; the email and chat numbers are read right after it.
        TestSupport.waitFor(() -> text(contact, R.id.txt_call).equals("9000000099"));
        assertEquals("support@example.com", text(contact, R.id.txt_email));
        assertEquals("9000000098", text(contact, R.id.txt_what_call));

        contact.findViewById(R.id.txt_call).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        // The call field starts ACTION_VIEW on a tel: URI rather than placing the call itself.
        assertEquals(Uri.parse("tel:9000000099"), call.getData());

        contact.findViewById(R.id.txt_email).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // The email intent has the type message/rfc822, with the address in EXTRA_EMAIL.
        assertArrayEquals(new String[] {"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        contact.findViewById(R.id.txt_what_call).performClick();
        // Without the chat app's package installed, the tap only shows a toast. Installing the
        // package in the shadow package manager makes the same tap open the link, with the +91
        // prefix and a space.
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        contact.findViewById(R.id.txt_what_call).performClick();
        Intent chat = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+91 9000000098", chat.getDataString());
    }

    @Test
    public void rateUsOpensTheAppsStoreListing() {
        Home home = TestSupport.login("9000000001", "123456");
        ProfileTest.menu(home, 3);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row's link uses http, while AccountTest expects https for the update button;
        // each test pins its own string.
        assertEquals("http://play.google.com/store/apps/details?id=com.ixnovex.com", rate.getDataString());
    }

    private Notification notifications(String contact) {
        Home home = TestSupport.login(contact, "123456");
        home.findViewById(R.id.llnotification).performClick();
        Notification list = TestSupport.next(home, Notification.class);
        // Either the empty notice or the list becomes visible, so waiting for their visibilities
        // to differ covers both kinds of member.
        TestSupport.waitFor(() -> list.findViewById(R.id.data_not_found).getVisibility() != list.findViewById(R.id.notificationlist).getVisibility());
        return list;
    }

    @Test
    public void notificationsListOnlyTheMembersOwnForThisApp() {
        Notification mine = notifications("9000000001");
        ListView list = mine.findViewById(R.id.notificationlist);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Member 1 has two notifications, with the newest first.
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Your November income has been credited.", ((TextView) newest.findViewById(R.id.row_title)).getText().toString());
        assertEquals("2026-12-05 10:00:00", ((TextView) newest.findViewById(R.id.row_date)).getText().toString());

        // A member with no notifications sees the empty notice, and the list is gone.
        Notification none = notifications("9000000005");
        assertEquals(View.VISIBLE, none.findViewById(R.id.data_not_found).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.notificationlist).getVisibility());
    }

    @Test
    public void pushMessagePostsANotificationOpeningSplashAndTokenRefreshRuns() {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Your payout is ready");
        // The service is built and created through Robolectric and then handed the message
        // directly, so no Firebase connection is involved.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is posted, with the body as its text and a content intent that opens
        // Splash.
        assertEquals(1, shadowOf(nm).size());
        android.app.Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Your payout is ready", posted.extras.getString(android.app.Notification.EXTRA_TEXT));
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), open.getComponent().getClassName());

        // A message of data fields alone has no body to show: it posts nothing.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("payout", "ready");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(1, shadowOf(nm).size());

        // Only checks that the token refresh runs without throwing.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
    }

    @Test
    public void shareSendsTheLogoThroughTheFileProviderWithTheReferralText() {
        Home home = TestSupport.login("9000000001", "123456");
        ProfileTest.tab(home, 4);
        home.findViewById(R.id.ivshare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The share text ends with the member's contact number as the refer code, not with the
        // refer_code preference.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nRefer Code as :9000000001"));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.ixnovex.com.provider", stream.getAuthority());
        // The logo is written as hello.png in the external cache and exposed through the
        // provider's cache path, so the URI ends in cache/hello.png.
        File logo = new File(app.getExternalCacheDir(), "hello.png");
        assertTrue(logo.length() > 0);
        assertEquals(Uri.parse("content://com.ixnovex.com.provider/cache/hello.png"), stream);
    }
}
