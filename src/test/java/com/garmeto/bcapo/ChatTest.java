/*
 * Tests the chat flow across several signed-in students. Friends are picked in a grid reached from
 * the home's chat entry, a one-to-one or group room is started, and messages sent there are
 * compared with what the other members see when they open the conversation from their inbox. Each
 * helper builds the next screen from the intent the previous one started, so every test walks the
 * same path a user would: sign in, home, picker, room. The Store users and their friend links are
 * the state all these screens read. Message lists are compared by polling with Backend.await until
 * the whole list matches.
 */
package com.garmeto.bcapo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.AddFriendsToChatActivity;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.bcapo.activities.ChatRoomActivityFromChatMessages;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starting a chat with friends, reading and sending messages, the inbox. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void signOut() {
        Accounts.prefs();
    }

    /**
     * Every student gets the last name Rao, so the expected strings below read "BelaRao    " in
     * the picker and "Asha Rao" in the inbox.
     */
    private static Store.User student(String first) {
        return Accounts.user("STUDENT", first, "Rao");
    }

    /** Confirmed friends, linked on both sides. */
    private static void befriend(Store.User a, Store.User b) {
        // The picker waits for exactly me.friends.size() rows, so each call adds one row to each
        // side's grid.
        a.friends.add(new Store.Link(b, "CONFIRMED"));
        b.friends.add(new Store.Link(a, "CONFIRMED"));
    }

    /** Signs in, opens Home4Fragment's chat entry and picks the friends in the grid (in list order). */
    private static AddFriendsToChatActivity picker(Store.User me, int... picks) {
        Accounts.signIn(me, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        // Page index 3 of the home pager holds the feed with the chat entry; HomeActivityTest.page
        // returns that page's fragment.
        View feed = HomeActivityTest.page(home.findViewById(R.id.pager), 3).getView();
        feed.findViewById(R.id.linearChatHomeTab4).performClick();
        // The picker is built from the intent the click made the home start, so it receives that
        // intent's extras.
        AddFriendsToChatActivity picker = Robolectric.buildActivity(AddFriendsToChatActivity.class,
                Accounts.started(home, AddFriendsToChatActivity.class)).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // Picks index the grid's children, so they are only valid once one child exists for each
        // friend; an index past the last friend would find no child.
        Backend.await(() -> grid.getChildCount() == me.friends.size());
        for (int i : picks) {
            // The avatar inside each row is clicked, not the row itself; picks are applied in the
            // order given.
            grid.getChildAt(i).findViewById(R.id.friendsCircularImg).performClick();
        }
        return picker;
    }

    /** Signs in and opens the first conversation of the inbox (Home5Fragment's chat page). */
    private static ChatRoomActivityFromChatMessages inbox(Store.User me, String rowName) {
        Accounts.signIn(me, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        // Page 4 of the home pager holds a second ViewPager with the same id, and its page 1 holds
        // the conversation list.
        ViewPager tabs = HomeActivityTest.page(home.findViewById(R.id.pager), 4).getView().findViewById(R.id.pager);
        RecyclerView rows = HomeActivityTest.page(tabs, 1).getView().findViewById(R.id.recyclerView);
        Backend.await(() -> rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        // Group rows show nameTxtChatHistory and one-to-one rows show nameTxtChatHistoryOneToOne,
        // so whichever is visible is read. For example, Bela's group row reads "Asha, Chen" and
        // her one-to-one row reads "Asha Rao".
        TextView name = row.findViewById(row.findViewById(R.id.nameTxtChatHistory).getVisibility() == View.VISIBLE
                ? R.id.nameTxtChatHistory : R.id.nameTxtChatHistoryOneToOne);
        assertEquals(rowName, name.getText().toString());
        row.performClick();
        return Robolectric.buildActivity(ChatRoomActivityFromChatMessages.class,
                Accounts.started(home, ChatRoomActivityFromChatMessages.class)).setup().get();
    }

    /**
     * Typing and clicking send are kept together so every test sends the same way.
     */
    private static void send(Activity room, String text) {
        ((TextView) room.findViewById(R.id.chattingData)).setText(text);
        room.findViewById(R.id.sendBtn).performClick();
    }

    /** The messages the room's list shows, each as "text" (mine) or "> text" (another's). */
    private static List<String> shown(Activity room) {
        RecyclerView list = room.findViewById(R.id.recyclerChat);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.chattedText);
            if (text != null) {
                // Only rows with a chattedText count. Rows with a dateTxt are taken as the
                // viewer's own messages; all others get the "> " prefix. getChildCount covers only
                // the child views the list has, not the adapter's full count.
                texts.add((row.findViewById(R.id.dateTxt) != null ? "" : "> ") + text.getText());
            }
        }
        return texts;
    }

    private static void awaitShown(Activity room, String... texts) {
        // The comparison is exact and ordered, so an extra, missing or reordered message keeps the
        // wait going.
        Backend.await(() -> shown(room).equals(Arrays.asList(texts)));
    }

    @Test
    public void aStudentChatsWithAFriendWhoRepliesFromTheInbox() {
        Store.User asha = student("Asha");
        Store.User bela = student("Bela");
        befriend(asha, bela);
        AddFriendsToChatActivity picker = picker(asha, 0);
        // The picked names are concatenated with no space and followed by four spaces.
        assertEquals("BelaRao    ", ((TextView) picker.findViewById(R.id.addedNames)).getText().toString());
        picker.findViewById(R.id.oneOnOneBtn).performClick();
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class,
                Accounts.started(picker, ChatRoomActivity.class)).setup().get();
        send(chat, "Hi Bela");
        awaitShown(chat, "Hi Bela");
        send(chat, "Maths homework?");
        awaitShown(chat, "Hi Bela", "Maths homework?");
        // Sending clears the input field.
        assertEquals("", ((TextView) chat.findViewById(R.id.chattingData)).getText().toString());

        // A one-to-one inbox row shows the other student's full name.
        ChatRoomActivityFromChatMessages reply = inbox(bela, "Asha Rao");
        awaitShown(reply, "> Hi Bela", "> Maths homework?");
        send(reply, "Page 12");
        awaitShown(reply, "> Hi Bela", "> Maths homework?", "Page 12");
        awaitShown(chat, "Hi Bela", "Maths homework?", "> Page 12"); // Asha's open room polls
    }

    @Test
    public void aGroupRoomShowsEveryMembersMessages() {
        Store.User asha = student("Asha");
        Store.User bela = student("Bela");
        Store.User chen = student("Chen");
        befriend(asha, bela);
        befriend(asha, chen);
        AddFriendsToChatActivity picker = picker(asha, 0, 1);
        picker.findViewById(R.id.groupChatBtn).performClick();
        // The group room is only built once the picker has actually started an activity; the
        // one-to-one button starts its room at once.
        Backend.await(() -> shadowOf(picker).peekNextStartedActivity() != null);
        ChatRoomActivity group = Robolectric.buildActivity(ChatRoomActivity.class,
                Accounts.started(picker, ChatRoomActivity.class)).setup().get();
        send(group, "Project at four");
        awaitShown(group, "Project at four");

        // A group row lists the other members' first names, comma-separated, without the reader's
        // own.
        ChatRoomActivityFromChatMessages bela2 = inbox(bela, "Asha, Chen");
        awaitShown(bela2, "> Project at four");
        send(bela2, "Fine");
        ChatRoomActivityFromChatMessages chen2 = inbox(chen, "Asha, Bela");
        // Chen sees both Asha's and Bela's messages, each prefixed because neither is his.
        awaitShown(chen2, "> Project at four", "> Fine");
        send(chen2, "Me too");
        awaitShown(group, "Project at four", "> Fine", "> Me too");
    }

    @Test
    public void aRoomLeftAndReopenedShowsWhatCameMeanwhile() {
        Store.User asha = student("Asha");
        Store.User bela = student("Bela");
        befriend(asha, bela);
        AddFriendsToChatActivity picker = picker(asha, 0);
        picker.findViewById(R.id.oneOnOneBtn).performClick();
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class,
                Accounts.started(picker, ChatRoomActivity.class)).setup().get();
        send(chat, "Hi Bela");
        awaitShown(chat, "Hi Bela");

        ChatRoomActivityFromChatMessages reply = inbox(bela, "Asha Rao");
        // A second room is built from Bela's same intent and kept in a controller so its lifecycle
        // can be driven while the first room stays active.
        ActivityController<ChatRoomActivityFromChatMessages> away = Robolectric.buildActivity(
                ChatRoomActivityFromChatMessages.class, reply.getIntent()).setup();
        awaitShown(away.get(), "> Hi Bela");
        // While this copy is stopped, Bela sends from the other copy. Both rooms are hers, so
        // "Hello" shows without a prefix in each.
        away.pause().stop();
        send(reply, "Hello");
        awaitShown(reply, "> Hi Bela", "Hello");
        away.start().resume();
        // The restarted copy must now show the message that arrived while it was stopped.
        awaitShown(away.get(), "> Hi Bela", "Hello");
    }

    @Test
    public void thePickerAndTheRoomSendNothingIncomplete() {
        Store.User asha = student("Asha");
        Store.User bela = student("Bela");
        befriend(asha, bela);
        // With no picks, neither button has a selection to use.
        AddFriendsToChatActivity picker = picker(asha);
        picker.findViewById(R.id.oneOnOneBtn).performClick();
        // One-to-one needs exactly one friend selected.
        assertEquals("Please select one friend to chat", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        grid.getChildAt(0).findViewById(R.id.friendsCircularImg).performClick();
        picker.findViewById(R.id.groupChatBtn).performClick();
        // Group chat needs at least two friends, so a single pick is refused.
        assertEquals("Please select at least two friend to chat", ShadowToast.getTextOfLatestToast());
        // Neither refused click started an activity.
        assertNull(shadowOf(picker).peekNextStartedActivity());

        picker.findViewById(R.id.oneOnOneBtn).performClick();
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class,
                Accounts.started(picker, ChatRoomActivity.class)).setup().get();
        send(chat, "   ");
        send(chat, "ok");
        awaitShown(chat, "ok"); // the blank one never went out
        // The picker finishes once it has started a room.
        assertTrue(picker.isFinishing());
    }
}
