/*
 * Robolectric tests of stored notices from the screen side. They cover the count badge on both
 * tabbed screens, the badge opening NotificationActivity, and a row opening DailogeNotice with the
 * notice's fields as extras. They also cover the dialog's title, time, linkified message, loaded
 * picture and buttons, and CustomeWebView's back step. Notices go straight into DatabaseHandler,
 * and each test starts with an empty table, which the first badge check relies on.
 */
package com.jalreren.dailylatestkolkataenewshub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreren.dailylatestkolkataenewshub.activity.Activity_news_tab;
import com.jalreren.dailylatestkolkataenewshub.activity.Activity_social_tab;
import com.jalreren.dailylatestkolkataenewshub.activity.MainActivity;
import com.jalreren.dailylatestkolkataenewshub.database.DatabaseHandler;
import com.jalreren.dailylatestkolkataenewshub.database.News;
import com.jalreren.dailylatestkolkataenewshub.ui.CustomeWebView;
import com.jalreren.dailylatestkolkataenewshub.ui.DailogeNotice;
import com.jalreren.dailylatestkolkataenewshub.ui.NotificationActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void badgeHidesAtZeroCountsToTenThenShowsTenPlus() {
        assertBadges(View.GONE, "");
        store(3);
        assertBadges(View.VISIBLE, "3");
        // This adds 9 to the 3 already stored, 12 in all, which the badge shows as "10+" rather
        // than the number.
        store(9);
        assertBadges(View.VISIBLE, "10+");
    }

    @Test
    public void badgeOpensTheNoticeListAndANoticeOpensTheDialog() {
        DatabaseHandler db = new DatabaseHandler(app);
        db.addContact(new News("Rain", "Heavy rain today", "http://example.org/rain", "file:///rain.png", "05 Mar 14:30"), "News");
        // A second notice with a null url and image checks that a notice without a link hides the
        // read-more button.
        db.addContact(new News("Bare", "No link", null, null, "06 Mar 09:00"), "News");
        // Clicking R.id.notification on the news screen must start NotificationActivity.
        Activity_news_tab news = Robolectric.buildActivity(Activity_news_tab.class).setup().get();
        news.findViewById(R.id.notification).performClick();
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());

        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        ListView listView = list.findViewById(R.id.list);
        // Row 0 is expected to be the first notice added.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Rain", text(row, R.id.title));
        assertEquals("Heavy rain today", text(row, R.id.msg));
        assertEquals("05 Mar 14:30", text(row, R.id.time));

        // performItemClick calls the list's item listener with position 0, which indexes the
        // notice list directly.
        listView.performItemClick(row, 0, 0);
        Intent dialog = shadowOf(list).getNextStartedActivity();
        assertEquals(DailogeNotice.class.getName(), dialog.getComponent().getClassName());
        assertEquals("Rain", dialog.getStringExtra("title"));
        assertEquals("Heavy rain today", dialog.getStringExtra("msg"));
        assertEquals("file:///rain.png", dialog.getStringExtra("image"));
        assertEquals("http://example.org/rain", dialog.getStringExtra("openURL"));
        assertEquals("05 Mar 14:30", dialog.getStringExtra("dateformat"));

        // Row 1, the notice without a link, is clicked, and its intent is built straight into
        // DailogeNotice.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        DailogeNotice bare = Robolectric.buildActivity(DailogeNotice.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, bare.findViewById(R.id.readmore).getVisibility());
    }

    @Test
    public void dialogShowsTheNoticeAndReadMoreOpensItsPage() throws Exception {
        // A real 8 by 8 PNG written to the cache dir gives the "image" extra a local file URI that
        // decodes to a bitmap.
        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, DailogeNotice.class)
                .putExtra("title", "Rain").putExtra("msg", "See http://example.org/rain")
                .putExtra("image", "file://" + picture.getAbsolutePath())
                .putExtra("openURL", "http://example.org/rain").putExtra("dateformat", "05 Mar 14:30");
        DailogeNotice dialog = Robolectric.buildActivity(DailogeNotice.class, intent).setup().get();
        // The title is expected in the view R.id.date and the time in R.id.dateformat.
        assertEquals("Rain", text(dialog.getWindow().getDecorView(), R.id.date));
        assertEquals("05 Mar 14:30", text(dialog.getWindow().getDecorView(), R.id.dateformat));
        TextView msg = dialog.findViewById(R.id.msg);
        // The URL inside the message must become a URLSpan, so the message text is linkified.
        URLSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), URLSpan.class);
        assertEquals("http://example.org/rain", links[0].getURL());

        ImageView image = dialog.findViewById(R.id.image);
        // Waits for the picture for up to 100 rounds of a 50 ms sleep plus a main-looper idle,
        // about 5 s at most, until the ImageView holds a BitmapDrawable.
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        // Read more must start CustomeWebView with FromActivity 0 and finish the dialog, so back
        // from the page reaches MainActivity and not the dialog.
        dialog.findViewById(R.id.readmore).performClick();
        Intent page = shadowOf(dialog).getNextStartedActivity();
        assertEquals(CustomeWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.org/rain", page.getStringExtra("openURL"));
        assertEquals("Rain", page.getStringExtra("title"));
        assertEquals(0, page.getIntExtra("FromActivity", -1));
        assertTrue(dialog.isFinishing());

        // A second dialog from the same intent checks the close button on its own, because the
        // first dialog is already finishing.
        DailogeNotice closed = Robolectric.buildActivity(DailogeNotice.class, intent).setup().get();
        closed.findViewById(R.id.close).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void webViewShowsTheNoticePageAndBackOpensMainActivity() {
        Intent intent = new Intent(app, CustomeWebView.class).putExtra("title", "Rain")
                .putExtra("openURL", "http://example.org/rain").putExtra("FromActivity", 0);
        CustomeWebView page = Robolectric.buildActivity(CustomeWebView.class, intent).setup().get();
        assertEquals("Rain", page.getTitle().toString());
        assertEquals("http://example.org/rain", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // Calling onBackPressed directly runs the fromActivity check: MainActivity is started,
        // then super finishes the page.
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /**
     * Adds count plain notices. Each call opens its own DatabaseHandler on the same database file,
     * so the counts add up across calls.
     */
    private void store(int count) {
        DatabaseHandler db = new DatabaseHandler(app);
        for (int i = 0; i < count; i++) {
            db.addContact(new News("Title " + i, "Body", "http://example.org", null, "05 Mar 14:30"), "News");
        }
    }

    private void assertBadges(int visibility, String text) {
        for (Class<? extends Activity> screen : new Class[]{Activity_news_tab.class, Activity_social_tab.class}) {
            // Each screen is built again after store, so its badge reflects the table as it is
            // now.
            TextView badge = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.notification_count);
            assertEquals(visibility, badge.getVisibility());
            assertEquals(text, badge.getText().toString());
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
