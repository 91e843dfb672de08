/*
 * Drives the institute's and the student's payment screens end to end under Robolectric, then
 * checks what the backend's payment state recorded. Each test signs a user in through the Accounts
 * helpers. It opens each next screen by building that activity from the intent the previous screen
 * started, taps and types on views by id, and uses Backend.await to wait for asynchronous answers.
 * With no Checkout answer set, the first payment attempt in a test ends in "Payment didnt go
 * through". checkoutPays then installs an answer that records a gateway payment and reports
 * success, and signOut clears it after every test.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.started;
import static com.garmeto.bcapo.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.ADPublishActivity;
import com.garmeto.bcapo.activities.AdDetailsTeacherJobActivity;
import com.garmeto.bcapo.activities.AdDisplayInsightActivity;
import com.garmeto.bcapo.activities.AddBankAccountActivity;
import com.garmeto.bcapo.activities.AdvertisementHistoryActivity;
import com.garmeto.bcapo.activities.BankAccountDetailsActivity;
import com.garmeto.bcapo.activities.CampaignLeadActivity;
import com.garmeto.bcapo.activities.CollectDetailsActivity;
import com.garmeto.bcapo.activities.CreateAdActivity;
import com.garmeto.bcapo.activities.FeePaymentSelectionActivity;
import com.garmeto.bcapo.activities.FeesPaymentActivity;
import com.garmeto.bcapo.activities.FeesPaymentHistory;
import com.garmeto.bcapo.activities.SchoolFeesHistoryListActivity;
import com.garmeto.bcapo.activities.payment.PaymentConfirmationActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.SelectBankActivity;
import com.garmeto.bcapo.fragments.Advertisement.AdPublishFragment;
import com.garmeto.bcapo.fragments.Advertisement.AdSelectionFragment;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;
import com.razorpay.Checkout;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultListener;
import com.razorpay.PaymentResultWithDataListener;

import backendstub.AdmissionRoutes;
import backendstub.PaymentRoutes;
import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Collect visits, bank accounts, fees received, paying fees, ads, ad history. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * The payments part of the store behind Backend.get(), taken when the test instance is built,
     * before setUp runs; tests read its accounts, orders, ads, gateway and unlocked collections
     * directly to see what the screens caused.
     */
    private final PaymentRoutes.State state = Backend.get().store.payments;
    /**
     * The institute used by every test, made fresh in setUp; lookups in state compare against it
     * by identity (==), not by name.
     */
    private Store.User school;

    @Before
    public void setUp() {
        // The fields below are set straight on the stored user rather than through the profile
        // screens: a school in Pune teaching classes "1" to "5".
        school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", "Green Valley School");
        school.schoolName = "Green Valley School";
        school.educationSystem = "SCHOOL";
        school.city = "Pune";
        school.classFrom = "1";
        school.classTill = "5";
    }

    /**
     * Runs after each test so that neither a paid Checkout answer nor the signed-in preferences
     * carry over into the next test.
     */
    @After
    public void signOut() {
        // Putting the answer back to null means the next test again sees its first payment fail
        // before it calls checkoutPays.
        Checkout.setAnswer(null);
        Accounts.prefs();
    }

    /** Makes the checkout answer paid, the gateway recording the payment: only tests do this. */
    private void checkoutPays() {
        // Payment ids are numbered from the gateway's size, so an empty gateway gives "pay_1" and
        // the next call "pay_2"; each id is mapped to the order_id that the screen passed in its
        // checkout options.
        Checkout.setAnswer((activity, options) -> {
            String paymentId = "pay_" + (state.gateway.size() + 1);
            state.gateway.put(paymentId, options.optString("order_id"));
            // A screen may implement either callback; the one that also takes PaymentData is
            // checked first, so an activity implementing both hears only that one.
            if (activity instanceof PaymentResultWithDataListener) {
                ((PaymentResultWithDataListener) activity).onPaymentSuccess(paymentId, new PaymentData());
            } else {
                ((PaymentResultListener) activity).onPaymentSuccess(paymentId);
            }
        });
    }

    /**
     * Throws if the id is missing from the activity's views or is not a TextView; callers rely on
     * this to fail loudly.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter directly, so it throws while the list has no adapter yet; waits that may
     * run that early check the adapter for null first.
     */
    private static int count(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /**
     * A RecyclerView makes child views only during layout, so the list is measured and laid out in
     * a 1000 by 2000 box first; without that pass findViewByPosition returns null, and a position
     * past what fits in that box does too.
     */
    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Builds the target screen from the intent that Accounts.started gives for the from activity
     * and the screen class, and runs it through setup, which creates, starts and resumes it.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The institute signed in, from its profile tab's settings sheet: Bank Account Details. */
    private ActivityController<BankAccountDetailsActivity> bankAccounts() {
        // Signs the school in, so calling this mid-test switches the session from whoever was
        // signed in before.
        Accounts.signIn(school, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        // findFirst().get() throws if the home screen has no Home6Fragment attached.
        Home6Fragment profile = (Home6Fragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Home6Fragment).findFirst().get();
        click(profile.getView(), R.id.userProfileEditBtn);
        // The wait's condition is met at once; the settings dialog is looked up by its tag only
        // after this.
        Backend.await(() -> true);
        click(((DialogFragment) profile.getChildFragmentManager().findFragmentByTag("FragmentDialogUserSettings")).getView(),
                R.id.addBankAccountBtn);
        // Returns the controller rather than the activity so a test can pause and resume the
        // screen to make it reload its list.
        return Robolectric.buildActivity(BankAccountDetailsActivity.class, started(home, BankAccountDetailsActivity.class)).setup();
    }

    /** Add Bank Account with the bank at this position of the picker selected. */
    private AddBankAccountActivity addAccountScreen(BankAccountDetailsActivity accounts, int bank) {
        // Opens Add Bank Account, picks a bank in the bank list started for a result, and hands
        // that result back by hand, since Robolectric does not deliver it between separately built
        // activities.
        click(accounts.getWindow().getDecorView(), R.id.addBankAccountBtn);
        AddBankAccountActivity add = open(accounts, AddBankAccountActivity.class);
        click(add.getWindow().getDecorView(), R.id.selectBankBtn);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, pick).setup().get();
        // The picker is expected to list exactly three banks; position 0 is shown as "State Bank
        // of India" in the test that uses it.
        Backend.await(() -> count(banks, R.id.selectBankRecycler) == 3);
        row(banks, R.id.selectBankRecycler, bank).performClick();
        click(banks.getWindow().getDecorView(), R.id.doneBtn);
        // Delivers the picker's result code and intent to the add screen as its onActivityResult
        // would receive them.
        shadowOf(add).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        return add;
    }

    @Test
    public void aBankAccountAddedWithItsIfscListsAndIsRemoved() {
        ActivityController<BankAccountDetailsActivity> screen = bankAccounts();
        BankAccountDetailsActivity accounts = screen.get();
        // Before any account exists, the count line shows the empty message.
        Backend.await(() -> text(accounts, R.id.tvAddedBankCount).equals("You dont have any accounts added."));

        AddBankAccountActivity add = addAccountScreen(accounts, 0);
        assertEquals("Selected State Bank of India", text(add, R.id.tvSelectBank));
        type(add.getWindow().getDecorView(), R.id.etIFSC, "SBIN0001234");
        // Typing an IFSC of the selected bank makes the screen look up and fill the branch field.
        Backend.await(() -> text(add, R.id.etBranch).equals("MG Road, Bengaluru Urban, Karnataka"));
        // The first attempt is made without an email, so it is refused with a toast and nothing is
        // stored yet.
        click(add.getWindow().getDecorView(), R.id.addNowBtn);
        assertEquals("Please enter email address.", ShadowToast.getTextOfLatestToast());
        type(add.getWindow().getDecorView(), R.id.etAccountEmail, "fees@greenvalley.example");
        type(add.getWindow().getDecorView(), R.id.etAccountName, "Green Valley Trust");
        type(add.getWindow().getDecorView(), R.id.etAccountNumber, "3012345678");
        click(add.getWindow().getDecorView(), R.id.addNowBtn);
        Backend.await(add::isFinishing);
        assertEquals("Bank account added", ShadowToast.getTextOfLatestToast());
        // The stored account is found by the owning institute's identity; get() throws if none was
        // saved.
        PaymentRoutes.BankAccount stored = state.accounts.stream().filter(a -> a.institute == school).findFirst().get();
        assertEquals("3012345678", stored.number);
        assertEquals("State Bank of India", stored.bankName);

        // Pausing and resuming makes the screen reload, which then counts the new account as "1 of
        // 3".
        screen.pause().resume();
        Backend.await(() -> text(accounts, R.id.tvAddedBankCount).equals("You have added 1 of 3 accounts"));
        View account = row(accounts, R.id.bankDetailsRecycler, 0);
        assertEquals("Green Valley Trust", ((TextView) account.findViewById(R.id.accountInNameOf)).getText().toString());
        // Removal asks for confirmation in an AlertDialog; its positive button confirms the
        // removal.
        click(account, R.id.removeBtn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> text(accounts, R.id.tvAddedBankCount).equals("You dont have any accounts added."));
        assertTrue(state.accounts.stream().noneMatch(a -> a.institute == school));
    }

    @Test
    public void anUnknownIfscOrOneOfAnotherBankIsRefused() {
        // Bank position 1 is selected. An IFSC the lookup does not know brings the "Invalid IFSC"
        // dialog and clears the field. The known SBIN code from the other test brings the mismatch
        // dialog because it is not of the picked bank.
        AddBankAccountActivity add = addAccountScreen(bankAccounts().get(), 1);
        type(add.getWindow().getDecorView(), R.id.etIFSC, "HDFC0009999");
        Backend.await(() -> Accounts.dialogShows("Invalid IFSC"));
        assertEquals("", text(add, R.id.etIFSC));
        type(add.getWindow().getDecorView(), R.id.etIFSC, "SBIN0001234");
        Backend.await(() -> Accounts.dialogShows("This IFSC code does not belongs to selected Bank"));
        assertEquals("", text(add, R.id.etBranch));
    }

    @Test
    public void visitorsAreCollectedOnlyOncePaid() {
        Store.User student = Accounts.user("STUDENT", "Ravi", "Kumar");
        // One student interested in class "3" and one parent view of the school give two visit
        // types to collect, hence the count of 2 below.
        Backend.get().store.admission.interests.add(new AdmissionRoutes.Interest(student, school, List.of("3"), null));
        state.viewed(Accounts.user("PARENT", "Meena", "Shah"), school);
        Accounts.signIn(school, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        click(Accounts.page(home, Home6Fragment.class), R.id.collectEnquiriesTxt);
        CollectDetailsActivity collect = open(home, CollectDetailsActivity.class);
        Backend.await(() -> count(collect, R.id.detailsRecycler) == 2);
        View interested = row(collect, R.id.detailsRecycler, 0);
        assertEquals("Interested Members", ((TextView) interested.findViewById(R.id.tvVisitType)).getText().toString());
        click(collect.getWindow().getDecorView(), R.id.payBtn);
        // Paying with no visit type selected is refused with a toast.
        assertEquals("Please select Visit type", ShadowToast.getTextOfLatestToast());

        click(interested, R.id.visitSelectBtn);
        // Selecting only the interested row sets the total to " 20".
        assertEquals(" 20", text(collect, R.id.tvTotal));
        click(collect.getWindow().getDecorView(), R.id.payBtn);
        Backend.await(() -> text(collect, R.id.paymentStatus).equals("Payment didnt go through"));
        // The failed attempt unlocks nothing for the school.
        assertTrue(state.unlocked.stream().noneMatch(v -> v.institute == school));

        checkoutPays();
        // The retry goes through collectVisitBtn, not payBtn; the same button, tapped again after
        // success, shows the collected visitors.
        click(collect.getWindow().getDecorView(), R.id.collectVisitBtn);
        Backend.await(() -> text(collect, R.id.paymentStatus).equals("Payment Success"));
        // Only the student is unlocked; the parent's view was not among the selected visit types.
        assertEquals(List.of(student), state.unlocked.stream().filter(v -> v.institute == school).map(v -> v.visitor).toList());
        click(collect.getWindow().getDecorView(), R.id.collectVisitBtn);
        Backend.await(() -> count(collect, R.id.collectDetailsRecycler) == 1);
        View visitor = row(collect, R.id.collectDetailsRecycler, 0);
        assertEquals("Ravi Kumar", ((TextView) visitor.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Searched for 3", ((TextView) visitor.findViewById(R.id.searched_for)).getText().toString());
    }

    @Test
    public void aStudentPaysTheFeeAndTheSchoolSeesItReceived() {
        Store.User student = Accounts.user("STUDENT", "Ravi", "Kumar");
        // The student is enrolled in class "3" of the school, and the school has one bank account.
        // Of the three fee plans, the fee list is expected to show two, the class "3" ones.
        student.schools.add(new Store.Enrolment(school, "3", "1", "5"));
        state.accounts.add(new PaymentRoutes.BankAccount(900 + school.id, school, "HDFC Bank", "fees@gv.example",
                "Green Valley Trust", "3012345678", "HDFC0000123", "Koramangala, Bengaluru Urban, Karnataka"));
        // The yearly plan is kept so its order can be found by identity after the attempt.
        PaymentRoutes.FeePlan yearly = state.addFeePlan(school, "3", "YEARLY", 12000);
        state.addFeePlan(school, "3", "MONTHLY", 1100);
        state.addFeePlan(school, "4", "YEARLY", 13000);
        Accounts.signIn(student, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        IntentUtil.openFeesPaymentActivity(home, null);
        FeesPaymentActivity accountPick = open(home, FeesPaymentActivity.class);
        Backend.await(() -> count(accountPick, R.id.bankListRecycler) == 1);
        click(accountPick.getWindow().getDecorView(), R.id.proceedToPayBtn);
        // Proceeding before an account is chosen is refused with a toast.
        assertEquals("Please select Account to pay", ShadowToast.getTextOfLatestToast());
        row(accountPick, R.id.bankListRecycler, 0).performClick();
        click(accountPick.getWindow().getDecorView(), R.id.proceedToPayBtn);

        FeePaymentSelectionActivity feePick = open(accountPick, FeePaymentSelectionActivity.class);
        Backend.await(() -> count(feePick, R.id.feesSelectionRecycler) == 2);
        click(feePick.getWindow().getDecorView(), R.id.payFeesBtn);
        assertEquals("Select Fees you wish to pay.", ShadowToast.getTextOfLatestToast());
        row(feePick, R.id.feesSelectionRecycler, 0).performClick();
        click(feePick.getWindow().getDecorView(), R.id.payFeesBtn);
        // Waits until the fee screen has started the confirmation screen before building it.
        Backend.await(() -> shadowOf(feePick).peekNextStartedActivity() != null);

        PaymentConfirmationActivity confirm = open(feePick, PaymentConfirmationActivity.class);
        // The 12000 yearly plan is shown as a grand total of 12240.0, 240 above the plan's amount.
        assertEquals(" 12240.0", text(confirm, R.id.tvGrandTotal));
        click(confirm.getWindow().getDecorView(), R.id.payBtn);
        Backend.await(() -> text(confirm, R.id.paymentStatus).equals("Payment didnt go through"));
        PaymentRoutes.Order order = state.orders.stream().filter(o -> o.plan == yearly).findFirst().get();
        // The unpaid attempt leaves an order for the plan with status "failed"; the same order
        // object is checked after the retry.
        assertEquals("failed", order.status);

        checkoutPays();
        click(confirm.getWindow().getDecorView(), R.id.collectVisitBtn);
        Backend.await(() -> text(confirm, R.id.paymentStatus).equals("Payment Success"));
        assertTrue(order.paid());
        assertEquals("Green Valley Trust", order.account.holder);
        // Tapping the button again after success opens the fee payment history.
        click(confirm.getWindow().getDecorView(), R.id.collectVisitBtn);
        FeesPaymentHistory history = open(confirm, FeesPaymentHistory.class);
        Backend.await(() -> count(history, R.id.historyRecycler) == 1);
        assertEquals("₹ 12240.0", ((TextView) row(history, R.id.historyRecycler, 0).findViewById(R.id.tvAmountValue)).getText().toString());

        // bankAccounts signs the school in, so the school's view of received fees is read after
        // the student has paid.
        BankAccountDetailsActivity accounts = bankAccounts().get();
        click(accounts.getWindow().getDecorView(), R.id.feeHistory);
        SchoolFeesHistoryListActivity received = open(accounts, SchoolFeesHistoryListActivity.class);
        // Waits until the list exists and has an adapter, since row() needs both.
        Backend.await(() -> received.findViewById(R.id.rvHistory) != null && ((RecyclerView) received.findViewById(R.id.rvHistory)).getAdapter() != null);
        View paid = row(received, R.id.rvHistory, 0);
        assertEquals("Ravi Kumar", ((TextView) paid.findViewById(R.id.payerName)).getText().toString());
        assertEquals("Fees Payment, Yearly", ((TextView) paid.findViewById(R.id.feesPeriod)).getText().toString());
    }

    @Test
    public void aJobAdIsPublishedOnlyOncePaid() {
        Accounts.signIn(school, UserPref.SIGN_UP_LOGIN_DONE);
        // Besides the stored user, the ad screens also need the education system in preferences,
        // which the institute's registration would have set.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setEducation_system("SCHOOL"); // stored by the institute's registration
        HomeActivity home = Accounts.home().get();
        IntentUtil.openAdvertisementActivity(home, "", "");
        CreateAdActivity create = open(home, CreateAdActivity.class);
        AdSelectionFragment selection = fragment(create, AdSelectionFragment.class);
        // Waits for more than one option fragment, then selects the one whose "position" argument
        // is 1, which leads to the teacher job details screen.
        Backend.await(() -> selection.getChildFragmentManager().getFragments().size() > 1);
        for (Fragment option : selection.getChildFragmentManager().getFragments()) {
            if (option.getArguments().getInt("position") == 1) {
                click(option.getView(), R.id.selectBtn);
            }
        }
        click(selection.getView(), R.id.nextBtn);
        AdDetailsTeacherJobActivity jobs = open(create, AdDetailsTeacherJobActivity.class);
        click(jobs.getWindow().getDecorView(), R.id.doneBtn);
        // Finishing without any job entered is refused with a toast.
        assertEquals("Please enter job details", ShadowToast.getTextOfLatestToast());
        type(jobs.getWindow().getDecorView(), R.id.etjob1, "Maths Teacher");
        type(jobs.getWindow().getDecorView(), R.id.etjob2, "Science Teacher");
        click(jobs.getWindow().getDecorView(), R.id.doneBtn);

        // The publishing screen is a second CreateAdActivity built from the intent the job screen
        // started; its controller is kept for the pause and resume below.
        ActivityController<CreateAdActivity> screen = Robolectric.buildActivity(CreateAdActivity.class, started(jobs, CreateAdActivity.class)).setup();
        CreateAdActivity publishing = screen.get();
        View publish = fragment(publishing, AdPublishFragment.class).getView();
        click(publish, R.id.payAndPublishBtn);
        // Publishing without an image is refused with a toast.
        assertEquals("Please select an image.", ShadowToast.getTextOfLatestToast());
        // Storage permission is granted before the image picker is opened.
        shadowOf(publishing.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(publish, R.id.tvChangeImage);
        Backend.await(() -> true);
        DialogFragment picker = (DialogFragment) publishing.getSupportFragmentManager().findFragmentByTag("FragmentDialogUploadProfilePicture");
        click(picker.getDialog().getWindow().getDecorView(), R.id.cameraLayout);
        CropImageActivity crop = open(publishing, CropImageActivity.class);
        // The crop screen starts the camera for a result; the test answers with a 400 by 200
        // bitmap in the "data" extra.
        Intent camera = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        // The publishing screen is paused and resumed once the crop result is delivered, before
        // the second publish attempt.
        screen.pause().resume();
        click(publish, R.id.payAndPublishBtn);

        ADPublishActivity pay = open(publishing, ADPublishActivity.class);
        // The job ad's grand total is expected to be " 590.0".
        Backend.await(() -> text(pay, R.id.tvGrandTotal).equals(" 590.0"));
        click(pay.getWindow().getDecorView(), R.id.payBtn);
        // Paying first asks for a title in a dialog; an empty title is refused with a toast.
        View title = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(title, R.id.doneBtn);
        assertEquals("Please enter advertisement title.", ShadowToast.getTextOfLatestToast());
        type(title, R.id.etTitle, "Teachers wanted");
        click(title, R.id.doneBtn);
        Backend.await(() -> text(pay, R.id.paymentStatus).equals("Payment didnt go through"));
        // The unpaid attempt already stores the ad order with both job items, but the ad is not
        // yet among the published admission ads.
        PaymentRoutes.AdOrder ad = state.ads.stream().filter(a -> a.ad.institute == school).findFirst().get();
        assertEquals(List.of("Maths Teacher", "Science Teacher"), ad.ad.items);
        assertFalse(Backend.get().store.admission.ads.contains(ad.ad));

        checkoutPays();
        click(pay.getWindow().getDecorView(), R.id.collectVisitBtn);
        Backend.await(() -> text(pay, R.id.paymentStatus).equals("Payment Success"));
        // After payment the ad is published, and each job item becomes an opening of the school
        // with that title.
        assertTrue(Backend.get().store.admission.ads.contains(ad.ad));
        assertEquals(List.of("Maths Teacher", "Science Teacher"), Backend.get().store.admission.openings.stream()
                .filter(o -> o.institute == school).map(o -> o.title).toList());
    }

    @Test
    public void publishedAdsListWithTheirInsightAndLeads() {
        AdmissionRoutes.State admission = Backend.get().store.admission;
        // Two orders exist, but only the paid one is marked "Active" and added to the published
        // ads. The history is therefore expected to count 1 published.
        PaymentRoutes.AdOrder unpaid = new PaymentRoutes.AdOrder(new AdmissionRoutes.Ad(admission, school, "JOBS", List.of("Clerk"), null), "Unpaid", "week", 590);
        PaymentRoutes.AdOrder paid = new PaymentRoutes.AdOrder(new AdmissionRoutes.Ad(admission, school, "SCHOOL_ADMISSION", List.of("2", "3"), null), "Admissions open", "month", 2124);
        paid.status = "Active";
        state.ads.addAll(List.of(unpaid, paid));
        admission.ads.add(paid.ad);
        Store.User parent = Accounts.user("PARENT", "Meena", "Shah");
        paid.ad.shownTo.add(parent);
        // The parent was shown the paid ad and registered interest quoting that ad's id as a
        // string, which makes one campaign lead.
        admission.interests.add(new AdmissionRoutes.Interest(parent, school, List.of("3"), String.valueOf(paid.ad.id)));
        Accounts.signIn(school, UserPref.SIGN_UP_LOGIN_DONE);
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setEducation_system("SCHOOL");
        HomeActivity home = Accounts.home().get();
        IntentUtil.openAdvertisementActivity(home, "", "");
        CreateAdActivity create = open(home, CreateAdActivity.class);
        click(create.getWindow().getDecorView(), R.id.tvAdds);

        AdvertisementHistoryActivity history = open(create, AdvertisementHistoryActivity.class);
        Backend.await(() -> text(history, R.id.tvTotalCount).equals("Total 1 Published"));
        View ad = row(history, R.id.rvHistory, 0);
        assertEquals("Admissions open", ((TextView) ad.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Admission Announcement : Month Campaign", ((TextView) ad.findViewById(R.id.tvAdmissionAnnouncement)).getText().toString());
        click(ad, R.id.tvInsights);
        AdDisplayInsightActivity insight = open(history, AdDisplayInsightActivity.class);
        Backend.await(() -> text(insight, R.id.tvStatus).equals("Active"));
        // The insight screen lists the paid ad's items "2" and "3" joined with a comma.
        assertEquals("2, 3", text(insight, R.id.tvCorces));
        click(insight.getWindow().getDecorView(), R.id.tvCampaignLead);
        CampaignLeadActivity leads = open(insight, CampaignLeadActivity.class);
        Backend.await(() -> ((RecyclerView) leads.findViewById(R.id.rvLeads)).getAdapter() != null);
        assertEquals(1, count(leads, R.id.rvLeads));
        View lead = row(leads, R.id.rvLeads, 0);
        assertEquals("Meena Shah", Accounts.text(lead, R.id.tvName));
        assertEquals(parent.mobile, Accounts.text(lead, R.id.tvMobile));
        assertEquals("Admissions open", text(leads, R.id.tvTotalCount));
    }

    /**
     * Searches only the fragments attached directly to the activity, not child fragments, and
     * fails the test with an AssertionError naming the type if none matches.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
