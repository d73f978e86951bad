/*
 * Robolectric tests cover the team and wallet screens opened from Home's MLM tab and from the Home
 * tab's package list, against a server reset before each test. Helpers reuse HomeTest's tab lookup
 * and text reader, wait for a list to reach a row count before building a row through its adapter,
 * and find a tabbed screen's page by fragment class. Another helper fills the latest dialog's
 * amount field, submits it and returns the toast. Per-endpoint faults ("500", "empty", "drop")
 * check that loaders close when a request fails. The amount tests trace a balance from the
 * dialog's prefill, through the refusals, to the new stored and shown balances.
 */
package com.ixnovex.com;

import static com.ixnovex.com.HomeTest.mlm;
import static com.ixnovex.com.HomeTest.prefs;
import static com.ixnovex.com.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixnovex.com.Activity.BounsInCTO;
import com.ixnovex.com.Activity.CreatedCoupon;
import com.ixnovex.com.Activity.DSPoint;
import com.ixnovex.com.Activity.DirectReferralIncome;
import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.MemberList;
import com.ixnovex.com.Activity.PackageBookingDetails;
import com.ixnovex.com.Activity.PackageBookingWalletHistory;
import com.ixnovex.com.Activity.PartnershipInCTO;
import com.ixnovex.com.Fragment.BounInCTOMain;
import com.ixnovex.com.Fragment.BounInCTOShopping;
import com.ixnovex.com.Fragment.HomeFragment;
import com.ixnovex.com.Fragment.MyCoupon;
import com.ixnovex.com.Fragment.MyDP;
import com.ixnovex.com.Fragment.MyTeamDP;
import com.ixnovex.com.Fragment.PartnershipInCTOMain;
import com.ixnovex.com.Fragment.PatnershipInCTOShopping;
import com.ixnovex.com.Fragment.UsedCoupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Members, incomes, coupons, partnership and bonus in CTO, DS points, package wallets. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /**
     * Member 9000000001 has the downline, coupons, incomes and package balances the tests below
     * expect.
     */
    private static Home member1() {
        return TestSupport.login("9000000001", "123456");
    }

    /** Taps a card of the MLM tab and returns the screen it opens. */
    private static <T extends AppCompatActivity> T card(Home home, int id, Class<T> type) {
        // mlm returns the MLM tab's view from Home, which holds every card used here.
        mlm(home).findViewById(id).performClick();
        return TestSupport.next(home, type);
    }

    /** Waits for a list to hold the given number of rows and returns row i as its adapter draws it. */
    private static View row(View root, int listId, int count, int i) {
        ListView list = root.findViewById(listId);
        // The adapter, its count and the list being shown together mean the fetched rows have
        // arrived. getView with a null convert view then inflates a fresh row for row i.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.isShown());
        return list.getAdapter().getView(i, null, list);
    }

    private static View page(AppCompatActivity a, Class<? extends Fragment> type) {
        final View[] v = new View[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) v[0] = f.getView();
            return v[0] != null;
        });
        return v[0];
    }

    private static void waitText(View root, int id, String expected) {
        TestSupport.waitFor(() -> expected.equals(text(root, id)));
    }

    /** Types into the open dialog's amount field, taps its button and returns the toast shown. */
    private static String submit(int buttonId, String amount) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etamount)).setText(amount);
        // Clearing the last toast ensures the wait below ends on this click's toast. It covers
        // validation toasts shown during the click and success toasts that follow a server reply.
        ShadowToast.reset();
        d.findViewById(buttonId).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void memberListSearchesByNameOrReferCodeAndOpensEachDownline() {
        MemberList list = card(member1(), R.id.llmember, MemberList.class);
        View ravi = row(list.getWindow().getDecorView(), R.id.referlist, 2, 0);
        assertEquals("Ravi Shah", text(ravi, R.id.tvname));
        // The contact field shows the member's refer code in parentheses.
        assertEquals(" ( IX1002 )", text(ravi, R.id.tvcontact));
        assertEquals(" ( 2 )", text(ravi, R.id.tvrefercount));
        assertEquals("\u20B9 1500.00", text(ravi, R.id.txtmainamount));
        assertEquals("Current Package: Base", text(ravi, R.id.tvcuuretplan));
        assertEquals("140", text(ravi, R.id.txtmydp));
        assertEquals("120", text(ravi, R.id.txtmyteamdp));

        EditText search = list.findViewById(R.id.tvSearchId);
        ListView rows = list.findViewById(R.id.referlist);
        // Filtering happens as the text changes and ignores case: "meena" matches a name, "ix1002"
        // matches a refer code, and an empty search brings both rows back.
        search.setText("meena");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Meena Joshi", text(rows.getAdapter().getView(0, null, rows), R.id.tvname));
        search.setText("ix1002");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Ravi Shah", text(rows.getAdapter().getView(0, null, rows), R.id.tvname));
        search.setText("");
        assertEquals(2, rows.getAdapter().getCount());

        // Row 0's down arrow opens a new MemberList of that member's two referrals. Row 1's opens
        // one with none, which shows data_not_found.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ivdown).performClick();
        MemberList down = TestSupport.next(list, MemberList.class);
        View root = down.getWindow().getDecorView();
        assertEquals("Karan Mehta", text(row(root, R.id.referlist, 2, 0), R.id.tvname));
        assertEquals("Nisha Rao", text(row(root, R.id.referlist, 2, 1), R.id.tvname));

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.ivdown).performClick();
        MemberList none = TestSupport.next(list, MemberList.class);
        TestSupport.waitFor(() -> none.findViewById(R.id.data_not_found).getVisibility() == View.VISIBLE);
    }

    @Test
    public void incomeDetailsShowTheTotalAndRowsOfTheTypeAndReloadForThePickedMonth() {
        DirectReferralIncome income = card(member1(), R.id.card_direct_referral_income, DirectReferralIncome.class);
        View root = income.getWindow().getDecorView();
        assertEquals("Total Dierct Referral Income", text(root, R.id.txttitals));
        // The first load covers all rows (total 200.00). Picker value 10 reloads with one row of
        // 100.00, and value 0 gives 0.00, hides the list and shows data_not_found.
        waitText(root, R.id.tvsigamount, "200.00");
        assertEquals("Direct referral income from Meena Joshi", text(row(root, R.id.list, 2, 0), R.id.row_title));

        pickMonth(income, 10, 2026);
        waitText(root, R.id.tvsigamount, "100.00");
        assertEquals("\u20B9 100.00", text(row(root, R.id.list, 1, 0), R.id.row_amount));

        pickMonth(income, 0, 2026);
        waitText(root, R.id.tvsigamount, "0.00");
        assertEquals(View.VISIBLE, income.findViewById(R.id.data_not_found).getVisibility());
        assertEquals(View.GONE, income.findViewById(R.id.list).getVisibility());
    }

    private static void pickMonth(DirectReferralIncome income, int month, int year) {
        // The share icon opens the month and year picker dialog.
        income.findViewById(R.id.ivshare).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker found is the month picker, and its parent holds the year picker
        // as the next child.
        ViewGroup pickers = (ViewGroup) ((NumberPicker) find(d.getWindow().getDecorView())).getParent();
        ((NumberPicker) pickers.getChildAt(0)).setValue(month);
        ((NumberPicker) pickers.getChildAt(1)).setValue(year);
        // The positive button reloads the incomes for the chosen month and year.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * A depth-first search returns the first NumberPicker, or null when none exists.
     */
    private static View find(View v) {
        if (v instanceof NumberPicker) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void couponRightAfterLoginRefusesBadAmountsAndSpendsTheShoppingBalance() {
        Home home = member1();
        CreatedCoupon coupon = card(home, R.id.card_create_coupon, CreatedCoupon.class);
        assertEquals("\u20B9 2000.00", text(coupon.getWindow().getDecorView(), R.id.tvshoppingamt));
        assertEquals("ab12c", text(row(page(coupon, MyCoupon.class), R.id.lvOrder, 1, 0), R.id.row_title));
        assertEquals("xy9zq", text(row(page(coupon, UsedCoupon.class), R.id.lvOrder, 1, 0), R.id.row_title));

        coupon.findViewById(R.id.Btn_Create_Coupon).performClick();
        // The dialog is prefilled with the whole shopping balance of 2000.00.
        assertEquals("2000.00", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etamount)).getText().toString());
        // Refusals in order: empty asks for an amount, and "0" is invalid. "0.5" and "." get the
        // same insufficient-balance toast, and "2000.01" is over the balance and gets the second
        // toast.
        assertEquals("Please Enter Amount", submit(R.id.Btn_Submit, ""));
        assertEquals("Please Enter Valid Amount", submit(R.id.Btn_Submit, "0"));
        assertEquals("Shopping Balance is Insufficient Please Enter Valid Amount", submit(R.id.Btn_Submit, "0.5"));
        assertEquals("Shopping Balance is Insufficient Please Enter Valid Amount", submit(R.id.Btn_Submit, "."));
        assertEquals("Shopping Balance is Insufficient Please add Valid amount", submit(R.id.Btn_Submit, "2000.01"));
        // None of the refused amounts moved on to another screen.
        assertTrue(shadowOf(coupon).getNextStartedActivity() == null);
        assertEquals("Created Coupon Successfully!", submit(R.id.Btn_Submit, "300"));

        Home back = TestSupport.next(coupon, Home.class);
        // After a 300 coupon, the stored balance is 2000.00 - 300 = 1700.00, and the refreshed
        // screen shows the new coupon as the first of two rows.
        TestSupport.waitFor(() -> "1700.00".equals(prefs().getString("shopping_balance", null)));
        CreatedCoupon again = card(back, R.id.card_create_coupon, CreatedCoupon.class);
        assertEquals("\u20B9 1700.00", text(again.getWindow().getDecorView(), R.id.tvshoppingamt));
        View made = row(page(again, MyCoupon.class), R.id.lvOrder, 2, 0);
        assertEquals("\u20B9 300.00", text(made, R.id.row_amount));

        // A device whose locale writes decimals with a comma opens the dialog and checks amounts alike.
        TestSupport.inGermanLocale(() -> {
            // Under German formatting the prefill keeps a dot ("1700.00"), and 1700.01 is still
            // refused as over the balance.
            again.findViewById(R.id.Btn_Create_Coupon).performClick();
            assertEquals("1700.00", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etamount)).getText().toString());
            assertEquals("Shopping Balance is Insufficient Please add Valid amount", submit(R.id.Btn_Submit, "1700.01"));
        });
    }

    @Test
    public void teamScreensCloseTheirLoaderWhenTheServerFailsThem() {
        Home home = member1();
        MemberList list = card(home, R.id.llmember, MemberList.class);
        View ravi = row(list.getWindow().getDecorView(), R.id.referlist, 2, 0);
        // An empty reply to the member list request must close the loader of the downline screen
        // and of a freshly opened member list alike.
        StubServer.set("faults", "new_user_refer_list.php", "empty");
        ravi.findViewById(R.id.ivdown).performClick();
        TestSupport.next(list, MemberList.class);
        TestSupport.waitLoadersClosed();
        card(home, R.id.llmember, MemberList.class);
        TestSupport.waitLoadersClosed();

        StubServer.set("faults", "get_virtual_amt_details.php", "empty");
        StubServer.set("faults", "get_purchase_amt_details.php", "empty");
        card(home, R.id.card_bonus_in_CTO, BounsInCTO.class);
        TestSupport.waitLoadersClosed();

        StubServer.set("faults", "user_coupon_list.php", "empty");
        CreatedCoupon coupon = card(home, R.id.card_create_coupon, CreatedCoupon.class);
        TestSupport.waitLoadersClosed();
        // Coupon creation is submitted with its prefilled amount, once against a 500 reply and
        // once against an empty one.
        for (String how : new String[] {"500", "empty"}) {
            StubServer.set("faults", "user_add_couponcode.php", how);
            coupon.findViewById(R.id.Btn_Create_Coupon).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.Btn_Submit).performClick();
            TestSupport.waitLoadersClosed();
        }

        StubServer.set("faults", "get_incomes_details.php", "empty");
        card(home, R.id.card_direct_referral_income, DirectReferralIncome.class);
        TestSupport.waitLoadersClosed();
    }

    @Test
    public void packageScreensCloseTheirLoaderAndFreeThePopupWhenTheServerFailsThem() {
        PackageBookingDetails details = base(member1());
        // For each fault kind the transfer fails. The popup's close icon must be visible again
        // afterwards, and tapping it lets the next round open a fresh popup.
        for (String how : new String[] {"500", "empty", "drop"}) {
            StubServer.set("faults", "new_cto_transer_new.php", how);
            details.findViewById(R.id.llMainTransfer).performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            ((EditText) popup.findViewById(R.id.etamount)).setText("50");
            popup.findViewById(R.id.Btn_Trasfer).performClick();
            TestSupport.waitLoadersClosed();
            assertEquals(View.VISIBLE, popup.findViewById(R.id.imclose).getVisibility());
            popup.findViewById(R.id.imclose).performClick();
        }
        StubServer.set("faults", "new_get_purchase_amt_details.php", "empty");
        StubServer.set("faults", "new_get_virtual_amt_details.php", "empty");
        // Both wallet history screens must close their loader when their request gets an empty
        // reply.
        for (int card : new int[] {R.id.llshoppingbalancehistory, R.id.llmainbalancehistory}) {
            details.findViewById(card).performClick();
            TestSupport.next(details, PackageBookingWalletHistory.class);
            TestSupport.waitLoadersClosed();
        }
    }

    @Test
    public void partnershipAndBonusInCtoShowTheServersTotalsAndBothLists() {
        Home home = member1();
        PartnershipInCTO partnership = card(home, R.id.card_partnership_in_CTO, PartnershipInCTO.class);
        View root = partnership.getWindow().getDecorView();
        // The totals of both wallets are awaited before the tab lists are read, and each tab shows
        // one row of its own wallet.
        waitText(root, R.id.tvshoppingamt, "300.00");
        waitText(root, R.id.tvmainamt, "500.00");
        assertEquals("Partnership in CTO (shopping)", text(row(page(partnership, PatnershipInCTOShopping.class), R.id.lvOrder, 1, 0), R.id.row_title));
        assertEquals("Partnership in CTO (main)", text(row(page(partnership, PartnershipInCTOMain.class), R.id.lvOrder, 1, 0), R.id.row_title));

        BounsInCTO bonus = card(home, R.id.card_bonus_in_CTO, BounsInCTO.class);
        View b = bonus.getWindow().getDecorView();
        waitText(b, R.id.tvshoppingamt, "120.00");
        waitText(b, R.id.tvmainamt, "180.00");
        assertEquals("Bonus in CTO (shopping)", text(row(page(bonus, BounInCTOShopping.class), R.id.lvOrder, 1, 0), R.id.row_title));
        assertEquals("Bonus in CTO (main)", text(row(page(bonus, BounInCTOMain.class), R.id.lvOrder, 1, 0), R.id.row_title));

        // A member without any: "0" and the empty image on both tabs.
        BounsInCTO none = card(TestSupport.login("9000000002", "123456"), R.id.card_bonus_in_CTO, BounsInCTO.class);
        waitText(none.getWindow().getDecorView(), R.id.tvshoppingamt, "0");
        waitText(none.getWindow().getDecorView(), R.id.tvmainamt, "0");
        View empty = page(none, BounInCTOMain.class);
        TestSupport.waitFor(() -> empty.findViewById(R.id.data_found).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dsPointsShowOwnAndTeamTotalsAndBothMonthlyLists() {
        DSPoint ds = card(member1(), R.id.card_ds_point, DSPoint.class);
        View root = ds.getWindow().getDecorView();
        // The screen shows 380 own points and 270 for the team, whose two monthly rows are 150 and
        // 120.
        waitText(root, R.id.tvdspoint, "380");
        waitText(root, R.id.tvteamdp, "270");
        View mine = row(page(ds, MyDP.class), R.id.lvOrder, 2, 0);
        assertEquals("2026 11", text(mine, R.id.row_title));
        assertEquals("180", text(mine, R.id.row_amount));
        View team = page(ds, MyTeamDP.class);
        assertEquals("150", text(row(team, R.id.lvOrder, 2, 0), R.id.row_amount));
        assertEquals("120", text(row(team, R.id.lvOrder, 2, 1), R.id.row_amount));
    }

    /** Opens the first package (Base) of the Home tab's list once the transferable amounts have arrived. */
    private static PackageBookingDetails base(Home home) {
        return held(home, 0);
    }

    /** Opens a package of the Home tab's list (0 Base, 1 Smart) once the transferable amounts have arrived. */
    private static PackageBookingDetails held(Home home, int index) {
        View v = HomeTest.tab(home, 0, HomeFragment.class);
        // The monthly limit text appears only after the transferable amounts arrive, and
        // HomeTest.rows then waits for the five packages.
        TestSupport.waitFor(() -> text(v, R.id.txtamountset).startsWith("Your Monthly limit"));
        HomeTest.rows(v, R.id.palnlist, 5);
        ((ListView) v.findViewById(R.id.palnlist)).getChildAt(index).findViewById(R.id.rlyview).performClick();
        return TestSupport.next(home, PackageBookingDetails.class);
    }

    /**
     * Opens a package wallet's history, waits for count rows and returns the newest, row 0.
     */
    private static View history(PackageBookingDetails details, int cardId, int count) {
        details.findViewById(cardId).performClick();
        PackageBookingWalletHistory h = TestSupport.next(details, PackageBookingWalletHistory.class);
        return row(h.getWindow().getDecorView(), R.id.lvOrder, count, 0);
    }

    @Test
    public void shoppingCtoTransferRefusesBadAmountsAndMovesTheAmount() {
        PackageBookingDetails details = base(member1());
        assertEquals("\u20B9 300.00", text(details.getWindow().getDecorView(), R.id.txtshoppingamount));
        details.findViewById(R.id.llShoppingTransfer).performClick();
        // The package's shopping balance of 300.00 bounds the amount, with the same refusal order
        // as coupons; 300.5 is over the balance.
        assertEquals("Please Enter Amount", submit(R.id.Btn_Trasfer, ""));
        assertEquals("Please Enter Valid Amount", submit(R.id.Btn_Trasfer, "0.00"));
        assertEquals("Shopping D-Cashback is Insufficient Please Enter Valid Amount", submit(R.id.Btn_Trasfer, "0.5"));
        assertEquals("Shopping D-Cashback is Insufficient Please Enter Valid Amount", submit(R.id.Btn_Trasfer, "."));
        assertEquals("Shopping Cashback is Insufficient Please add Valid amount", submit(R.id.Btn_Trasfer, "300.5"));
        assertEquals("Shopping To Shopping Transfer Cashback Successfully!", submit(R.id.Btn_Trasfer, "120"));

        Home home = TestSupport.next(details, Home.class);
        // Moving 120 raises the stored shopping balance to 2120.00 and leaves 300 - 120 = 180.00
        // in the package, logged as "- 120.00" at the top of its history.
        TestSupport.waitFor(() -> "2120.00".equals(prefs().getString("shopping_balance", null)));
        View v = HomeTest.tab(home, 0, HomeFragment.class);
        waitText(v, R.id.txtshoppingableamount, "\u20B9 9880.00");
        PackageBookingDetails after = base(home);
        assertEquals("\u20B9 180.00", text(after.getWindow().getDecorView(), R.id.txtshoppingamount));
        View top = history(after, R.id.llshoppingbalancehistory, 2);
        assertEquals("Transfer to shopping wallet", text(top, R.id.tvPaidStatusId));
        assertEquals("- 120.00", text(top, R.id.pt));
    }

    @Test
    public void packageWalletEntryIsSignedAlikeInItsRowAndItsPopup() {
        // Package 1 (Smart) has a main wallet income row signed "+ 200.00", and its popup shows
        // the same sign with the rupee after the amount.
        View income = history(held(member1(), 1), R.id.llmainbalancehistory, 2);
        assertEquals("Level income", text(income, R.id.tvPaidStatusId));
        assertEquals("+ 200.00", text(income, R.id.pt));
        income.performClick();
        assertEquals("+ 200.00 \u20B9", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.price));
    }

    @Test
    public void mainCtoTransferRefusesOverBalanceAndMovesTheAmount() {
        PackageBookingDetails details = base(member1());
        details.findViewById(R.id.llMainTransfer).performClick();
        // The main transfer popup is prefilled with the package's main balance of 400.00, so 401,
        // and 400.01 under German formatting, are refused.
        assertEquals("400.00", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etamount)).getText().toString());
        assertEquals("D-Store Cashback is Insufficient Please Enter Valid Amount", submit(R.id.Btn_Trasfer, "."));
        assertEquals("D-Store Cashback is Insufficient Please add Valid amount", submit(R.id.Btn_Trasfer, "401"));
        // A device whose locale writes decimals with a comma opens both popups and checks amounts alike.
        TestSupport.inGermanLocale(() -> {
            details.findViewById(R.id.llMainTransfer).performClick();
            assertEquals("D-Store Cashback is Insufficient Please add Valid amount", submit(R.id.Btn_Trasfer, "400.01"));
            details.findViewById(R.id.llShoppingTransfer).performClick();
            // The shopping popup's prefill also keeps a dot under German formatting.
            assertEquals("300.00", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etamount)).getText().toString());
        });
        details.findViewById(R.id.llMainTransfer).performClick();
        assertEquals("D-Store To Main Transfer Cashback Successfully!", submit(R.id.Btn_Trasfer, "50"));

        Home home = TestSupport.next(details, Home.class);
        // A 50 transfer brings the stored main balance to 5050.00 and leaves 400 - 50 = 350.00 in
        // the package, with "- 50.00" as the newest of three history rows.
        TestSupport.waitFor(() -> "5050.00".equals(prefs().getString("Main_balance", null)));
        PackageBookingDetails after = base(home);
        assertEquals("\u20B9 350.00", text(after.getWindow().getDecorView(), R.id.txtmainamount));
        View top = history(after, R.id.llmainbalancehistory, 3);
        assertEquals("Transfer to main wallet", text(top, R.id.tvPaidStatusId));
        assertEquals("- 50.00", text(top, R.id.pt));
    }
}
