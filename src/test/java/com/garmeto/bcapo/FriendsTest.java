/*
 * Exercises friend and family requests between users seeded directly into the Store. A test
 * creates users and links, signs one of them in, drives either the search screen or the
 * notifications list on the home screen, then waits until the Store links change. search opens
 * SearchFriendsActivity from the last row of the home friends list and counts adapter refreshes,
 * so it can tell which search answer is on screen. notifications walks the home pager to its fifth
 * tab and an inner page, then waits for a given row count. Signing in a second user mid-test
 * switches the session before the next home is built.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.home;
import static com.garmeto.bcapo.Accounts.row;
import static com.garmeto.bcapo.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.SearchFriendsActivity;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finding, requesting and removing friends; answering requests of every kind from the notifications tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @After
    public void signOut() {
        Accounts.prefs();
    }

    /**
     * Returns the same user, so a test can create and sign in a user in one expression.
     */
    static Store.User signIn(Store.User user) {
        Accounts.signIn(user, UserPref.SIGN_UP_LOGIN_DONE);
        return user;
    }

    /** The notifications page (index page) of the home's messages tab, once it lists n rows. */
    static RecyclerView notifications(HomeActivity home, int page, int recyclerId, int n) {
        Fragment home5 = HomeActivityTest.page(home.findViewById(R.id.pager), 4);
        RecyclerView list = HomeActivityTest.page(home5.getView().findViewById(R.id.pager), page).getView().findViewById(recyclerId);
        // The wait polls the count until it equals n, so a list that never reaches n, or that
        // holds more than n rows, fails.
        Backend.await(() -> list.getAdapter().getItemCount() == n);
        return list;
    }

    /**
     * Looks only in from's list, so link(a, b) and link(b, a) check the two sides of a friendship
     * separately. Null means from holds no entry for to; tests wait on a non-null result to see a
     * link being made.
     */
    static Store.Link link(Store.User from, Store.User to) {
        for (Store.Link l : from.friends) {
            // Compares by identity: the Store holds the same User objects the test created.
            if (l.user == to) {
                return l;
            }
        }
        return null;
    }

    /** The search screen as the friends row's free slot opens it, searching for the key. */
    private static SearchFriendsActivity search(String key) {
        HomeActivity home = home().get();
        RecyclerView friends = home.findViewById(R.id.frndsRecyclerView);
        // The adapter may be null or empty before the friends load; the last row, clicked next, is
        // the slot that opens search.
        Backend.await(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() > 0);
        row(friends, friends.getAdapter().getItemCount() - 1).performClick();
        Intent intent = Accounts.started(home, SearchFriendsActivity.class);
        SearchFriendsActivity screen = Robolectric.buildActivity(SearchFriendsActivity.class, intent).setup().get();
        RecyclerView results = screen.findViewById(R.id.recyclerView);
        // The first visit is marked by the isFirstTime extra, and its initial full list must land
        // before the observer below starts counting.
        if (intent.getBooleanExtra("isFirstTime", false)) { // no friends yet: the first visit lists everyone
            Backend.await(() -> results.getAdapter().getItemCount() > 0);
        }
        // Answers shown from here on: the icon repeats the last (empty) search, whose answer must
        // land before the typed one's, or it would replace it.
        int[] shown = {0};
        // onChanged fires on each full refresh of the results adapter, so shown[0] counts the
        // answers the screen has displayed.
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0]++;
            }
        });
        // Clicking the icon repeats the empty search. Waiting for shown to reach 1 keeps that
        // answer from arriving after the typed one and replacing it.
        if (intent.getBooleanExtra("isFirstTime", false)) {
            screen.findViewById(R.id.searchIcon).performClick();
            Backend.await(() -> shown[0] == 1);
        }
        // Counting from the current total makes the wait end only on the answer to this query. For
        // example, with shown at 1 after the icon, it waits for 2.
        int before = shown[0];
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(key, true);
        Backend.await(() -> shown[0] == before + 1);
        // The key is one user's mobile number, so exactly one result row is expected.
        assertEquals(1, results.getAdapter().getItemCount());
        return screen;
    }

    @Test
    public void aStudentFindsAnotherWhoAcceptsTheRequest() {
        Store.User kiran = Accounts.user("STUDENT", "Kiran", "Das");
        // Only Asha is signed in; Kiran exists only as Store data until he signs in later.
        Store.User asha = signIn(Accounts.user("STUDENT", "Asha", "Rao"));
        SearchFriendsActivity screen = search(kiran.mobile);
        RecyclerView results = screen.findViewById(R.id.recyclerView);
        assertEquals("Kiran Das", text(row(results, 0), R.id.nameTxt));
        // The label is compared exactly, including its two trailing spaces.
        assertEquals("Add  ", text(row(results, 0), R.id.requestStatus));
        row(results, 0).findViewById(R.id.requestBtn).performClick();
        Backend.await(() -> text(row(results, 0), R.id.requestStatus).equals("Requested"));
        // A sent request is recorded in the sender's list, so Asha's side is the one checked.
        assertEquals("REQUESTED", link(asha, kiran).status);

        // Switches the session to Kiran; the home built next loads his notifications.
        signIn(kiran);
        RecyclerView requests = notifications(home().get(), 0, R.id.recyclerView, 1);
        View request = row(requests, 0);
        assertEquals("Asha Rao", text(request, R.id.nameTxt));
        assertEquals("Friend Request", text(request, R.id.frndReqTxt));
        request.findViewById(R.id.acceptBtn).performClick();
        Backend.await(() -> text(row(requests, 0), R.id.tvAddedTOFriend).equals("Added to your friend list"));
        // After acceptance both users hold a CONFIRMED link to each other, one per list.
        assertEquals("CONFIRMED", link(asha, kiran).status);
        assertEquals("CONFIRMED", link(kiran, asha).status);
    }

    @Test
    public void aRejectedRequestLeavesNoLinkAndAFriendIsRemoved() {
        Store.User dev = Accounts.user("STUDENT", "Dev", "Jain");
        Store.User ira = Accounts.user("STUDENT", "Ira", "Sen");
        // Seeds a pending request from Dev to Ira directly in Dev's list, without using any
        // screen.
        dev.friends.add(new Store.Link(ira, "REQUESTED"));
        signIn(ira);
        RecyclerView requests = notifications(home().get(), 0, R.id.recyclerView, 1);
        row(requests, 0).findViewById(R.id.rejectBtn).performClick();
        Backend.await(() -> text(row(requests, 0), R.id.tvAddedTOFriend).equals("Sorry, You didn't Accepted request."));
        // Rejecting removes the request from the lists rather than marking it, so neither side
        // keeps an entry.
        assertTrue(dev.friends.isEmpty() && ira.friends.isEmpty());

        // Friends on both sides: one unfriends the other from the search screen.
        dev.friends.add(new Store.Link(ira, "CONFIRMED"));
        ira.friends.add(new Store.Link(dev, "CONFIRMED"));
        // Ira is still the signed-in user; she searches for Dev, whom both lists show as a friend.
        RecyclerView results = search(dev.mobile).findViewById(R.id.recyclerView);
        assertEquals("Unfriend", text(row(results, 0), R.id.requestStatus));
        row(results, 0).findViewById(R.id.requestBtn).performClick();
        Backend.await(() -> ira.friends.isEmpty() && dev.friends.isEmpty()); // the stand-in drops one side, then the other
    }

    @Test
    public void aSentRequestShowsAndAnAnswerToOneReceivedMakesFriends() {
        Store.User neha = Accounts.user("STUDENT", "Neha", "Iyer");
        Store.User om = signIn(Accounts.user("STUDENT", "Om", "Pai"));
        // Om's own pending request to Neha, seeded in Om's list.
        om.friends.add(new Store.Link(neha, "REQUESTED"));
        RecyclerView results = search(neha.mobile).findViewById(R.id.recyclerView);
        // A pending outgoing request shows as Requested in the search row, not as Add.
        assertEquals("Requested", text(row(results, 0), R.id.requestStatus));
        // Raj asked Om first: Om's request to Raj makes them friends.
        Store.User raj = Accounts.user("STUDENT", "Raj", "Kale");
        // Raj's request to Om lives only in Raj's list, so link(om, raj) is null until Om acts.
        raj.friends.add(new Store.Link(om, "REQUESTED"));
        RecyclerView again = search(raj.mobile).findViewById(R.id.recyclerView);
        row(again, 0).findViewById(R.id.requestBtn).performClick();
        // Om's link appearing marks the request as handled; both sides are then CONFIRMED rather
        // than a second pending request being added.
        Backend.await(() -> link(om, raj) != null);
        assertEquals("CONFIRMED", link(raj, om).status);
        assertEquals("CONFIRMED", link(om, raj).status);
    }

    @Test
    public void aParentAnswersChildPartnerAndInstituteRequests() {
        Store.User mother = Accounts.user("PARENT", "Meera", "Rao");
        Store.User child = Accounts.user("STUDENT", "Tara", "Rao");
        // Family requests are held in the requester's own relation fields (mother, partner,
        // founder, principal), not in the friends lists.
        child.mother = new Store.Link(mother, "REQUESTED");
        Store.User husband = Accounts.user("PARENT", "Ravi", "Rao");
        husband.partner = new Store.Link(mother, "REQUESTED");
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", "Green Valley");
        school.schoolName = "Green Valley";
        school.founder = new Store.Link(mother, "REQUESTED");
        school.principal = new Store.Link(mother, "REQUESTED");
        signIn(mother);
        // Four rows: one each for the child, partner, principal and founder requests seeded above.
        RecyclerView requests = notifications(home().get(), 0, R.id.recyclerView, 4);
        // Child, partner, principal and founder requests, in the tab's order.
        assertTrue(text(row(requests, 0), R.id.nameTxt).contains("Tara Rao"));
        assertEquals("Ravi Rao", text(row(requests, 1), R.id.nameTxt));
        assertTrue(text(row(requests, 2), R.id.nameTxt).endsWith("Principal"));
        // Accepts rows 0, 1 and 3 one at a time, waiting for each row's text before the next
        // click. Row 2, the principal request, is rejected afterwards.
        for (int i : new int[]{0, 1, 3}) {
            row(requests, i).findViewById(R.id.acceptBtn).performClick();
            Backend.await(() -> text(row(requests, i), R.id.tvAddedTOFriend).equals("Request Accepted"));
        }
        row(requests, 2).findViewById(R.id.rejectBtn).performClick();
        // A rejected principal request clears the school's field to null instead of marking it.
        Backend.await(() -> school.principal == null);
        assertEquals("CONFIRMED", child.mother.status);
        // Accepting the child's request also adds the child to the mother's children list,
        // confirmed.
        assertEquals(child, mother.children.get(0).user);
        assertEquals("CONFIRMED", mother.children.get(0).status);
        assertEquals("CONFIRMED", husband.partner.status);
        // The partner link is filled on both sides: the husband's is confirmed and the mother's
        // points back to him.
        assertEquals(husband, mother.partner.user);
        assertEquals("CONFIRMED", school.founder.status);
    }

    @Test
    public void aStudentAcceptsAParentRequest() {
        Store.User student = Accounts.user("STUDENT", "Tara", "Rao");
        Store.User mother = Accounts.user("PARENT", "Meera", "Rao");
        // Set so the row label can be checked to end in Mother below.
        mother.gender = "F";
        // The parent-side request sits in the mother's children list; the student's mother field
        // stays null until acceptance.
        mother.children.add(new Store.Link(student, "REQUESTED"));
        signIn(student);
        RecyclerView requests = notifications(home().get(), 0, R.id.recyclerView, 1);
        assertTrue(text(row(requests, 0), R.id.nameTxt).endsWith("Mother"));
        row(requests, 0).findViewById(R.id.acceptBtn).performClick();
        // Acceptance fills the student's mother link, so its becoming non-null marks the request
        // as handled.
        Backend.await(() -> student.mother != null);
        assertEquals(mother, student.mother.user);
        assertEquals("CONFIRMED", student.mother.status);
        assertEquals("CONFIRMED", mother.children.get(0).status);
    }
}
