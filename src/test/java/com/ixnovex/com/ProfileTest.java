/*
 * Robolectric tests drive the profile, KYC/PAN status, KYC update, PAN card update and logout
 * screens against a local test server that is reset before each test. Helpers log a member in,
 * move Home's ViewPager to a tab, tap a row or card, and take the screen it opens through
 * TestSupport.next. Image picking is simulated end to end: a small PNG is written to the cache
 * directory, and the crop activity is built from the intent the form started. That activity gets
 * the file as the picker's result, and its own result is passed back to the form. The test then
 * waits for the upload dialog to close. Uploaded files are fetched back from the server's uploads
 * URL and compared byte for byte, while the default SharedPreferences show what the app stored.
 */
package com.ixnovex.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.KYCUpdate;
import com.ixnovex.com.Activity.KycAndPanCardUpdate;
import com.ixnovex.com.Activity.Login;
import com.ixnovex.com.Activity.PancardUpdate;
import com.ixnovex.com.Activity.Profile;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Profile view and update, KYC/PAN status, KYC update, PAN card update, logout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The app reads and writes this same default preference store, so tests wait on its keys
     * ("is_kyc", "name", the image URLs) to know when the app's asynchronous server work has
     * landed.
     */
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        // Every test starts from the server's initial data, so a changed name or an uploaded image
        // from one test cannot show up in another.
        TestSupport.freshServer();
    }

    /** Shows a tab of Home (0 Home .. 4 Profile). */
    static void tab(Home home, int index) {
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(index);
        // Changing the page only posts work to the main looper; idling it lets the tab's fragment
        // build its views before callers look them up in Home.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of ProfileFragment's menu. */
    static void menu(Home home, int row) {
        // The menu list lives in the profile tab (index 4), so that tab is shown before the list
        // is looked up.
        tab(home, 4);
        ListView list = home.findViewById(R.id.lvNaviId);
        // The click passes a null view and uses the row as both position and id; the tests rely on
        // row 0 opening Profile and row 7 logging out.
        list.performItemClick(null, row, row);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private void waitToast(String text) {
        // Success toasts appear only after an asynchronous server reply, so they are polled for;
        // validation toasts are shown during the click and are asserted directly.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in and opens the KYC/PAN status screen from the MLM tab, once Home has stored the server's state. */
    private KycAndPanCardUpdate status(String contact, String isKyc) {
        Home home = TestSupport.login(contact, "123456");
        // Home fetches the member's state after login, and the status screen reads it from
        // preferences, so the test waits until "is_kyc" holds the expected value (for example "1"
        // shows Approved, "2" shows Pendding).
        TestSupport.waitFor(() -> isKyc.equals(sp.getString("is_kyc", "")));
        return openStatus(home);
    }

    private KycAndPanCardUpdate openStatus(Home home) {
        // Index 2 is the MLM tab holding the KYC/PAN card.
        tab(home, 2);
        home.findViewById(R.id.llkycpancardupdate).performClick();
        return TestSupport.next(home, KycAndPanCardUpdate.class);
    }

    /** A small image file, as the system picker hands one back for the given image view. */
    private File picture(int imageView) throws Exception {
        // A 4x4 bitmap in one colour is enough for an upload. The recreate test calls this again
        // with the same view id to get its expected bytes, relying on equal input giving an equal
        // file.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1565C0);
        // The file name is keyed by the image view id, so proof, passbook and PAN pictures each
        // have their own file.
        File file = new File(app.getCacheDir(), "picked_" + imageView + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks a new image file through the crop stand-in (which asks the system picker) and waits for its upload. */
    private byte[] pick(Activity form, int imageView) throws Exception {
        File file = picture(imageView);
        form.findViewById(imageView).performClick();
        // The tap must start the crop activity for a result with the cropper's request code. The
        // same intent must also be next in the plain started-activity queue, and reading it there
        // takes it off that queue.
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        assertEquals(crop.intent, shadowOf(form).getNextStartedActivity());
        // The crop activity is built from the form's own intent, and setup runs its lifecycle,
        // during which it asks for the system content picker checked next.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(picker.intent, shadowOf(cropper).getNextStartedActivity());
        // The file's URI is handed back as the picker's answer. The cropper then finishes with its
        // own result, which is what the form would receive.
        shadowOf(cropper).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(cropper.isFinishing());
        // Forwarding the cropper's result code and intent to the form starts the form's upload of
        // the cropped file.
        shadowOf(form).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The latest dialog right after the result is the upload progress dialog. Once it stops
        // showing, the upload has ended, whether it succeeded or failed.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        // Callers compare these bytes with what the server later serves from the stored URL.
        return Files.readAllBytes(file.toPath());
    }

    private static byte[] served(String url) throws Exception {
        // The URL is also the assertion message, so a failure shows the stored value. An empty
        // stored path fails here too.
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/uploads/"));
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void profileShowsAndUpdatesDetailsWithStateAndCityLists() {
        Home home = TestSupport.login("9000000001", "123456");
        menu(home, 0);
        Profile profile = TestSupport.next(home, Profile.class);
        // The city list loads only after the state list and the member's data have arrived, so its
        // adapter is awaited before either spinner is checked.
        Spinner state = profile.findViewById(R.id.spinstate), city = profile.findViewById(R.id.spincity);
        TestSupport.waitFor(() -> city.getAdapter() != null);
        assertEquals("Asha Patel", text(profile, R.id.etname));
        assertEquals(3, state.getCount());
        assertEquals("Gujarat", state.getSelectedItem());
        assertEquals(3, city.getCount());
        assertEquals("Surat", city.getSelectedItem());

        // An empty name is refused before any request is made, so the toast can be checked at
        // once.
        type(profile, R.id.etname, "");
        profile.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());

        type(profile, R.id.etname, "Asha P. Shah");
        // Choosing the second state reloads the city list; the wait ends once it holds 2 cities
        // with Mumbai selected first.
        state.setSelection(1);
        TestSupport.waitFor(() -> city.getCount() == 2 && "Mumbai".equals(city.getSelectedItem()));
        // Index 1 of that list is the city that later comes back as Pune.
        city.setSelection(1);
        profile.findViewById(R.id.btnUpdate).performClick();
        waitToast("Profile updated successfully");
        // The server records the query of the last profile update, which must not carry a password
        // field.
        assertFalse(StubServer.query("user_profile_update.php").contains("password"));
        assertEquals("Asha P. Shah", sp.getString("name", ""));

        // The server kept it: a fresh login shows the new details in the profile tab and screen.
        sp.edit().clear().commit();
        home = TestSupport.login("9000000001", "123456");
        tab(home, 4);
        assertEquals("Asha P. Shah", text(home, R.id.tvNameTitleId));
        menu(home, 0);
        Profile again = TestSupport.next(home, Profile.class);
        Spinner city2 = again.findViewById(R.id.spincity);
        TestSupport.waitFor(() -> "Pune".equals(city2.getSelectedItem()));
        assertEquals("Maharashtra", ((Spinner) again.findViewById(R.id.spinstate)).getSelectedItem());
    }

    @Test
    public void statusScreenShowsTheServersKycAndPanState() {
        KycAndPanCardUpdate approved = status("9000000001", "1");
        assertEquals("Approved", text(approved, R.id.txtkycstaus));
        assertEquals("Approved", text(approved, R.id.txtpancardstaus));

        KycAndPanCardUpdate pending = status("9000000005", "2");
        // Member 9000000005 has KYC pending and a rejected PAN, whose reason is shown in
        // parentheses after the status.
        assertEquals("Pendding", text(pending, R.id.txtkycstaus));
        assertEquals("Rejected ( Reason: PAN number does not match the image )", text(pending, R.id.txtpancardstaus));
    }

    @Test
    public void kycUpdateUploadsPickedImagesAndSubmitsTheirUrls() throws Exception {
        KycAndPanCardUpdate status = status("9000000002", "1");
        status.findViewById(R.id.llkaycupdate).performClick();
        KYCUpdate kyc = TestSupport.next(status, KYCUpdate.class);
        // The form is prefilled with the member's stored bank holder name and proof type.
        assertEquals("Ravi Shah", text(kyc, R.id.bankholder));
        assertEquals("Voter ID", text(kyc, R.id.spinproof));

        // The checks run in order: ID proof image, nominee name, nominee date, then passbook
        // image. Each click below fixes one field and meets the next refusal.
        kyc.findViewById(R.id.kyc_update).performClick();
        assertEquals("Please Enter Id Proof Image", ShadowToast.getTextOfLatestToast());
        byte[] proof = pick(kyc, R.id.ivproof);
        kyc.findViewById(R.id.kyc_update).performClick();
        assertEquals("Please Enter Nominee Name", ShadowToast.getTextOfLatestToast());
        type(kyc, R.id.nominy_name, "Sita Shah");
        kyc.findViewById(R.id.nominy_dob).performClick();
        // A one-element array lets the polling lambda keep the fragment it finds.
        DatePickerDialog[] picker = new DatePickerDialog[1];
        // The date picker is added to the platform fragment manager under the tag
        // "Datepickerdialog" and is used only once it is visible.
        TestSupport.waitFor(() -> (picker[0] = (DatePickerDialog) kyc.getFragmentManager().findFragmentByTag("Datepickerdialog")) != null && picker[0].isVisible());
        // Months here start at zero, so (1961, 1, 4) is stored later as "04-02-1961".
        picker[0].onDayOfMonthSelected(1961, 1, 4);
        // This delivers the chosen date to the form's listener, as tapping OK would.
        picker[0].notifyOnDateListener();
        kyc.findViewById(R.id.kyc_update).performClick();
        assertEquals("Please Enter Passbook or cancel checkbook Image", ShadowToast.getTextOfLatestToast());
        byte[] passbook = pick(kyc, R.id.ivpassbook);
        // An image whose upload fails leaves no path, so the earlier upload is not sent in its place.
        StubServer.set("faults", "file_upload_proof.php", "empty");
        pick(kyc, R.id.ivproof);
        kyc.findViewById(R.id.kyc_update).performClick();
        assertEquals("Please Enter Id Proof Image", ShadowToast.getTextOfLatestToast());
        pick(kyc, R.id.ivpassbook);
        StubServer.set("faults", "file_upload_proof.php", "");
        // With the fault cleared, the proof upload succeeds, but the passbook from the faulted
        // pick is still missing, so the next submit stops at the passbook check.
        proof = pick(kyc, R.id.ivproof);
        kyc.findViewById(R.id.kyc_update).performClick();
        assertEquals("Please Enter Passbook or cancel checkbook Image", ShadowToast.getTextOfLatestToast());
        passbook = pick(kyc, R.id.ivpassbook);
        kyc.findViewById(R.id.kyc_update).performClick();

        Home home = TestSupport.next(kyc, Home.class);
        assertEquals("Your KYC updated successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(proof, served(sp.getString("id_proof_img", "")));
        assertArrayEquals(passbook, served(sp.getString("passbook_img", "")));
        assertEquals("Sita Shah", sp.getString("nominy_name", ""));
        // The server's member record keeps the nominee date in dd-MM-yyyy form.
        assertEquals("04-02-1961", new JsonParser().parse(StubServer.member("9000000002")).getAsJsonObject().get("nominy_dob").getAsString());
        // After the submit, Home refetches the member's state, and "is_kyc" becomes "2", which the
        // status screen shows as Pendding.
        TestSupport.waitFor(() -> "2".equals(sp.getString("is_kyc", "")));
        assertEquals("Pendding", text(openStatus(home), R.id.txtkycstaus));
    }

    @Test
    public void panCardUpdateUploadsPickedImageAndSubmitsItsUrl() throws Exception {
        KycAndPanCardUpdate status = status("9000000005", "2");
        status.findViewById(R.id.llpancardupdate).performClick();
        PancardUpdate pan = TestSupport.next(status, PancardUpdate.class);
        assertEquals("QRSTU3456V", text(pan, R.id.pancard));

        // With a number but no image, the image check fails. Clearing the number then gives the
        // number toast, so the number is checked before the image.
        pan.findViewById(R.id.pan_card_update).performClick();
        assertEquals("Please Enter Pan Card  Image", ShadowToast.getTextOfLatestToast());
        type(pan, R.id.pancard, "");
        pan.findViewById(R.id.pan_card_update).performClick();
        assertEquals("Please Enter Pan Card Number", ShadowToast.getTextOfLatestToast());
        type(pan, R.id.pancard, "QRSTU3456W");
        byte[] image = pick(pan, R.id.ivpancard);
        // An image whose upload fails leaves no path, so the earlier upload is not sent in its place.
        StubServer.set("faults", "file_upload_proof.php", "empty");
        pick(pan, R.id.ivpancard);
        pan.findViewById(R.id.pan_card_update).performClick();
        assertEquals("Please Enter Pan Card  Image", ShadowToast.getTextOfLatestToast());
        StubServer.set("faults", "file_upload_proof.php", "");
        image = pick(pan, R.id.ivpancard);
        // An error status closes the loader.
        StubServer.set("faults", "pan_card_update.php", "500");
        pan.findViewById(R.id.pan_card_update).performClick();
        TestSupport.waitLoadersClosed();
        StubServer.set("faults", "pan_card_update.php", "");
        pan.findViewById(R.id.pan_card_update).performClick();
        Home home = TestSupport.next(pan, Home.class);
        assertEquals("Your Pan Card updated successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(image, served(sp.getString("pan_card_img", "")));
        assertEquals("QRSTU3456W", sp.getString("pan_number", ""));
        // The "x" default makes the wait pass only once the key exists and is empty, that is, once
        // the refreshed state has cleared the PAN rejection reason.
        TestSupport.waitFor(() -> "".equals(sp.getString("reject_reason_pancard", "x")));
        assertEquals("Pendding", text(openStatus(home), R.id.txtpancardstaus));
    }

    /** Taps the image view, recreates the form while the cropper is open (as after its process was killed), then hands it the crop. */
    private <T extends Activity> T pickAcrossRecreate(ActivityController<T> form, int imageView) throws Exception {
        form.get().findViewById(imageView).performClick();
        // Recreating destroys the form while its crop request is pending, so the result must reach
        // the new instance that form.get() now returns.
        form.recreate();
        Uri crop = Uri.fromFile(picture(imageView));
        // The result goes straight to the new form with the cropped file's URI as data, with no
        // cropper involved.
        shadowOf(form.get()).callOnActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(crop));
        TestSupport.waitLoadersClosed();
        return form.get();
    }

    @Test
    public void imagePickedWhileTheFormWasRecreatedIsUploadedAndSubmitted() throws Exception {
        // Logging in stores the member's data, which the directly built forms below read.
        status("9000000001", "1");
        PancardUpdate pan = pickAcrossRecreate(Robolectric.buildActivity(PancardUpdate.class).setup(), R.id.ivpancard);
        pan.findViewById(R.id.pan_card_update).performClick();
        TestSupport.next(pan, Home.class);
        // Calling picture again for the same view id gives the expected bytes of the file that was
        // uploaded.
        assertArrayEquals(Files.readAllBytes(picture(R.id.ivpancard).toPath()), served(sp.getString("pan_card_img", "")));

        KYCUpdate kyc = pickAcrossRecreate(Robolectric.buildActivity(KYCUpdate.class).setup(), R.id.ivpassbook);
        kyc.findViewById(R.id.kyc_update).performClick();
        TestSupport.next(kyc, Home.class);
        assertArrayEquals(Files.readAllBytes(picture(R.id.ivpassbook).toPath()), served(sp.getString("passbook_img", "")));
    }

    @Test
    public void logoutClearsStoredMemberAndOpensLoginInANewTask() {
        Home home = TestSupport.login("9000000001", "123456");
        // Row 7 of the profile menu is logout; it starts Login without waiting for any server
        // reply.
        menu(home, 7);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Login.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so Login opens with no back stack
        // behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        // Without a stored id, Splash sends the next launch to the intro instead of Home.
        assertNull(sp.getString("id", null));
        assertNull(sp.getString("contact", null));
    }
}
