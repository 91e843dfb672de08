/*
 * Checks, for each user category, what the home screen shows: the icons on the activity's own tab
 * bar, the fragment class of every page of its pager, the pages of the nested pagers in tab 0
 * (when it is Home1Fragment) and tab 4, and which pages came up without a view. page is the helper
 * other test classes also use to reach a pager page's fragment, and pages walks every page through
 * it in order. Each opensItsTabs call signs in a fresh user of its category, so the four
 * categories run one after another inside a single test.
 */
package com.garmeto.bcapo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.fragments.home.AttendanceFragment;
import com.garmeto.bcapo.fragments.home.Home1ClassroomFragment;
import com.garmeto.bcapo.fragments.home.Home1Fragment;
import com.garmeto.bcapo.fragments.home.Home1NewsFragment;
import com.garmeto.bcapo.fragments.home.Home1SchCollFragment;
import com.garmeto.bcapo.fragments.home.Home1TeachersFragment;
import com.garmeto.bcapo.fragments.home.Home2Fragment;
import com.garmeto.bcapo.fragments.home.Home3Fragment;
import com.garmeto.bcapo.fragments.home.Home3SchCollFragment;
import com.garmeto.bcapo.fragments.home.Home4Fragment;
import com.garmeto.bcapo.fragments.home.Home4SchCollFragment;
import com.garmeto.bcapo.fragments.home.Home5ChatMessagesFragment;
import com.garmeto.bcapo.fragments.home.Home5Fragment;
import com.garmeto.bcapo.fragments.home.Home5NotificationFragment;
import com.garmeto.bcapo.fragments.home.Home5ReportingsFragment;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen: the six tabs HomePagerAdapter gives each category, and their inner pagers. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** UserPref outlives the test (a static instance): sign out for the tests that follow. */
    @After
    public void signOut() {
        Accounts.prefs();
    }

    /** Shows page i of a pager and returns its fragment. */
    static Fragment page(ViewPager pager, int i) {
        // Showing the page first makes the adapter create its fragment. instantiateItem then
        // returns that fragment, bracketed by startUpdate and finishUpdate as the PagerAdapter
        // contract asks of any instantiateItem call.
        pager.setCurrentItem(i);
        Backend.await(() -> true);
        PagerAdapter adapter = pager.getAdapter();
        adapter.startUpdate(pager);
        Fragment fragment = (Fragment) adapter.instantiateItem(pager, i); // the page's fragment, made when it showed
        adapter.finishUpdate(pager);
        return fragment;
    }

    /** The pages' classes, noting in blank those that have no view. */
    private static List<Class<?>> pages(ViewPager pager, List<Class<?>> blank) {
        List<Class<?>> classes = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment fragment = page(pager, i);
            classes.add(fragment.getClass());
            if (fragment.getView() == null) {
                blank.add(fragment.getClass());
            }
        }
        return classes;
    }

    private void opensItsTabs(String category, int[] icons, List<Class<?>> tabs, List<Class<?>> home5Pages) {
        // A new user per call: the session of the previous category is replaced by signIn.
        Store.User user = Accounts.user(category, true);
        Accounts.signIn(user, UserPref.SIGN_UP_LOGIN_DONE);
        // Set after sign-in but before the home is built, so the screen loads the owner role.
        if (category.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            user.identityType = "OWNER"; // the role its registrant picked at sign-up
        }
        // Another student's pending request to this user, which gives the student and parent
        // notifications lists one row to wait for.
        Accounts.user("STUDENT", true).friends.add(new Store.Link(user, "REQUESTED")); // a request to answer
        HomeActivity home = Accounts.home().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // The home opens on the pager's last page, index 5, not on the first.
        assertEquals(5, pager.getCurrentItem());
        // The activity's own tab bar: the pages inside the pager hold tab bars of the same id.
        ViewGroup screen = (ViewGroup) pager.getParent();
        TabLayout tabLayout = null;
        // Only direct children of the pager's parent are scanned, which skips the nested tab bars
        // with the same id; the last match is kept.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.tabLayout) {
                tabLayout = (TabLayout) screen.getChildAt(i);
            }
        }
        assertEquals(6, tabLayout.getTabCount());
        for (int i = 0; i < 6; i++) {
            Drawable icon = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.icons).getBackground();
            // Compares the resource each tab icon was inflated from. The message names the
            // category and index, e.g. "TEACHER icon 2", so a failure shows which tab differs.
            assertEquals(category + " icon " + i, icons[i], shadowOf(icon).getCreatedFromResId());
        }
        List<Class<?>> blank = new ArrayList<>();
        assertEquals(tabs, pages(pager, blank));

        Fragment home1 = page(pager, 0);
        // Only a Home1Fragment tab 0 has the news, classroom and teachers pages; an institute's
        // Home1SchCollFragment is skipped.
        if (home1 instanceof Home1Fragment) {
            assertEquals(Arrays.asList(Home1NewsFragment.class, Home1ClassroomFragment.class, Home1TeachersFragment.class),
                    pages(home1.getView().findViewById(R.id.pager), blank));
        }
        Fragment home5 = page(pager, 4);
        ViewPager home5Pager = home5.getView().findViewById(R.id.pager);
        assertEquals(home5Pages, pages(home5Pager, blank));
        // Waits for the single request seeded above, so the notification page has finished loading
        // its list.
        if (category.equals("STUDENT") || category.equals("PARENT")) { // the notifications list theirs shows
            RecyclerView requests = page(home5Pager, 0).getView().findViewById(R.id.recyclerView);
            Backend.await(() -> requests.getAdapter().getItemCount() == 1);
        }
        // Home5NotificationFragment.getLayoutRes has a layout for students, parents and institutes only.
        assertEquals(category.equals("TEACHER") ? Arrays.asList(Home5NotificationFragment.class) : Arrays.asList(), blank);
    }

    @Test
    public void eachCategoryOpensTheTabsItsAdapterGives() {
        List<Class<?>> notificationsChat = Arrays.asList(Home5NotificationFragment.class, Home5ChatMessagesFragment.class);
        opensItsTabs("STUDENT",
                new int[]{R.drawable.hometab_1, R.drawable.hometab_2, R.drawable.hometab_3, R.drawable.hometab_4, R.drawable.hometab_5, R.drawable.hometab_6},
                Arrays.asList(Home1Fragment.class, Home2Fragment.class, Home3Fragment.class, Home4Fragment.class, Home5Fragment.class, Home6Fragment.class),
                notificationsChat);
        opensItsTabs("PARENT",
                new int[]{R.drawable.hometab_1, R.drawable.hometab_2, R.drawable.hometab_3, R.drawable.hometab_4, R.drawable.hometab_5, R.drawable.hometab3_school_college},
                Arrays.asList(Home1Fragment.class, Home2Fragment.class, Home3Fragment.class, Home4Fragment.class, Home5Fragment.class, Home6Fragment.class),
                notificationsChat);
        opensItsTabs("TEACHER",
                new int[]{R.drawable.hometab_1, R.drawable.hometab_6, R.drawable.hometab3_teacher, R.drawable.hometab3_school_college, R.drawable.hometab_5, R.drawable.hometab4_school_college},
                Arrays.asList(Home1Fragment.class, Home1SchCollFragment.class, AttendanceFragment.class, Home3SchCollFragment.class, Home5Fragment.class, Home6Fragment.class),
                notificationsChat);
        opensItsTabs("SCHOOL_COLLEGE_INSTITUTE",
                new int[]{R.drawable.hometab1_school_college, R.drawable.hometab_2, R.drawable.hometab3_school_college, R.drawable.hometab4_school_college, R.drawable.hometab_5, R.drawable.hometab_1},
                Arrays.asList(Home1SchCollFragment.class, Home2Fragment.class, Home3SchCollFragment.class, Home4SchCollFragment.class, Home5Fragment.class, Home6Fragment.class),
                Arrays.asList(Home5ReportingsFragment.class, Home5NotificationFragment.class, Home5ChatMessagesFragment.class));
    }
}
