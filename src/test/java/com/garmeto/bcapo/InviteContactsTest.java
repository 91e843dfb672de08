/*
 * Drives the invite flow end to end under Robolectric, with a fake contacts provider standing in
 * for the phone book. Each test fills both entries of PhoneContacts.ROWS before meeraAtHome()
 * registers the provider and signs a parent in, so the order is always rows, then sign-in, then
 * openInvite(). The main test selects every contact, sends invitations and checks the backend's
 * stored message. It then checks the invited page's per-row status and the settings sheet's share
 * intent. The second test only needs openInvite() to reach two listed rows.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.home;
import static com.garmeto.bcapo.Accounts.row;
import static com.garmeto.bcapo.Accounts.text;
import static com.garmeto.bcapo.FriendsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.InviteFriendsActivity;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.bcapo.fragments.invite.ContactsFragment;
import com.garmeto.bcapo.fragments.invite.InvitedFriendsFragment;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A parent invites phone contacts and sees who was invited. */
@RunWith(RobolectricTestRunner.class)
public class InviteContactsTest {

    /** The phone's contacts (the platform's provider): one number per row, and its normalized form if given. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static and shared by every test, so each test must overwrite both rows; a row is {name,
         * number} or {name, number, normalized number}.
         */
        static final String[][] ROWS = new String[2][];

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns match the Phone fields the invite screen reads; PHOTO_URI is always null, so
            // no contact has a photo.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.NORMALIZED_NUMBER, Phone.PHOTO_URI});
            for (String[] row : ROWS) {
                // A two-element row gets its normalized number by stripping spaces, e.g. "+91
                // 98765" becomes "+9198765". A third element is used as given, even when it is
                // null.
                cursor.addRow(new Object[]{row[0], row[1], row.length > 2 ? row[2] : row[1].replace(" ", ""), null});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as created successfully.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Insert returns null here, and delete and update report zero rows changed, so only
         * queries have any effect.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void signOut() {
        Accounts.prefs();
    }

    @Test
    public void aParentInvitesContactsAndSeesWhoJoined() {
        // This contact has an account, while the newcomer number below belongs to no user.
        Store.User joined = Accounts.user("PARENT", "Ravi", "Rao");
        String newcomer = Accounts.newMobile();
        PhoneContacts.ROWS[0] = new String[]{"Ravi Rao", joined.mobile};
        // The number carries a "+91 " prefix with a space, so its normalized form comes from the
        // space-stripping branch in query.
        PhoneContacts.ROWS[1] = new String[]{"Zara Khan", "+91 " + newcomer};
        HomeActivity home = meeraAtHome();
        InviteFriendsActivity screen = openInvite(home);
        RecyclerView contacts = Accounts.page(screen, ContactsFragment.class).findViewById(R.id.inviteRecycler);
        // Pressing invite with nothing selected must only show the toast.
        Accounts.click(screen.getWindow().getDecorView(), R.id.inviteBtn);
        assertEquals("Please select contact to invite", ShadowToast.getTextOfLatestToast());
        // Ticks both listed contacts.
        for (int i = 0; i < 2; i++) {
            row(contacts, i).findViewById(R.id.selectContact).performClick();
        }
        Accounts.click(screen.getWindow().getDecorView(), R.id.inviteBtn);
        // Sending is asynchronous, so the test polls for the success toast. It then looks up the
        // message by the bare number, without the "+91 " prefix.
        Backend.await(() -> "Invitation sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Meera Iyer invites you to join BCAPO", Backend.get().store.sentTo(newcomer).get(0).text);

        ((ViewPager) screen.findViewById(R.id.pager1)).setCurrentItem(1);
        RecyclerView invited = Accounts.page(screen, InvitedFriendsFragment.class).findViewById(R.id.bcapo_friends_recycler);
        // Both invited contacts must load before their rows are read.
        Backend.await(() -> invited.getAdapter().getItemCount() == 2);
        View ravi = row(invited, 0);
        // The expected name keeps a trailing space. A contact with an account gets an "Add" status
        // and a visible request button.
        assertEquals("Ravi Rao ", text(ravi, R.id.nameTxt));
        assertEquals("Add  ", text(ravi, R.id.requestStatus)); // on the app: a friend request can go
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.requestBtn).getVisibility());
        View zara = row(invited, 1);
        assertEquals("Zara Khan ", text(zara, R.id.nameTxt));
        // The contact with no account shows a not-joined status, and its request button is
        // invisible rather than gone.
        assertEquals("Has not joined Bcapo", text(zara, R.id.statusTxt));
        assertEquals(View.INVISIBLE, zara.findViewById(R.id.requestBtn).getVisibility());

        // The settings sheet's invite row shares the store link.
        Fragment profile = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Home6Fragment).findFirst().get();
        Accounts.click(profile.getView(), R.id.userProfileEditBtn);
        Backend.await(() -> true);
        // The settings sheet is found by its fragment tag inside the profile fragment's child
        // manager.
        Accounts.click(profile.getChildFragmentManager().findFragmentByTag("FragmentDialogUserSettings").getView(), R.id.inviteContactLayout);
        // The started intent wraps the send intent in EXTRA_INTENT, and that inner intent is the
        // one checked.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void contactsWithoutANormalizedNumberAreAllListed() {
        // A null third element makes query pass a null normalized number instead of deriving one.
        PhoneContacts.ROWS[0] = new String[]{"Anil Shah", Accounts.newMobile(), null};
        PhoneContacts.ROWS[1] = new String[]{"Zara Khan", Accounts.newMobile(), null};
        // The test passes only if openInvite's wait sees both rows despite the missing normalized
        // numbers.
        openInvite(meeraAtHome());
    }

    /** Meera, a parent, signed in on a phone whose contacts are PhoneContacts.ROWS. */
    private HomeActivity meeraAtHome() {
        // The fake provider is registered under the contacts authority, so the app's contact
        // queries reach PhoneContacts. The permission grant lets those queries run.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        signIn(Accounts.user("PARENT", "Meera", "Iyer"));
        return home().get();
    }

    /** Opens the invite screen from the home and waits for its contacts page to list both contacts. */
    private static InviteFriendsActivity openInvite(HomeActivity home) {
        Accounts.click(home.getWindow().getDecorView(), R.id.inviteFrndsBtn);
        // The click only records the intent, so the invite activity is built from the intent the
        // home started.
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class,
                Accounts.started(home, InviteFriendsActivity.class)).setup().get();
        RecyclerView contacts = Accounts.page(screen, ContactsFragment.class).findViewById(R.id.inviteRecycler);
        Backend.await(() -> contacts.getAdapter().getItemCount() == 2);
        return screen;
    }
}
