/*
 * Drives the account screens through Robolectric against a stub server that freshServer resets
 * before each test. The tests check toasts, dialogs, started intents, saved preferences and the
 * stub's recorded data. Helpers type into fields by view id, click buttons, and wait for a toast,
 * for a dialog holding a given view, or for the next started activity, because server replies
 * arrive asynchronously. Registration is tested as a chain: openRegister fills the first form,
 * openOtp submits it to reach OTP entry, and typeOtp moves on to the second form, so later tests
 * build on the earlier steps.
 */
package com.ixnovex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnovex.com.Activity.ChangePassword;
import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.Login;
import com.ixnovex.com.Activity.OTPVerify;
import com.ixnovex.com.Activity.Register;
import com.ixnovex.com.Activity.Register2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Login, service notice and closed hours, forgot password, registration, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * These are the test application's default preferences, the same store that login and password
     * changes write the member's fields into.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Each test starts from the stub's initial members and settings, which the contacts and
        // codes used below depend on.
        TestSupport.freshServer();
    }

    private static Login startLogin() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Both login fields are filled before the click, so each call replaces whatever the previous
     * attempt typed.
     */
    private static void submit(Login login, String contact, String password) {
        type(login, R.id.moblie_number, contact);
        type(login, R.id.password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * The latest toast must match exactly, trailing spaces included, as the app's messages carry
     * them.
     */
    private static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the latest dialog is one holding the given view, and returns it. */
    private static Dialog waitDialog(int id) {
        // The view check tells dialogs apart, since several can be shown during one test and only
        // the latest is examined.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static Intent waitStarted(Activity from, Class<?> type) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the assignment inside the condition keeps
        // the one that ended the wait.
        TestSupport.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordOtherDeviceAndInactivePackageThenStoresMemberAndOpensHome() {
        Login login = startLogin();
        submit(login, "", "");
        // The two empty-field checks read the toast at once, because validation refuses before any
        // request is sent.
        assertEquals("Please enter phone number", ShadowToast.getTextOfLatestToast());
        submit(login, "9000000001", "");
        assertEquals("Please enter Password ", ShadowToast.getTextOfLatestToast());
        submit(login, "9000000001", "654321");
        waitToast("Invalid mobile number & Password!! ");
        // Each stub contact here triggers one refusal: the one ending in 4 gives the other-device
        // toast, and the one ending in 3 gives the popup with update and exit buttons.
        submit(login, "9000000004", "123456");
        waitToast("User Login other Device!");
        submit(login, "9000000003", "123456");
        Dialog popup = waitDialog(R.id.btnupdate);
        popup.findViewById(R.id.btnupdate).performClick();
        // The update button starts the store listing at once, so the intent is read without
        // waiting.
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixnovex.com", store.getDataString());
        popup.findViewById(R.id.btnexit).performClick();
        assertFalse(popup.isShowing());
        // None of the refused attempts saved a member id.
        assertNull(prefs.getString("id", null));

        submit(login, "9000000001", "123456");
        waitStarted(login, Home.class);
        // This is checked after Home opens, so the login request has been recorded; the stub's
        // query text for it must not contain the word password.
        assertFalse(StubServer.query("user_login.php").contains("password"));
        // The saved preferences copy the stub's record of the member, including its refer code,
        // PAN, bank and location fields.
        assertEquals("1", prefs.getString("id", ""));
        assertEquals("Asha Patel", prefs.getString("name", ""));
        assertEquals("9000000001", prefs.getString("contact", ""));
        assertEquals("IX1001", prefs.getString("refer_code", ""));
        assertEquals("ABCDE1234F", prefs.getString("pan_number", ""));
        assertEquals("Asha Patel", prefs.getString("benificiary_name", ""));
        assertEquals("11112222333", prefs.getString("account_number", ""));
        assertEquals("1", prefs.getString("state_id", ""));
        assertEquals("Surat", prefs.getString("city_name", ""));
    }

    @Test
    public void serviceNoticeShowsTheServersTextAndClosedHoursShowThePopup() {
        // Status 1 makes the stub serve its service notice, whose text the dialog shows; closing
        // the dialog finishes Login.
        StubServer.set("service", "status", "1");
        Login login = startLogin();
        Dialog notice = waitDialog(R.id.description);
        assertEquals("The app is under maintenance. Please come back later.",
                ((TextView) notice.findViewById(R.id.description)).getText().toString().trim());
        notice.findViewById(R.id.btnexit).performClick();
        assertFalse(notice.isShowing());
        assertTrue(login.isFinishing());

        // With the notice off and open set to 0, Login shows the closed-hours popup instead, and
        // its OK button also finishes Login.
        StubServer.set("service", "status", "0");
        StubServer.set("service", "open", "0");
        login = startLogin();
        Dialog closed = waitDialog(R.id.Btn_ok);
        closed.findViewById(R.id.Btn_ok).performClick();
        assertFalse(closed.isShowing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesInvalidAndUnknownNumbersAndSetsANewPasswordThatLogsIn() {
        Login login = startLogin();
        login.findViewById(R.id.for_pass).performClick();
        Dialog dialog = waitDialog(R.id.etMobile);
        ((EditText) dialog.findViewById(R.id.etMobile)).setText("90000");
        dialog.findViewById(R.id.btnOkverify).performClick();
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etMobile)).setText("9000000009");
        dialog.findViewById(R.id.btnOkverify).performClick();
        waitToast("Please enter correct number");

        login.findViewById(R.id.for_pass).performClick();
        dialog = waitDialog(R.id.etMobile);
        ((EditText) dialog.findViewById(R.id.etMobile)).setText("9000000002");
        dialog.findViewById(R.id.btnOkverify).performClick();
        waitToast("New password is sent to your mobile number");
        // The new password reaches the test only through preferences, since the stub's recorded
        // query holds no password text; it must be four digits.
        assertFalse(StubServer.query("user_forgot_pwd.php").contains("password"));
        String password = prefs.getString("password", "");
        assertTrue(password, password.matches("[0-9]{4}"));
        // The old password now fails, and the four-digit one logs in.
        submit(login, "9000000002", "123456");
        waitToast("Invalid mobile number & Password!! ");
        submit(login, "9000000002", password);
        waitStarted(login, Home.class);

        // New passwords are drawn from all ten digits: 32 of them hold one above 4.
        StringBuilder drawn = new StringBuilder(password);
        // Seven more draws make eight passwords together with the first. Removing the key before
        // each draw keeps the wait below from passing on the previous value.
        for (int i = 0; i < 7; i++) {
            prefs.edit().remove("password").commit();
            login.findViewById(R.id.for_pass).performClick();
            dialog = waitDialog(R.id.etMobile);
            ((EditText) dialog.findViewById(R.id.etMobile)).setText("9000000002");
            dialog.findViewById(R.id.btnOkverify).performClick();
            TestSupport.waitFor(() -> prefs.contains("password"));
            drawn.append(prefs.getString("password", ""));
        }
        // For a uniform draw, the chance that all 32 digits fall in 0 to 4 is one in 2 to the
        // power 32.
        assertTrue(drawn.toString(), drawn.toString().matches(".*[5-9].*"));
    }

    /** Opens Register from Login and fills it, the date of birth through the date picker. */
    private static Register openRegister(String mobile, String refer) {
        Login login = startLogin();
        login.findViewById(R.id.btn_register).performClick();
        Register register = TestSupport.next(login, Register.class);
        type(register, R.id.etname, "Vikram Das");
        type(register, R.id.etmobile, mobile);
        type(register, R.id.etpass, "vik321");
        type(register, R.id.etrefer, refer);
        // Clicking the date field opens a DatePickerDialog. Its months are zero-based, so month 5
        // comes back as 06 in the day-month-year text.
        register.findViewById(R.id.etdob).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().updateDate(1994, 5, 7);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work, so the picked date is in the field before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return register;
    }

    private static OTPVerify openOtp(String mobile) {
        // IX1001 is the refer code held by the member with id 1.
        Register register = openRegister(mobile, "IX1001");
        register.findViewById(R.id.btnRegister).performClick();
        return TestSupport.next(register, OTPVerify.class);
    }

    private static void typeOtp(OTPVerify otp, String code) {
        // Puts one digit in each box, so code must hold at least four characters.
        int[] ids = {R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4};
        for (int i = 0; i < 4; i++) {
            type(otp, ids[i], code.substring(i, i + 1));
        }
        otp.findViewById(R.id.btn_otp_verify).performClick();
    }

    @Test
    public void registerRefusesBadOrTakenMobileAndUnknownReferCodeAndSendsAnOtp() {
        // A five-digit mobile fails before any request, and the form keeps its other values for
        // the retries below.
        Register register = openRegister("12345", "IX1001");
        assertEquals("07-06-1994", ((EditText) register.findViewById(R.id.etdob)).getText().toString());
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etmobile, "9000000001");
        register.findViewById(R.id.btnRegister).performClick();
        waitToast("Mobile number already registered");
        // A fresh number passes the mobile check, so the unknown refer code is what gets refused.
        type(register, R.id.etmobile, "9000000010");
        type(register, R.id.etrefer, "IX9999");
        register.findViewById(R.id.btnRegister).performClick();
        waitToast("Invalid refer code");
        // None of the refusals started the OTP screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.etrefer, "IX1002");
        register.findViewById(R.id.btnRegister).performClick();
        Intent otp = waitStarted(register, OTPVerify.class);
        // The OTP screen receives the code and every form value as extras.
        assertTrue(otp.getStringExtra("otp").matches("[0-9]{4}"));
        assertEquals("9000000010", otp.getStringExtra("etmobile"));
        assertEquals("Vikram Das", otp.getStringExtra("etname"));
        assertEquals("vik321", otp.getStringExtra("etpass"));
        assertEquals("IX1002", otp.getStringExtra("refer_code"));
        assertEquals("07-06-1994", otp.getStringExtra("DOB"));
    }

    @Test
    public void otpRefusesEmptyAndWrongCodeResendsTheSameCodeAndTheRightOneOpensRegister2() {
        OTPVerify otp = openOtp("9000000010");
        String code = otp.getIntent().getStringExtra("otp");
        // The number is shown with the +91 prefix.
        assertEquals("Sent to +919000000010", ((TextView) otp.findViewById(R.id.txt_mo_no)).getText().toString());
        otp.findViewById(R.id.btn_otp_verify).performClick();
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        // Changes only the first digit and wraps 9 to 0: for a code 4821 the typed code is 5821,
        // so it can never match.
        typeOtp(otp, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        assertEquals("OTP is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());
        otp.findViewById(R.id.tvresendotp).performClick();
        // Resend shows a toast here; the next step shows that the original code still verifies.
        assertEquals("Resend", ShadowToast.getTextOfLatestToast());

        typeOtp(otp, code);
        // The extras are renamed on the way to the second form; for example, etmobile becomes
        // mo_no and refer_code becomes Refer_code.
        Intent next = waitStarted(otp, Register2.class);
        assertEquals("Vikram Das", next.getStringExtra("name"));
        assertEquals("9000000010", next.getStringExtra("mo_no"));
        assertEquals("vik321", next.getStringExtra("password"));
        assertEquals("IX1001", next.getStringExtra("Refer_code"));
        assertEquals("07-06-1994", next.getStringExtra("DOB"));
    }

    @Test
    public void register2ListsTheCitiesOfTheChosenStateAndCreatesAMemberWhoCanLogIn() {
        OTPVerify otp = openOtp("9000000010");
        typeOtp(otp, otp.getIntent().getStringExtra("otp"));
        Register2 form = TestSupport.next(otp, Register2.class);
        Spinner state = form.findViewById(R.id.spinstate);
        Spinner city = form.findViewById(R.id.spincity);
        // Waits for three states and for a first city list starting with Surat, which loads for
        // the initially selected state without any pick by the test.
        TestSupport.waitFor(() -> state.getAdapter() != null && state.getAdapter().getCount() == 3
                && city.getAdapter() != null && "Surat".equals(city.getAdapter().getItem(0)));
        // Selecting state index 1 reloads the cities for that state, and its two cities replace
        // the old list.
        state.setSelection(1);
        TestSupport.waitFor(() -> city.getAdapter().getCount() == 2 && "Mumbai".equals(city.getAdapter().getItem(0)));
        assertEquals("Pune", city.getAdapter().getItem(1));
        // City index 1 and proof index 2 end up as city_name Pune and id_proof Driving Licence in
        // the stored member.
        city.setSelection(1);
        ((Spinner) form.findViewById(R.id.spinproof)).setSelection(2);

        form.findViewById(R.id.btnSubmit).performClick();
        // Submitting reports the first missing field: PAN when all are empty, and branch once
        // everything up to the bank name is filled.
        assertEquals("Please Enter PAN Number", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etpan, "VWXYZ7890A");
        type(form, R.id.etaddress, "7 Hill Road");
        type(form, R.id.etpincode, "411002");
        type(form, R.id.etbeneficiary, "Vikram Das");
        type(form, R.id.etbank, "Union Bank");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Branch Name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etbranch, "Pune Camp");
        type(form, R.id.etaccount, "99990000111");
        type(form, R.id.etifsc, "UBIN0000999");
        form.findViewById(R.id.btnSubmit).performClick();
        waitToast("Registration successful");
        // The registration request's recorded query must hold no password text.
        assertFalse(StubServer.query("user_register.php").contains("password"));
        Intent toLogin = waitStarted(form, Login.class);
        // Login is started on a cleared task, so the registration screens are not left on the back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags());

        // This is the stub's stored record for the new mobile; refer_user_id 1 comes from the
        // IX1001 code entered in openOtp.
        JsonObject m = new JsonParser().parse(StubServer.member("9000000010")).getAsJsonObject();
        String[][] expected = {{"name", "Vikram Das"}, {"dob", "07-06-1994"}, {"pan_number", "VWXYZ7890A"},
                {"full_address", "7 Hill Road"}, {"pincode", "411002"}, {"id_proof", "Driving Licence"},
                {"beneficiary_name", "Vikram Das"}, {"bank_name", "Union Bank"}, {"branch_name", "Pune Camp"},
                {"account_number", "99990000111"}, {"ifsc_code", "UBIN0000999"}, {"state_name", "Maharashtra"},
                {"state_id", "2"}, {"city_name", "Pune"}, {"city_id", "22"}, {"refer_user_id", "1"}};
        for (String[] kv : expected) {
            assertEquals(kv[0], kv[1], m.get(kv[0]).getAsString());
        }
        // Login is started with the intent that registration sent; the new member's login ends at
        // the popup with an update button, not at Home.
        Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
        submit(login, "9000000010", "vik321");
        waitDialog(R.id.btnupdate);
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAndAWrongOldPasswordAndTheNewOneLogsIn() {
        // Tab 4 holds the menu list, and row 1 of that list opens ChangePassword.
        Home home = TestSupport.login("9000000001", "123456");
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(4).select();
        TestSupport.waitFor(() -> home.findViewById(R.id.lvNaviId) != null);
        shadowOf((ListView) home.findViewById(R.id.lvNaviId)).performItemClick(1);
        ChangePassword change = TestSupport.next(home, ChangePassword.class);
        change.findViewById(R.id.btnChangePassId).performClick();
        assertEquals("Enter Old Password", ShadowToast.getTextOfLatestToast());
        type(change, R.id.old_password, "111111");
        change.findViewById(R.id.btnChangePassId).performClick();
        assertEquals("Enter New Password", ShadowToast.getTextOfLatestToast());
        type(change, R.id.new_password, "abc987");
        change.findViewById(R.id.btnChangePassId).performClick();
        // 111111 is not the member's password, so the server refuses it and nothing is started.
        waitToast("Your Old Password Invalid!!");
        assertNull(shadowOf(change).getNextStartedActivity());
        // With the stub's fault for change_password.php set to "500", the attempt must still close
        // every loader. Clearing the fault afterwards lets the real change go through.
        StubServer.set("faults", "change_password.php", "500");
        change.findViewById(R.id.btnChangePassId).performClick();
        TestSupport.waitLoadersClosed();
        StubServer.set("faults", "change_password.php", "");

        type(change, R.id.old_password, "123456");
        change.findViewById(R.id.btnChangePassId).performClick();
        waitToast("Your password changed successfully");
        // Matching on pass rather than password is the stricter check on the recorded query.
        assertFalse(StubServer.query("change_password.php").contains("pass"));
        waitStarted(change, Home.class);
        // The new password is saved locally, and the old one stops working on a fresh Login.
        assertEquals("abc987", prefs.getString("password", ""));
        Login login = startLogin();
        submit(login, "9000000001", "123456");
        waitToast("Invalid mobile number & Password!! ");
        submit(login, "9000000001", "abc987");
        waitStarted(login, Home.class);
    }
}
