/*
 * Robolectric tests of the launcher and the two tabbed link screens. They check that each launcher
 * button starts the right screen, that a screen opens on the page given by "currentpage", and that
 * tab labels are right. They also check that a row click sends its link to Website in "web_link",
 * that the home icon finishes a screen, and that the banner hides after its failed load or when
 * offline. The helpers open a screen on a page and bind one row of that page's list.
 */
package com.jalreren.dailylatestkolkataenewshub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreren.dailylatestkolkataenewshub.activity.Activity_news_tab;
import com.jalreren.dailylatestkolkataenewshub.activity.Activity_social_tab;
import com.jalreren.dailylatestkolkataenewshub.activity.MainActivity;
import com.jalreren.dailylatestkolkataenewshub.activity.Website;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkScreensTest {

    @Test
    public void launcherOpensBothLinkScreens() {
        // Checks that Robolectric built the app's MyApplication from the manifest, not a plain
        // Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        main.findViewById(R.id.news_sites).performClick();
        // getNextStartedActivity removes and returns the oldest recorded intent, so each click is
        // checked right after it happens.
        assertEquals(Activity_news_tab.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.social_pages).performClick();
        assertEquals(Activity_social_tab.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsScreenShowsSixTabsAndOpensARowInWebsite() {
        Activity_news_tab news = open(Activity_news_tab.class, 2);
        TabLayout tabs = news.findViewById(R.id.sliding_tabs);
        assertEquals(6, tabs.getTabCount());
        // The label starts with three spaces, and the next line finds one ImageSpan over the first
        // character.
        assertEquals("   Government Sites", tabs.getTabAt(4).getText().toString());
        assertEquals(1, ((Spanned) tabs.getTabAt(4).getText()).getSpans(0, 1, ImageSpan.class).length);

        // The screen was opened on page 2, so that page's fragment is attached and row() can find
        // it by tag.
        View row = row(news, 2, 3);
        assertEquals("Parabaas", ((TextView) row.findViewById(R.id.news_titles)).getText().toString());
        // The click goes to the row's R.id.item view, not through the ListView, so the listener
        // sits on that view inside the row.
        row.findViewById(R.id.item).performClick();
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(Website.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.parabaas.com", next.getStringExtra("web_link"));

        // The captured intent is fed into Website, which checks that both screens agree on the
        // extra key from end to end.
        Website website = Robolectric.buildActivity(Website.class, next).setup().get();
        WebView webView = website.findViewById(R.id.webview);
        assertEquals("http://www.parabaas.com", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void socialScreenShowsFacebookAndTwitter() {
        Activity_social_tab social = open(Activity_social_tab.class, 1);
        TabLayout tabs = social.findViewById(R.id.sliding_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("   Facebook", tabs.getTabAt(0).getText().toString());
        assertEquals("   Twitter", tabs.getTabAt(1).getText().toString());

        View row = row(social, 1, 0);
        assertEquals("zeenews", ((TextView) row.findViewById(R.id.news_titles)).getText().toString());
        row.findViewById(R.id.item).performClick();
        assertEquals("https://twitter.com/zeenews",
                shadowOf(social).getNextStartedActivity().getStringExtra("web_link"));

        // Page 0 is next to the current page 1, and ViewPager keeps one page on each side by
        // default, so its fragment exists for row().
        View banglalive = row(social, 0, 13);
        assertEquals("Banglalive", ((TextView) banglalive.findViewById(R.id.news_titles)).getText().toString());
        banglalive.findViewById(R.id.item).performClick();
        assertEquals("https://www.facebook.com/banglaliveofficial",
                shadowOf(social).getNextStartedActivity().getStringExtra("web_link"));
    }

    @Test
    public void homeIconLeavesTheScreen() {
        Activity_news_tab news = open(Activity_news_tab.class, 0);
        news.findViewById(R.id.home).performClick();
        assertTrue(news.isFinishing());
        Activity_social_tab social = open(Activity_social_tab.class, 0);
        social.findViewById(R.id.home).performClick();
        assertTrue(social.isFinishing());
    }

    @Test
    public void bannerShowsOnlineUntilItsLoadFailsAndHidesOffline() {
        // Only create runs here. The banner is visible until the main looper idles, and idling
        // runs the failure that AdView.loadAd posted, after which the screen reports the banner
        // GONE.
        Activity_news_tab online = Robolectric.buildActivity(Activity_news_tab.class).create().get();
        assertEquals(View.VISIBLE, online.findViewById(R.id.adView1).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, online.findViewById(R.id.adView1).getVisibility());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means offline, and the social screen then hides the banner during
        // create, with no looper idle.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_social_tab offline = Robolectric.buildActivity(Activity_social_tab.class).create().get();
        assertEquals(View.GONE, offline.findViewById(R.id.adView1).getVisibility());
    }

    /**
     * Starts a screen with "currentpage" and checks that the ViewPager shows that page, so every
     * test using this helper also covers the extra.
     */
    private static <T extends Activity> T open(Class<T> screen, int currentpage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("currentpage", currentpage);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(currentpage, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        return activity;
    }

    /** Row {@code position} of the list on tab {@code page}, as its adapter binds it. */
    private static View row(Activity activity, int page, int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id and
        // the position. This relies on the screens using that adapter and on the fragment's root
        // view being the ListView itself.
        ListView list = (ListView) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        // Binds a fresh row with a null convertView, so the row exists even if the ListView has
        // not laid it out.
        return list.getAdapter().getView(position, null, list);
    }
}
