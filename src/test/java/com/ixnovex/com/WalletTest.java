/*
 * Robolectric tests that drive the app's wallet flows against the stub server. Each test logs in
 * through home(), then opens either the Wallet activity from the MLM tab or the Wallet tab
 * fragment of Home. It clicks buttons, types into the dialogs they open, and checks the toast, the
 * text on screen, and the member records and withdrawals the server keeps. setUp resets the server
 * to its seed and fetches the default SharedPreferences. home() clears those preferences before
 * each login. Some tests remove keys the app stores there (Main_balance, withdrawal_limit,
 * min_amount) to reach the cases where a load failed. The helpers at the end wait for asynchronous
 * loads before anything is read, so every assertion sees settled screens.
 */
package com.ixnovex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.KycAndPanCardUpdate;
import com.ixnovex.com.Activity.Wallet;
import com.ixnovex.com.Activity.WalletHistory;
import com.ixnovex.com.Activity.WithdrawalHistory;
import com.ixnovex.com.Activity.Withdrawl_Add_Details;
import com.ixnovex.com.Activity.Withdrawl_Request_Money;
import com.ixnovex.com.Fragment.MainWallet;
import com.ixnovex.com.Fragment.ShoppingWallet;
import com.ixnovex.com.Fragment.WalletFragment;
import com.shreyaspatil.EasyUpiPayment.EasyUpiPayment;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Wallet screen (from the MLM tab) and the Wallet tab of Home: balances, add money, transfers, withdrawals, histories. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Contact numbers of two seeded members: the first logs in, and the second is the usual
     * transfer target.
     */
    private static final String ASHA = "9000000001", RAVI = "9000000002";
    /**
     * The app keeps balances and limits in these preferences; tests read them and remove entries
     * to simulate a failed load.
     */
    private SharedPreferences sp;

    @Before
    public void setUp() {
        // Every test starts from seeded balances, e.g. the ASHA member's main balance of 5000.00,
        // so the arithmetic in the assertions holds whatever ran before.
        TestSupport.freshServer();
        sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void walletScreenAndTabShowServerBalancesAndPurchasesAndTabShowsSliderAndVideos() {
        Home home = home(ASHA);
        Wallet w = wallet(home);
        View tab = walletTab(home);
        // The activity and the tab must render the same server data, so both root views go through
        // identical checks.
        for (View v : new View[]{w.getWindow().getDecorView(), tab}) {
            assertEquals("₹ 2000.00", text(v, R.id.txtpurchaseamt));
            assertEquals("₹ 5000.00", text(v, R.id.txtvirtualamt));
            // The later purchase entry is listed first, and debits and credits carry their sign
            // before the rupee amount.
            assertEquals("Coupon created|2026-11-10 12:00:00|- ₹ 500.00", row(v.findViewById(R.id.list), 0));
            assertEquals("Shopping cashback|2026-10-02 10:20:00|+ ₹ 2500.00", row(v.findViewById(R.id.list), 1));
        }
        UltraViewPager slider = tab.findViewById(R.id.pager11);
        RecyclerView videos = tab.findViewById(R.id.rlyvideo);
        // The slider and the video list fill after the balances do, so both adapters are awaited
        // before their counts are read.
        TestSupport.waitFor(() -> slider.getAdapter() != null && videos.getAdapter() != null);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    @Test
    public void walletWithoutPurchasesShowsNoDataAndStillTheBalances() {
        // This member's seed has no purchases, so loaded() returns on the no-data view rather than
        // on a list adapter.
        Wallet w = wallet(home("9000000005"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.ND).getVisibility());
        assertEquals("₹ 200.00", text(w.getWindow().getDecorView(), R.id.txtpurchaseamt));
        assertEquals("₹ 800.00", text(w.getWindow().getDecorView(), R.id.txtvirtualamt));
    }

    @Test
    public void addMoneyNeedsAnAmountAndIsCreditedOnlyWhenUpiAnswersPaid() {
        Home home = home(ASHA);
        Wallet w = wallet(home);
        w.findViewById(R.id.lladdmoney).performClick();
        // getLatestDialog is the add-money dialog the click just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        expect("Please Enter Amount", d.findViewById(R.id.Btn_Addmoney));
        type(d, R.id.etamount, "250");
        // No paid answer has been arranged, so the UPI flow reports failure and the balance check
        // below shows nothing was credited.
        expect("Failed", d.findViewById(R.id.Btn_Addmoney));
        assertEquals("5000.00", member(ASHA, "main_balance"));

        View tab = walletTab(home);
        tab.findViewById(R.id.lladdmoney).performClick();
        d = ShadowDialog.getLatestDialog();
        type(d, R.id.etamount, "250");
        // Arranged before the click so that the payment this click starts comes back paid.
        EasyUpiPayment.answerNextPaymentPaid();
        expect("Add amount successfully", d.findViewById(R.id.Btn_Addmoney));
        assertEquals("5250.00", member(ASHA, "main_balance"));
        // After a credit the app starts a fresh Home, and the Wallet opened from it must show 5000
        // + 250 = 5250.
        assertEquals("₹ 5250.00", text(wallet(TestSupport.next(home, Home.class)).getWindow().getDecorView(), R.id.txtvirtualamt));
    }

    @Test
    public void transferToAnotherMemberMovesMoneyAndEachRuleAndServerAnswerGivesItsMessage() {
        // Lowers the server's transfer limit so the 2000 case below fails the limit check while
        // still passing the balance checks.
        StubServer.set("settings", "transfer_limit", "1000");
        Wallet w = wallet(home(ASHA));
        // Nine digits, one short of a mobile number, so the number check rejects it before the
        // amount is looked at.
        transfer(w, "900000000", "500", "Please Enter Valid mobile number");
        transfer(w, RAVI, "", "Please Enter Amount");
        transfer(w, RAVI, "0", "Please Enter Valid Amount");
        // Amounts below one and an unparseable "." are expected to get the insufficient-balance
        // message, not the valid-amount one.
        transfer(w, RAVI, "0.5", "Main Wallet Balance is Insufficient Please Enter Valid Amount");
        transfer(w, RAVI, ".", "Main Wallet Balance is Insufficient Please Enter Valid Amount");
        // 6000 exceeds the 5000 main balance.
        transfer(w, RAVI, "6000", "Main Wallet Balance is Insufficient Please add Valid amount");
        // 5000 − 4950 leaves 50, under the 100 that must stay in the wallet.
        transfer(w, RAVI, "4950", "Minimum ₹ 100.0  maintenance");
        // 2000 passes the balance and minimum checks but exceeds the limit of 1000 set above.
        transfer(w, RAVI, "2000", "Amount Transfer Limit Minimum is 1000.0");
        transfer(w, "9000000077", "500", "Invalid mobile number please check Mobile number");
        transfer(w, "9000000003", "500", "This user can't buy basic package so can't transfer balance!!");
        // None of the refused attempts may have moved money on the server.
        assertEquals("5000.00", member(ASHA, "main_balance"));
        transfer(w, RAVI, "500", "Transfer amount successfully");
        // The receiver's seed of 1500 plus the 500 sent gives 2000.
        assertEquals("2000.00", member(RAVI, "main_balance"));
        Wallet again = wallet(TestSupport.next(w, Home.class));
        // The sender's 5000 − 500 = 4500, read on the Wallet of the Home the app starts after
        // success.
        assertEquals("₹ 4500.00", text(again.getWindow().getDecorView(), R.id.txtvirtualamt));

        // Without a stored balance (its load failed), the dialog opens and finds nothing to move.
        sp.edit().remove("Main_balance").commit();
        transfer(again, RAVI, "100", "Main Wallet Balance is Insufficient Please add Valid amount");
    }

    @Test
    public void mainAndShoppingBalancesMoveBothWaysKeepingTheMinimum() {
        Home home = home(ASHA);
        View tab = walletTab(home);
        tab.findViewById(R.id.llTransferbalance).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // a direction picked in a closed dialog does not carry over: each opening moves main to shopping, as it shows
        d.findViewById(R.id.rbs_to_m).performClick();
        d.findViewById(R.id.imclose).performClick();
        tab.findViewById(R.id.llTransferbalance).performClick();
        d = ShadowDialog.getLatestDialog();
        // The amount field opens prefilled with the whole main balance, so submitting it as is
        // would leave 0 and breaks the minimum.
        assertEquals("5000.00", ((EditText) d.findViewById(R.id.etamount)).getText().toString());
        expect("Minimum ₹ 100.0 maintenance", d.findViewById(R.id.Btn_Addmoney));
        type(d, R.id.etamount, "");
        expect("Please Enter Amount", d.findViewById(R.id.Btn_Addmoney));
        type(d, R.id.etamount, "0.5");
        // 0.5 is refused as an amount, while 50 later is accepted, so this is not the minimum
        // rule.
        expect("Please Enter Valid Amount", d.findViewById(R.id.Btn_Addmoney));
        type(d, R.id.etamount, "1000");
        expect("Balance Transfer successfully", d.findViewById(R.id.Btn_Addmoney));
        // The shopping seed of 2000 plus the 1000 moved gives 3000, and main drops to 4000 as the
        // next screen shows.
        assertEquals("3000.00", member(ASHA, "shopping_balance"));

        Wallet w = wallet(TestSupport.next(home, Home.class));
        assertEquals("₹ 4000.00", text(w.getWindow().getDecorView(), R.id.txtvirtualamt));
        w.findViewById(R.id.llTransferbalance).performClick();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rbs_to_m).performClick();
        // Choosing shopping-to-main refills the field with the shopping balance, 3000.
        assertEquals("3000.00", ((EditText) d.findViewById(R.id.etamount)).getText().toString());
        type(d, R.id.etamount, "2950");
        // 3000 − 2950 leaves 50 in shopping, under the minimum of 100.
        expect("Minimum ₹ 100.0 maintenance", d.findViewById(R.id.Btn_Addmoney));
        type(d, R.id.etamount, "500");
        expect("Balance Transfer successfully", d.findViewById(R.id.Btn_Addmoney));
        assertEquals("2500.00", member(ASHA, "shopping_balance"));
        // 500 moved back gives shopping 3000 − 500 = 2500 and main 4000 + 500 = 4500.
        assertEquals("4500.00", member(ASHA, "main_balance"));
        w.findViewById(R.id.llTransferbalance).performClick();
        d = ShadowDialog.getLatestDialog();
        type(d, R.id.etamount, "50");
        expect("Balance Transfer successfully", d.findViewById(R.id.Btn_Addmoney));
        // Reopening defaults to main-to-shopping again. Only 50 is moved, so the minimum limits
        // what is left behind, not the amount moved.
        assertEquals("2550.00", member(ASHA, "shopping_balance"));
    }

    @Test
    public void withdrawWithoutApprovedKycShowsTheKycPopupWhoseButtonIsHiddenUnderReview() {
        Wallet w = wallet(home("9000000005"));
        w.findViewById(R.id.llwithdrawmoney).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // This member's seeded KYC state is under review, so the popup offers no way forward.
        assertEquals("You KYC is under review, Please try after somtime.", text(d.getWindow().getDecorView(), R.id.title));
        assertEquals(View.GONE, d.findViewById(R.id.Btn_ok).getVisibility());

        // Sets a KYC state for which the popup asks for an update and keeps its button.
        StubServer.setMember(ASHA, "is_kyc", "3");
        w = wallet(home(ASHA));
        w.findViewById(R.id.llwithdrawmoney).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals("Please update your KYC to submit withdrawal request", text(d.getWindow().getDecorView(), R.id.title));
        d.findViewById(R.id.Btn_ok).performClick();
        // The OK button leads to the KYC and PAN update screen.
        assertEquals(KycAndPanCardUpdate.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawPreviewsTdsAndAdminChargeAndStoresOnePendingRequest() {
        Wallet w = wallet(home(ASHA));
        w.findViewById(R.id.llwithdrawmoney).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The prefilled 5000 shows charges of 250 and 500 and a payout of 4250, i.e. 5% tax and
        // 10% admin charge taken from the amount.
        assertEquals("₹ 250.00|₹ 500.00|₹ 4250.00", charges(d));
        type(d, R.id.etamount, "1000");
        // Same rates on 1000: 50 + 100 deducted, 850 paid out.
        assertEquals("₹ 50.00|₹ 100.00|₹ 850.00", charges(d));
        type(d, R.id.etamount, "");
        expect("Please Enter Amount", d.findViewById(R.id.Btn_Withdrawmoney));
        type(d, R.id.etamount, "2500");
        // 2500 is over the withdrawal limit of 2000 the Home tab stored.
        expect("Sorry can not withdraw amount because your withdrawal limit is Rs. 2000.0", d.findViewById(R.id.Btn_Withdrawmoney));
        type(d, R.id.etamount, "4950");
        // 5000 − 4950 would leave 50, below the minimum of 100.
        expect("Minimum ₹ 100.0  maintenance", d.findViewById(R.id.Btn_Withdrawmoney));
        type(d, R.id.etamount, "1000");
        expect("Withdrawal Request Submited Successfully!", d.findViewById(R.id.Btn_Withdrawmoney));
        // A successful request closes the Wallet screen.
        assertTrue(w.isFinishing());
        JsonObject stored = lastWithdrawal();
        // The server record keeps both the requested and the net amount, with the two charges that
        // explain the difference.
        assertEquals("1000.00|850.00|50.00|100.00|0", stored.get("request_amt").getAsString() + "|" + stored.get("new_amount").getAsString()
                + "|" + stored.get("tds").getAsString() + "|" + stored.get("admin_charge").getAsString() + "|" + stored.get("status").getAsString());
        // The full requested amount, not the net payout, comes off the main balance: 5000 − 1000.
        assertEquals("4000.00", member(ASHA, "main_balance"));

        w = wallet(TestSupport.next(w, Home.class));
        w.findViewById(R.id.llwithdrawmoney).performClick();
        d = ShadowDialog.getLatestDialog();
        type(d, R.id.etamount, "300");
        // A second request is refused while the first one has not been settled.
        expect("Your Request is Already Pending!", d.findViewById(R.id.Btn_Withdrawmoney));
    }

    @Test
    public void withdrawalRequestedOnTheWalletTabShowsInWithdrawalHistory() {
        Home home = home(ASHA);
        View tab = walletTab(home);
        tab.findViewById(R.id.llwithdrawmoney).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.etamount, "2500");
        expect("Sorry can not withdraw amount because your withdrawal limit is Rs. 2000.0", d.findViewById(R.id.Btn_Withdrawmoney));
        type(d, R.id.etamount, "1000");
        // Charges are read after the refused 2500 attempt, so they reflect the amount now typed.
        assertEquals("₹ 50.00|₹ 100.00|₹ 850.00", charges(d));
        expect("Withdrawal Request Submited Successfully!", d.findViewById(R.id.Btn_Withdrawmoney));

        home = TestSupport.next(home, Home.class);
        walletTab(home).findViewById(R.id.llwithdrawmoneyHistory).performClick();
        WithdrawalHistory h = TestSupport.next(home, WithdrawalHistory.class);
        ListView list = h.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The new request plus the one seeded request.
        assertEquals(2, list.getAdapter().getCount());
        // The new row's date is set when the request is made, so only its shape is matched.
        assertTrue(row(list, 0).matches("Pending\\|\\d{4}-.*\\|₹ 1000\\.00"));
        assertEquals("Approved|2026-11-20 16:40:00|₹ 500.00", row(list, 1));
    }

    @Test
    public void walletTabSendsEachTransferOnceAndRefusesAmountsItCannotRead() {
        Home home = home(ASHA);
        View tab = walletTab(home);
        // The unreadable "." goes first, so the two later transfers would expose it if it were
        // queued and resent with them.
        for (String amount : new String[] {".", "500", "100"}) {
            tab.findViewById(R.id.llTransfermoney).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            type(d, R.id.etmono, RAVI);
            type(d, R.id.etamount, amount);
            expect(amount.equals(".") ? "Main Wallet Balance is Insufficient Please Enter Valid Amount" : "Transfer amount successfully",
                    d.findViewById(R.id.Btn_Transfermoney));
        }
        // 1500 + 500 + 100 = 2100 proves each successful transfer reached the server exactly once.
        assertEquals("2100.00", member(RAVI, "main_balance"));
        for (String amount : new String[] {".", "1000", "500"}) {
            tab.findViewById(R.id.llTransferbalance).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            type(d, R.id.etamount, amount);
            expect(amount.equals(".") ? "Please Enter Valid Amount" : "Balance Transfer successfully", d.findViewById(R.id.Btn_Addmoney));
        }
        // 2000 + 1000 + 500 = 3500, again with nothing added for the refused ".".
        assertEquals("3500.00", member(ASHA, "shopping_balance"));

        // Without a stored balance (its load failed), the dialog opens and finds nothing to move.
        sp.edit().remove("Main_balance").commit();
        tab.findViewById(R.id.llTransfermoney).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.etmono, RAVI);
        type(d, R.id.etamount, "100");
        expect("Main Wallet Balance is Insufficient Please add Valid amount", d.findViewById(R.id.Btn_Transfermoney));
    }

    @Test
    public void walletWithoutBalancesShowsAndStoresZero() {
        // The string "null" makes the server answer with no balance values for this member.
        StubServer.setMember("9000000005", "shopping_balance", "null");
        StubServer.setMember("9000000005", "main_balance", "null");
        Home home = home("9000000005");
        View tab = walletTab(home);
        TestSupport.waitLoadersClosed();
        // Note the two spaces: a missing balance is shown as a bare 0, not formatted to two
        // decimals.
        assertEquals("₹  0", text(tab, R.id.txtvirtualamt));
        // Zero is still stored, formatted, for the transfer dialogs to read.
        assertEquals("0.00", sp.getString("Main_balance", ""));

        // Removing the key shows the Wallet screen stores the zero on its own load, not only the
        // tab.
        sp.edit().remove("Main_balance").commit();
        Wallet w = wallet(home);
        TestSupport.waitLoadersClosed();
        assertEquals("₹  0", text(w.getWindow().getDecorView(), R.id.txtvirtualamt));
        assertEquals("0.00", sp.getString("Main_balance", ""));
    }

    @Test
    public void walletScreensCloseTheirLoaderWhenTheServerFailsThem() {
        Home home = home(ASHA);
        // Both wallet endpoints now answer with an empty body.
        StubServer.set("faults", "mlm_user_wallet_purchase_detail.php", "empty");
        StubServer.set("faults", "mlm_user_wallet_details.php", "empty");
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(2);
        // The MLM tab's view is created after the page is selected, so the card is waited for.
        TestSupport.waitFor(() -> home.findViewById(R.id.llwallet) != null);
        home.findViewById(R.id.llwallet).performClick();
        // The Wallet screen is opened directly rather than through wallet(), whose loaded() would
        // wait for a list that never comes.
        Wallet w = TestSupport.next(home, Wallet.class);
        // Passing means each progress dialog opened on the failing loads was dismissed.
        TestSupport.waitLoadersClosed();
        w.findViewById(R.id.llwallethistory).performClick();
        TestSupport.next(w, WalletHistory.class);
        TestSupport.waitLoadersClosed();
    }

    @Test
    public void walletHistoryTabsListShoppingAndMainEntries() {
        Wallet w = wallet(home(ASHA));
        w.findViewById(R.id.llwallethistory).performClick();
        WalletHistory h = TestSupport.next(w, WalletHistory.class);
        // The shopping tab is first and lists the same purchase entries the Wallet screen shows.
        ListView shopping = list(h, ShoppingWallet.class);
        assertEquals(2, shopping.getAdapter().getCount());
        assertEquals("Coupon created|2026-11-10 12:00:00|- ₹ 500.00", row(shopping, 0));
        ((TabLayout) h.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting the tab must also move the pager, or the main-wallet fragment would not be
        // created.
        assertEquals(1, ((ViewPager) h.findViewById(R.id.container)).getCurrentItem());
        ListView main = list(h, MainWallet.class);
        assertEquals(3, main.getAdapter().getCount());
        assertEquals("Withdrawal request|2026-11-20 16:40:00|- ₹ 500.00", row(main, 0));
        // The main list holds three entries, the oldest last.
        assertEquals("Added via UPI|2026-10-02 10:15:00|+ ₹ 3000.00", row(main, 2));
    }

    @Test
    public void withdrawalThroughSavedBankDetailsCarriesTheChosenDetail() {
        Home home = home(ASHA);
        HomeTest.mlm(home).findViewById(R.id.card_withdraw_to_account).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Withdrawl_Request_Money.class.getName(), opened.getComponent().getClassName());
        ActivityController<Withdrawl_Request_Money> c = Robolectric.buildActivity(Withdrawl_Request_Money.class, opened).setup();
        Withdrawl_Request_Money r = c.get();
        ListView list = r.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Each saved detail is a single text row: its type, then its account line.
        assertEquals("Bank\nAsha Patel 11112222333|Paytm\n9000000001", radio(list, 0) + "|" + radio(list, 1));
        View submit = r.findViewById(R.id.llSubmitId);
        // Submitting stays disabled until a saved detail is chosen.
        assertFalse(submit.isEnabled());

        r.findViewById(R.id.Add).performClick();
        Withdrawl_Add_Details a = TestSupport.next(r, Withdrawl_Add_Details.class);
        View save = a.findViewById(R.id.Submit);
        // Each spinner position shows its own input field, and each field has its own empty check.
        choose(a, 2, R.id.paytm_mo_no);
        expect("Please Enter Account Paytm Mobile Number!!", save);
        choose(a, 3, R.id.google_mo_no);
        expect("Please Enter Account Google Pay Mobile Number!!", save);
        choose(a, 1, R.id.Bank);
        expect("Please Enter Account Number!!", save);
        type(a, R.id.acc_no, "99990000111");
        expect("Please Enter Account Name!!", save);
        type(a, R.id.acc_name, "Asha P");
        expect("Please Enter Account IFSC Code!!", save);
        type(a, R.id.ifsc_code, "HDFC0000002");
        type(a, R.id.acc_no1, "99990000112");
        type(a, R.id.ifsc_code1, "HDFC0000002");
        // The repeated account number differs in its last digit, so the confirmation check fails.
        expect("Please Check Account Number and IFSC Code!", save);
        type(a, R.id.acc_no1, "99990000111");
        StubServer.set("faults", "user_add_bankdetail.php", "500");
        // With the endpoint failing, the save must still close its loader; the failure is then
        // cleared and the retry below succeeds.
        TestSupport.loaderCloses(save::performClick);
        StubServer.set("faults", "user_add_bankdetail.php", "");
        expect("Account Details Submited Successful!", save);
        assertTrue(a.isFinishing());

        // Coming back to the screen reloads the saved details, now three of them.
        c.pause().resume();
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Bank\nAsha P 99990000111", radio(list, 2));
        // The list must lay out its row views before a row can be clicked.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        // Choosing the new detail is what enables submitting.
        assertTrue(submit.isEnabled());
        submit.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.etamount, ".");
        expect("Please Enter Valid Amount", d.findViewById(R.id.Btn_Withdrawmoney));
        // Limits not stored yet count as none, so nothing can be withdrawn.
        sp.edit().remove("withdrawal_limit").remove("min_amount").commit();
        type(d, R.id.etamount, "1000");
        // With the limits removed the limit reads as 0.0, so even 1000 is over it.
        expect("Sorry can not withdraw amount because your withdrawal limit is Rs. 0.0", d.findViewById(R.id.Btn_Withdrawmoney));
        sp.edit().putString("withdrawal_limit", "2000").putString("min_amount", "100").commit();
        type(d, R.id.etamount, "2500");
        expect("Sorry can not withdraw amount because your withdrawal limit is Rs. 2000.0", d.findViewById(R.id.Btn_Withdrawmoney));
        // A request the server refuses is not sent again with the next one.
        StubServer.setMember(ASHA, "main_balance", "500.00");
        type(d, R.id.etamount, "1000");
        expect("Insufficient Balance in Your Wallet!", d.findViewById(R.id.Btn_Withdrawmoney));
        StubServer.setMember(ASHA, "main_balance", "5000.00");
        submit.performClick();
        d = ShadowDialog.getLatestDialog();
        type(d, R.id.etamount, "1000");
        expect("Withdrawal Request Submited Successfully!", d.findViewById(R.id.Btn_Withdrawmoney));
        // The stored request names the detail chosen in the list, and the amount of the one
        // request that succeeded.
        assertEquals("3|1000.00", lastWithdrawal().get("bank_detail_id").getAsString() + "|" + lastWithdrawal().get("request_amt").getAsString());
    }

    // ---- steps ----

    /** Logs in as a fresh install would and waits for the Home tab's account snapshot (charges, limits, KYC state). */
    private Home home(String contact) {
        // Cleared so no balance or limit from a previous test is already in place when the
        // assertions run.
        sp.edit().clear().commit();
        Home home = TestSupport.login(contact, "123456");
        // min_amount is among the values the Home tab stores, so its presence shows the account
        // snapshot has been saved.
        TestSupport.waitFor(() -> sp.contains("min_amount"));
        return home;
    }

    /** Opens the Wallet screen from the MLM tab's wallet card, once its balances have arrived. */
    private static Wallet wallet(Home home) {
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(2);
        // The MLM tab's views exist only once its page has been built.
        TestSupport.waitFor(() -> home.findViewById(R.id.llwallet) != null);
        home.findViewById(R.id.llwallet).performClick();
        Wallet w = TestSupport.next(home, Wallet.class);
        // Balances and purchases arrive together, so waiting for the list or the no-data view
        // means the amounts on screen are final.
        loaded(w.getWindow().getDecorView());
        return w;
    }

    /** The Wallet tab of Home, once its balances have arrived. */
    private static View walletTab(Home home) {
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(3);
        View[] v = new View[1];
        // The Wallet tab fragment is created lazily, so the lookup is retried until it has a view.
        TestSupport.waitFor(() -> (v[0] = view(home, WalletFragment.class)) != null);
        loaded(v[0]);
        return v[0];
    }

    /**
     * Returns the root view of the first attached fragment of the given class, or null while none
     * is attached or its view is not built yet.
     */
    private static View view(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    private static ListView list(WalletHistory h, Class<? extends Fragment> type) {
        ListView[] l = new ListView[1];
        // Both the fragment and its list adapter arrive asynchronously, so the lookup is repeated
        // inside the wait.
        TestSupport.waitFor(() -> view(h, type) != null && (l[0] = view(h, type).findViewById(R.id.lvOrder)).getAdapter() != null);
        return l[0];
    }

    private static void loaded(View v) {
        // A member without purchases never gets a list adapter, so either outcome counts as
        // loaded.
        TestSupport.waitFor(() -> ((ListView) v.findViewById(R.id.list)).getAdapter() != null || v.findViewById(R.id.ND).getVisibility() == View.VISIBLE);
    }

    /**
     * Each call opens a new transfer dialog, so no earlier input leaks into the next attempt.
     */
    private static void transfer(Wallet w, String mobile, String amount, String toast) {
        w.findViewById(R.id.llTransfermoney).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.etmono, mobile);
        type(d, R.id.etamount, amount);
        expect(toast, d.findViewById(R.id.Btn_Transfermoney));
    }

    /**
     * The position picks the payment type, and the wait ends when that type's field becomes
     * visible.
     */
    private static void choose(Withdrawl_Add_Details a, int type, int shown) {
        ((Spinner) a.findViewById(R.id.paymenttype)).setSelection(type);
        TestSupport.waitFor(() -> a.findViewById(shown).getVisibility() == View.VISIBLE);
    }

    /** Clicks and waits for the toast the app answers with (at once, or after the server's answer). */
    private static void expect(String toast, View button) {
        // Reset first, so a toast left from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        button.performClick();
        try {
            TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // On timeout this assertion reports the toast actually shown next to the one expected.
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String charges(Dialog d) {
        View v = d.getWindow().getDecorView();
        return text(v, R.id.tvtds) + "|" + text(v, R.id.tvadmin_charge) + "|" + text(v, R.id.tvTotalId);
    }

    /** A row_entry row of a list as "title|date|amount". */
    private static String row(ListView list, int i) {
        // The row is built fresh from the adapter, so it can be read without the list having laid
        // it out.
        View v = list.getAdapter().getView(i, null, list);
        return text(v, R.id.row_title) + "|" + text(v, R.id.row_date) + "|" + text(v, R.id.row_amount);
    }

    private static String radio(ListView list, int i) {
        // The adapter's row view is itself a TextView.
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    private static String member(String contact, String key) {
        // Reads one field of the member's record as the server holds it now, which shows what was
        // really stored, not what the screen shows.
        return new JsonParser().parse(StubServer.member(contact)).getAsJsonObject().get(key).getAsString();
    }

    private static JsonObject lastWithdrawal() {
        JsonArray all = new JsonParser().parse(StubServer.list("withdrawals")).getAsJsonArray();
        // The newest withdrawal is the last element; an empty list would make this get fail.
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
