/*
 * Tests the home's friends feed with native graphics, so bitmaps written as PNG files decode into
 * real pictures. Each test creates students in the Store, links them as confirmed friends and lets
 * some of them post through WriteFriendsPostActivity. It then opens each user's home on page 3 and
 * reads the feed's RecyclerView rows. Screens started for a result are built from the recorded
 * intent, and once they finish their result is fed back to the starter with receiveResult, after
 * which the test waits for the feed to change. Switching to another friend then shows that likes,
 * shares, comments, hidden posts, reports and flyouts were kept in the Store for everyone.
 */
package com.garmeto.bcapo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.bcapo.activities.CommentActivity;
import com.garmeto.bcapo.activities.CreateFlyOutActivity;
import com.garmeto.bcapo.activities.FullScreenImageActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.WriteFriendsPostActivity;
import com.garmeto.bcapo.activities.flyout.SeenFlyoutActivity;
import com.garmeto.bcapo.activities.flyout.ShowFlyOutActivity;
import com.garmeto.bcapo.fragments.home.Home4Fragment;
import com.garmeto.util.ItemMoveCallback;
import com.garmeto.util.UserPref;

import backendstub.Store;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The friends feed (Home4Fragment): posts, likes and shares, hide and report, comments, flyouts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {

    @After
    public void signOut() {
        Accounts.prefs();
    }

    /**
     * Unlike the chat tests, last names vary here so author names such as "Kiran Das" can be told
     * apart.
     */
    private static Store.User student(String first, String last) {
        return Accounts.user("STUDENT", first, last);
    }

    /**
     * The link is added on both users, marked CONFIRMED, so each one's feed includes the other's
     * posts.
     */
    private static void befriend(Store.User a, Store.User b) {
        a.friends.add(new Store.Link(b, "CONFIRMED"));
        b.friends.add(new Store.Link(a, "CONFIRMED"));
    }

    /** Signs the user in and opens the home on its feed tab. */
    private static HomeActivity feed(Store.User user) {
        Accounts.signIn(user, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(3);
        Backend.await(() -> true);
        return home;
    }

    private static View tab(HomeActivity home) {
        return Accounts.page(home, Home4Fragment.class);
    }

    /**
     * The adapter's item count includes rows that are not laid out, so it counts every post, not
     * just visible ones.
     */
    private static int count(View root, int recyclerId) {
        return ((RecyclerView) root.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Row i of a list, laid out. */
    private static View row(View root, int recyclerId, int i) {
        RecyclerView list = root.findViewById(recyclerId);
        // The list is measured at 1080 px wide and at most 4000 px tall, then laid out, so view
        // holders exist for rows within that height. A row outside it would give a null holder,
        // and reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String post(HomeActivity home, int i, int id) {
        return ((TextView) row(tab(home), R.id.recyclerViewHomeTab4, i).findViewById(id)).getText().toString();
    }

    private static void clickPost(HomeActivity home, int i, int id) {
        row(tab(home), R.id.recyclerViewHomeTab4, i).findViewById(id).performClick();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The user writes a text post on the screen the feed's post button opens. */
    private static void write(Store.User author, String text) {
        // The writer is built directly, not from the feed, and the wait lasts until its post has
        // gone out. The author is left signed in afterwards.
        Accounts.signIn(author, UserPref.SIGN_UP_LOGIN_DONE);
        WriteFriendsPostActivity writer = Robolectric.buildActivity(WriteFriendsPostActivity.class).setup().get();
        Accounts.type(writer.getWindow().getDecorView(), R.id.userPostText, text);
        writer.findViewById(R.id.postBtn).performClick();
        Backend.await(writer::isFinishing);
    }

    /** Builds the screen the activity started for a result, and returns that request too. */
    private static <T extends Activity> T open(Activity from, Class<T> type, ShadowActivity.IntentForResult[] request) {
        // The one-element array returns the recorded request to the caller, which later passes
        // request[0].intent to receiveResult. The assert makes sure the screen started is the
        // expected class.
        request[0] = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request[0].intent).setup().get();
    }

    private static File picture(String name, int color) throws Exception {
        // A 60 by 40 picture in one colour is saved as a PNG at quality 100 in the app's cache
        // directory.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aFriendsNewPostWithAPictureShowsInTheFeedAndOpensFullScreen() throws Exception {
        Store.User asha = student("Asha", "Rao");
        Store.User kiran = student("Kiran", "Das");
        befriend(asha, kiran);
        write(student("Dev", "Jain"), "Not a friend of Asha"); // stays out of her feed

        HomeActivity his = feed(kiran);
        Backend.await(() -> shown(tab(his), R.id.tvShareThought)); // nothing posted yet
        tab(his).findViewById(R.id.relativePostHomeTab4).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        WriteFriendsPostActivity writer = open(his, WriteFriendsPostActivity.class, request);

        // Dialogs are counted first so that any progress dialog shown by a send would change the
        // count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        writer.findViewById(R.id.postBtn).performClick(); // neither text nor picture: nothing is sent
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // a request would show its progress dialog

        // With storage permission granted, the gallery button goes straight to a GET_CONTENT pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        writer.findViewById(R.id.relativeOpenGalleryBtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(writer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The pick returns the blue picture's file Uri, and the writer then shows it in
        // userPostImage.
        shadowOf(writer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("beach.png", Color.BLUE))));
        assertTrue(shown(writer.getWindow().getDecorView(), R.id.userPostImage));
        Accounts.type(writer.getWindow().getDecorView(), R.id.userPostText, "At the beach");
        writer.findViewById(R.id.postBtn).performClick();
        Backend.await(writer::isFinishing);
        // Kiran's feed receives RESULT_OK for the writer it started, then shows his new post.
        shadowOf(his).receiveResult(request[0].intent, Activity.RESULT_OK, null);
        Backend.await(() -> count(tab(his), R.id.recyclerViewHomeTab4) == 1);

        HomeActivity mine = feed(asha);
        // Asha's feed holds only Kiran's post, so Dev's post is excluded.
        Backend.await(() -> count(tab(mine), R.id.recyclerViewHomeTab4) == 1);
        assertEquals("Kiran Das", post(mine, 0, R.id.nameTxt));
        assertEquals("At the beach", post(mine, 0, R.id.postedString));
        clickPost(mine, 0, R.id.postedImage);
        Intent full = Accounts.started(mine, FullScreenImageActivity.class);
        // The full-screen intent carries the picture's key in image_url.
        String path = full.getStringExtra("image_url");
        assertTrue(Backend.get().store.media.containsKey(path)); // the picture the stand-in keeps
        FullScreenImageActivity image = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
        Backend.await(() -> ((ImageView) image.findViewById(R.id.fullScreenImg)).getDrawable() != null);
    }

    @Test
    public void likeUnlikeAndShareChangeTheCounts() {
        Store.User asha = student("Asha", "Rao");
        Store.User kiran = student("Kiran", "Das");
        befriend(asha, kiran);
        write(kiran, "Exam tomorrow");
        write(kiran, "Results out");

        HomeActivity home = feed(asha);
        Backend.await(() -> count(tab(home), R.id.recyclerViewHomeTab4) == 2);
        // With no likes, the count text is empty.
        assertEquals("", post(home, 0, R.id.likeTxt));
        clickPost(home, 0, R.id.relativeLike);
        Backend.await(() -> post(home, 0, R.id.likeTxt).equals("1"));
        // After one like, the label reads " like" with a leading space.
        assertEquals(" like", post(home, 0, R.id.likeHardcode));
        clickPost(home, 1, R.id.relativeLike);
        Backend.await(() -> post(home, 1, R.id.likeTxt).equals("1"));
        clickPost(home, 0, R.id.relativeLike); // unlike the first: its own like goes, the other stays
        Backend.await(() -> post(home, 0, R.id.likeTxt).equals(""));
        clickPost(home, 1, R.id.relativeShare);
        Backend.await(() -> "Post shared".equals(ShadowToast.getTextOfLatestToast()));

        // The stand-in holds them: the author's feed counts the like and the share.
        HomeActivity his = feed(kiran);
        Backend.await(() -> count(tab(his), R.id.recyclerViewHomeTab4) == 2);
        // Newest comes first, so row 0 is "Results out", whose like was undone, and row 1 is "Exam
        // tomorrow", which kept its like and was shared.
        assertEquals("", post(his, 0, R.id.likeTxt));
        assertEquals("1", post(his, 1, R.id.likeTxt));
        assertEquals("1", post(his, 1, R.id.shareTxt));
        // The share label also has a leading space.
        assertEquals(" share", post(his, 1, R.id.shareHardcode));
    }

    @Test
    public void myPostIsEditedAndHiddenAndAFriendsPostReported() {
        Store.User asha = student("Asha", "Rao");
        Store.User kiran = student("Kiran", "Das");
        befriend(asha, kiran);
        write(kiran, "Kiran's news");
        write(asha, "My first post");

        HomeActivity home = feed(asha);
        Backend.await(() -> count(tab(home), R.id.recyclerViewHomeTab4) == 2);
        assertEquals("My first post", post(home, 0, R.id.postedString)); // newest first

        // Edit: the owner's menu offers hide and edit.
        clickPost(home, 0, R.id.tvMore);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Only the owner's menu shows hide, and its second row reads "Edit Post".
        assertTrue(menu.findViewById(R.id.hidePost).getVisibility() == View.VISIBLE);
        assertEquals("Edit Post", ((TextView) menu.findViewById(R.id.tvEdit)).getText().toString());
        menu.findViewById(R.id.editPost).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Editing reopens the writer for a result, filled with the post's text and with the button
        // reading "Submit".
        WriteFriendsPostActivity editor = open(home, WriteFriendsPostActivity.class, request);
        assertEquals("My first post", ((TextView) editor.findViewById(R.id.userPostText)).getText().toString());
        assertEquals("Submit", ((TextView) editor.findViewById(R.id.postBtn)).getText().toString());
        Accounts.type(editor.getWindow().getDecorView(), R.id.userPostText, "My edited post");
        editor.findViewById(R.id.postBtn).performClick();
        Backend.await(editor::isFinishing);
        // Only after the result reaches the feed does row 0 show the new text.
        shadowOf(home).receiveResult(request[0].intent, Activity.RESULT_OK, null);
        Backend.await(() -> post(home, 0, R.id.postedString).equals("My edited post"));

        // Hide my own post.
        clickPost(home, 0, R.id.tvMore);
        ShadowDialog.getLatestDialog().findViewById(R.id.hidePost).performClick();
        // Hiding removes the post from Asha's own feed, leaving only Kiran's.
        Backend.await(() -> count(tab(home), R.id.recyclerViewHomeTab4) == 1);
        assertEquals("Kiran's news", post(home, 0, R.id.postedString));

        // Report the friend's: his menu has no hide, its one row reports.
        clickPost(home, 0, R.id.tvMore);
        menu = ShadowDialog.getLatestDialog();
        assertFalse(menu.findViewById(R.id.hidePost).getVisibility() == View.VISIBLE);
        assertEquals("Report", ((TextView) menu.findViewById(R.id.tvEdit)).getText().toString());
        menu.findViewById(R.id.editPost).performClick();
        // Choosing the abusive reason reports Kiran's post. Asha's feed then shows tvShareThought,
        // so the reported post left her feed too.
        ShadowDialog.getLatestDialog().findViewById(R.id.abusive).performClick();
        Backend.await(() -> shown(tab(home), R.id.tvShareThought));

        // Kiran still sees his post; Asha's hidden one is gone for him too.
        HomeActivity his = feed(kiran);
        // Kiran's feed still has his own post, but not the post Asha hid.
        Backend.await(() -> count(tab(his), R.id.recyclerViewHomeTab4) == 1);
        assertEquals("Kiran's news", post(his, 0, R.id.postedString));
    }

    @Test
    public void aCommentShowsAndItsDeletionRemovesIt() {
        Store.User asha = student("Asha", "Rao");
        Store.User kiran = student("Kiran", "Das");
        befriend(asha, kiran);
        write(kiran, "Any notes for chapter 4?");

        HomeActivity home = feed(asha);
        Backend.await(() -> count(tab(home), R.id.recyclerViewHomeTab4) == 1);
        clickPost(home, 0, R.id.relativeComment);
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, Accounts.started(home, CommentActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("Any notes for chapter 4?", ((TextView) screen.findViewById(R.id.postedString)).getText().toString());

        Accounts.type(root, R.id.commentedData, "   "); // blank: not sent
        Accounts.click(root, R.id.sendBtn);
        // The send button is still clickable after the blank attempt.
        assertTrue(screen.findViewById(R.id.sendBtn).isClickable());
        Accounts.type(root, R.id.commentedData, "See page 40");
        Accounts.click(root, R.id.sendBtn);
        Backend.await(() -> count(root, R.id.recyclerComment) == 1);
        // The comment view is kept so it can be long-clicked below.
        View comment = row(root, R.id.recyclerComment, 0).findViewById(R.id.chattedText);
        assertEquals("See page 40", ((TextView) comment).getText().toString());

        HomeActivity again = feed(asha); // the feed counts it
        Backend.await(() -> count(tab(again), R.id.recyclerViewHomeTab4) == 1);
        // The feed row's comment count reads "1", and after the delete it goes back to empty.
        assertEquals("1", post(again, 0, R.id.commentsTxt));

        comment.performLongClick();
        // A long click on the comment opens a confirm dialog, and its positive button deletes it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> count(root, R.id.recyclerComment) == 0);
        HomeActivity after = feed(asha);
        Backend.await(() -> count(tab(after), R.id.recyclerViewHomeTab4) == 1);
        assertEquals("", post(after, 0, R.id.commentsTxt));
    }

    @Test
    public void aFlyoutMadeByOneFriendIsSeenByTheOther() throws Exception {
        Store.User asha = student("Asha", "Rao");
        Store.User kiran = student("Kiran", "Das");
        befriend(asha, kiran);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The ResolveInfo registered for ACTION_IMAGE_CAPTURE gives the package manager an
        // activity to resolve the capture intent to. Together with the CAMERA permission, this
        // makes the capture button start that intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // Kiran takes a photo and posts it as a flyout.
        HomeActivity his = feed(kiran);
        assertEquals("You", Accounts.text(tab(his), R.id.tvYou)); // his own bubble, with the + to add one
        // With no flyout of his own yet, Kiran's bubble shows the add_flyout drawable.
        assertEquals(R.drawable.add_flyout, shadowOf(((ImageView) tab(his).findViewById(R.id.ivAdd)).getDrawable()).getCreatedFromResId());
        tab(his).findViewById(R.id.relativeFlyOutHomeTab4).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        CreateFlyOutActivity create = open(his, CreateFlyOutActivity.class, request);
        capture(create, Color.RED);
        // The counter text follows the number of captured pictures.
        assertEquals("1 Images Selected", ((TextView) create.findViewById(R.id.tvSelectedImage)).getText().toString());
        capture(create, Color.BLUE);
        create.findViewById(R.id.tvSelectedImage).performClick(); // the selected images sheet
        Dialog sheet = ShadowDialog.getLatestDialog();
        View images = sheet.getWindow().getDecorView();
        // tvCount shows each row's position counted from 1, so the second picture reads "2".
        assertEquals("2", ((TextView) row(images, R.id.rvImagesLayout, 1).findViewById(R.id.tvCount)).getText().toString());
        RecyclerView list = images.findViewById(R.id.rvImagesLayout);
        ((ItemMoveCallback.ItemTouchHelperAdapter) list.getAdapter()).onRowMoved(1, 0); // the blue one dragged first
        assertEquals("1", ((TextView) row(images, R.id.rvImagesLayout, 0).findViewById(R.id.tvCount)).getText().toString());
        assertEquals("2", ((TextView) row(images, R.id.rvImagesLayout, 1).findViewById(R.id.tvCount)).getText().toString());
        row(images, R.id.rvImagesLayout, 1).findViewById(R.id.ivRemove).performClick(); // the red one goes
        View selected = row(images, R.id.rvImagesLayout, 0);
        // After the removal, the blue picture is the only row and is numbered 1.
        assertEquals("1", ((TextView) selected.findViewById(R.id.tvCount)).getText().toString());
        // Posting from the sheet finishes the create screen and reports how many flyouts were
        // posted.
        sheet.findViewById(R.id.llFlyOut).performClick();
        Backend.await(create::isFinishing);
        assertEquals("1 flyout(s) posted", ShadowToast.getTextOfLatestToast());
        shadowOf(his).receiveResult(request[0].intent, Activity.RESULT_OK, null);
        Backend.await(() -> !shown(tab(his), R.id.ivAdd)); // the bubble now holds his own flyouts

        // Asha sees him in the flyout strip and watches it.
        HomeActivity mine = feed(asha);
        // Asha's flyout strip holds one entry, Kiran's.
        Backend.await(() -> count(tab(mine), R.id.rcylViewChatList) == 1);
        View bubble = row(tab(mine), R.id.rcylViewChatList, 0);
        assertEquals("Kiran", ((TextView) bubble.findViewById(R.id.tvName)).getText().toString());
        bubble.findViewById(R.id.llMain).performClick();
        ShowFlyOutActivity show = open(mine, ShowFlyOutActivity.class, request);
        assertEquals("Kiran", ((TextView) show.findViewById(R.id.userProfileName)).getText().toString());
        show.onBackPressed();
        shadowOf(mine).receiveResult(request[0].intent, Activity.RESULT_OK, null);
        int black = RuntimeEnvironment.getApplication().getColor(R.color.black);
        // Once the flyout has been watched, the name in the strip is drawn in R.color.black; the
        // wait compares the text colour.
        Backend.await(() -> ((TextView) row(tab(mine), R.id.rcylViewChatList, 0).findViewById(R.id.tvName)).getCurrentTextColor() == black);

        // Kiran's own flyout names her among its viewers.
        HomeActivity again = feed(kiran);
        Backend.await(() -> !shown(tab(again), R.id.ivAdd));
        tab(again).findViewById(R.id.userProfileImage).performClick();
        ShowFlyOutActivity own = open(again, ShowFlyOutActivity.class, request);
        // The owner's view of his flyout counts Asha's one view, and llView opens the list of
        // viewers.
        assertEquals("1 views", ((TextView) own.findViewById(R.id.tvViews)).getText().toString());
        own.findViewById(R.id.llView).performClick();
        SeenFlyoutActivity seen = open(own, SeenFlyoutActivity.class, request);
        assertEquals("1 views", ((TextView) seen.findViewById(R.id.tvTotalCount)).getText().toString());
        // The only viewer row names Asha in full.
        View viewer = row(seen.getWindow().getDecorView(), R.id.rvViews, 0);
        assertEquals("Asha Rao", ((TextView) viewer.findViewById(R.id.userProfileName)).getText().toString());
    }

    /** Takes a photo with the camera the screen opens: a picture of one colour. */
    private static void capture(CreateFlyOutActivity create, int color) throws Exception {
        create.findViewById(R.id.ivCaptureImage).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent names the output file by its Uri, and its last segment becomes the
        // file name under getExternalFilesDir("Pictures").
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(create.getExternalFilesDir("Pictures"), output.getLastPathSegment());
        // renameTo moves the freshly written PNG there, so reusing the name shot.png for each
        // capture does not clash. The assert fails if the move fails.
        assertTrue(picture("shot.png", color).renameTo(photo)); // what the camera writes there
        // Reporting RESULT_OK with no data makes the screen read the photo from the path it chose
        // itself.
        shadowOf(create).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }
}
