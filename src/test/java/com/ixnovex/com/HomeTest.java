/*
 * Logs a stub member in and checks Home's tab bar and the content of its tabs: the Home tab's
 * balances, notes, date list and package rows, the Offers tab's counters and sliders, and the MLM
 * tab's cards and the screens they start. Tab contents load asynchronously, so helpers select a
 * tab and wait for its fragment, wait for list rows to be laid out, or wait for the account
 * snapshot in preferences before reading views. The remaining two tabs are only checked to come
 * up.
 */
package com.ixnovex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixnovex.com.Activity.CreatedCoupon;
import com.ixnovex.com.Activity.DSPoint;
import com.ixnovex.com.Activity.DirectReferralIncome;
import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.KycAndPanCardUpdate;
import com.ixnovex.com.Activity.MemberList;
import com.ixnovex.com.Activity.PackageBookingDetails;
import com.ixnovex.com.Activity.PartnershipInCTO;
import com.ixnovex.com.Activity.Wallet;
import com.ixnovex.com.Fragment.HomeFragment;
import com.ixnovex.com.Fragment.HomeFragment_a;
import com.ixnovex.com.Fragment.MLMFragment;
import com.ixnovex.com.Fragment.ProfileFragment;
import com.ixnovex.com.Fragment.WalletFragment;
import com.robinhood.ticker.TickerView;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Home and its five tabs: the Home tab, the Offers tab and the MLM dashboard cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /**
     * These are the default preferences that the Home tab writes the account snapshot into.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static String text(View root, int id) {
        View v = root.findViewById(id);
        // TickerView values are read through its own getText, and every other id is treated as a
        // TextView.
        return v instanceof TickerView ? ((TickerView) v).getText() : ((TextView) v).getText().toString();
    }

    /** Taps a tab of Home and returns the view of the fragment it shows (the pager's primary one). */
    @SuppressWarnings("deprecation")
    static View tab(Home home, int index, Class<? extends Fragment> type) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(index).select();
        // The one-element array lets the lambda hand back the fragment it found.
        final Fragment[] shown = new Fragment[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getUserVisibleHint() && f.isResumed() && f.getView() != null) shown[0] = f;
            return shown[0] != null;
        });
        return shown[0].getView();
    }

    /** Waits for the account snapshot the Home tab stores (only it writes the shopping balance), then opens the MLM tab. */
    static View mlm(Home home) {
        // The MLM cards then show the same values as the snapshot, such as Main_balance 5000.00
        // and total_members 4.
        TestSupport.waitFor(() -> prefs().contains("shopping_balance"));
        return tab(home, 2, MLMFragment.class);
    }

    static int rows(View root, int listId, int count) {
        ListView list = root.findViewById(listId);
        // The child count check also waits for layout, so getChildAt can reach every row; count is
        // returned so a caller can use the call inline.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count);
        return count;
    }

    @Test
    public void homeHostsTheFiveTabsAndHomeTabShowsTheServersValues() {
        Home home = TestSupport.login("9000000001", "123456");
        // All five tabs exist, although only the first three are examined in detail.
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
        View v = tab(home, 0, HomeFragment.class);
        TestSupport.waitFor(() -> text(v, R.id.txtamountset).startsWith("Your Monthly limit"));
        assertEquals("Welcome,Asha Patel", text(v, R.id.txttitale1));
        assertEquals("\u20B9 10000.00", text(v, R.id.txtshoppingableamount));
        assertEquals("\u20B9 10000.00", text(v, R.id.txtmainamount));
        // The limit text shows the amount without decimals.
        assertEquals("Your Monthly limit is \u20B9 10000", text(v, R.id.txtamountset));
        TestSupport.waitFor(() -> v.findViewById(R.id.cardnoties).getVisibility() == View.VISIBLE);
        assertTrue(text(v, R.id.txtnotes).startsWith("Monthly payouts are credited on the 5th."));

        RecyclerView dates = v.findViewById(R.id.rlydate);
        TestSupport.waitFor(() -> dates.getAdapter() != null);
        // The list has five date rows, with the newest first.
        assertEquals(5, dates.getAdapter().getItemCount());
        assertEquals("2026-12-01", dateRow(dates, 0));
        assertEquals("2026-08-01", dateRow(dates, 4));

        // The account snapshot from get_withdrawal_limit.php.
        SharedPreferences sp = prefs();
        // Waits on is_kyc, then reads the whole snapshot stored from get_withdrawal_limit.php;
        // keys are used exactly as stored.
        TestSupport.waitFor(() -> sp.contains("is_kyc"));
        assertEquals("10.00", sp.getString("admin_charge", ""));
        assertEquals("5.00", sp.getString("tds", ""));
        assertEquals("1", sp.getString("is_kyc", ""));
        assertEquals("2000", sp.getString("withdrawal_limit", ""));
        assertEquals("10000", sp.getString("transfer_limit", ""));
        assertEquals("5000.00", sp.getString("Main_balance", ""));
        assertEquals("2000.00", sp.getString("shopping_balance", ""));
        assertEquals("4", sp.getString("total_members", ""));
        assertEquals("500.00", sp.getString("Withdrawal_Amount", ""));
        assertEquals("Smart", sp.getString("cuurent_plan", ""));

        // Package list: a held package opens its details with the five extras; a locked one opens nothing.
        rows(v, R.id.palnlist, 5);
        ListView plans = v.findViewById(R.id.palnlist);
        // Row 0 is a held package and row 2 a locked one; the child views exist because rows
        // waited for layout.
        assertEquals("Visit Courses", text(plans.getChildAt(0), R.id.tvstatus));
        assertEquals("Upgrade For Unlock", text(plans.getChildAt(2), R.id.tvstatus));
        plans.getChildAt(2).findViewById(R.id.rlyview).performClick();
        // Tapping a locked row starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        plans.getChildAt(0).findViewById(R.id.rlyview).performClick();
        // The held row opens PackageBookingDetails with its id and the four wallet amounts as
        // extras.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageBookingDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        assertEquals("1300.00", details.getStringExtra("remaining_amt"));
        assertEquals("400.00", details.getStringExtra("wallet_amount"));
        assertEquals("300.00", details.getStringExtra("wallet_purchase_amount"));
        assertEquals("50.00", details.getStringExtra("wallet_tds"));

        // Each tab is visited once, to show its fragment reaches the resumed, shown state.
        tab(home, 1, HomeFragment_a.class);
        tab(home, 2, MLMFragment.class);
        tab(home, 3, WalletFragment.class);
        tab(home, 4, ProfileFragment.class);
    }

    @SuppressWarnings("unchecked")
    private static String dateRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        // Builds and binds a holder for view type 0 outside layout, so a row's text can be read
        // even when that row is off screen.
        RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
        a.bindViewHolder(h, position);
        return text(h.itemView, R.id.row_title);
    }

    @Test
    public void offersTabShowsBothSlidersAndTodaysCounters() {
        Home home = TestSupport.login("9000000001", "123456");
        View v = tab(home, 1, HomeFragment_a.class);
        // Waiting for the first Total text is enough for the other counters, which are read
        // directly afterwards.
        TestSupport.waitFor(() -> text(v, R.id.txtbasetotal).startsWith("Total"));
        assertEquals("Welcome,Asha Patel", text(v, R.id.txttitale1));
        assertEquals("Total: 4", text(v, R.id.txtbasetotal));
        assertEquals("Total: 1", text(v, R.id.txtSmarttotal));
        assertEquals("Total: 0", text(v, R.id.txtExperttotal));
        assertEquals("Today: 0", text(v, R.id.txtbasetoday));
        assertEquals("4800.00", text(v, R.id.txtRemainingamount));
        assertEquals("0.00", text(v, R.id.txttodayincome));
        UltraViewPager p1 = v.findViewById(R.id.pager11), p2 = v.findViewById(R.id.pager22);
        TestSupport.waitFor(() -> p1.getAdapter() != null && p2.getAdapter() != null);
        // The first pager has two slides and the second has one.
        assertEquals(2, p1.getAdapter().getCount());
        assertEquals(1, p2.getAdapter().getCount());
        TestSupport.waitFor(() -> v.findViewById(R.id.cardnoties).getVisibility() == View.VISIBLE);
        assertTrue(text(v, R.id.txtnotes).startsWith("Monthly payouts"));
    }

    @Test
    public void homeTabClosesItsLoaderWhenTheServerFailsItAndPlansStillLoad() {
        // Faults make the date request, and in a second login the package request, come back
        // empty. The loaders must still close, and in the first case the five package rows still
        // appear.
        StubServer.set("faults", "get_last5_cto_details.php", "empty");
        Home home = TestSupport.login("9000000001", "123456");
        rows(tab(home, 0, HomeFragment.class), R.id.palnlist, 5);
        TestSupport.waitLoadersClosed();

        StubServer.set("faults", "new_mlm_get_package.php", "empty");
        TestSupport.login("9000000001", "123456");
        TestSupport.waitLoadersClosed();
    }

    @Test
    public void mlmCardsOpenTheirScreensWithTheirExtras() {
        Home home = TestSupport.login("9000000001", "123456");
        View v = mlm(home);
        // These values match the snapshot written by the Home tab: 5000.00, 500.00, four members
        // and plan Smart.
        assertEquals("Asha Patel", text(v, R.id.tvNameTitleId));
        assertEquals("\u20B9 5000.00", text(v, R.id.tvtotalamount));
        assertEquals("\u20B9 500.00", text(v, R.id.tvwithdrawalamount));
        assertEquals("4", text(v, R.id.tvtotalmember));
        assertEquals("Smart", text(v, R.id.tvcuuretplan));
        assertEquals("Next Package: Intermediate", text(v, R.id.nextplan));

        // Each row holds a card id, then the status extra and the name extra that
        // DirectReferralIncome must be started with.
        Object[][] incomes = {
                {R.id.card_direct_referral_income, "2", "Total Dierct Referral Income"},
                {R.id.card_level_income, "5", "Total Level Income"},
                {R.id.card_signature_income, "10", "Total Signature Income"},
                {R.id.card_shopping_income, "12", "Total Shopping Level Income"},
                {R.id.card_manager_icome, "13", "Total Manager Bonus"},
                {R.id.card_leadership, "14", "Total Leader Bonus"},
                {R.id.card_tarinning_fund, "15", "Total Training Fund"},
                {R.id.card_car_fund, "16", "Total Car Fund"},
                {R.id.card_house_fund, "17", "Total House Fund"}};
        for (Object[] card : incomes) {
            Intent i = click(home, v, (Integer) card[0], DirectReferralIncome.class);
            assertEquals(card[1], i.getStringExtra("status"));
            assertEquals(card[2], i.getStringExtra("name"));
            // Every one of these cards passes select_date as 0.
            assertEquals("0", i.getStringExtra("select_date"));
        }
        // Only the member list card is checked for an extra; the other cards just need to start
        // their screens.
        assertEquals("1", click(home, v, R.id.llmember, MemberList.class).getStringExtra("Status"));
        click(home, v, R.id.llwallet, Wallet.class);
        click(home, v, R.id.llkycpancardupdate, KycAndPanCardUpdate.class);
        click(home, v, R.id.card_create_coupon, CreatedCoupon.class);
        click(home, v, R.id.card_partnership_in_CTO, PartnershipInCTO.class);
        click(home, v, R.id.card_ds_point, DSPoint.class);
    }

    private static Intent click(Home home, View root, int id, Class<?> type) {
        // The click runs synchronously, so the started activity is read without waiting.
        root.findViewById(id).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }
}
