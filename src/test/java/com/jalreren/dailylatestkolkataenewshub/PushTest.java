/*
 * Robolectric tests of the push path, driven through OneSignal.receive and OneSignal.open. A
 * received notice must be stored with its payload fields and a formatted time, and must raise the
 * badge count. An opened notice must start a screen chosen by its data and launch URL. The notice
 * helper derives every payload field from one title, so the origin of each stored field is easy to
 * check.
 */
package com.jalreren.dailylatestkolkataenewshub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalreren.dailylatestkolkataenewshub.activity.Activity_news_tab;
import com.jalreren.dailylatestkolkataenewshub.activity.MainActivity;
import com.jalreren.dailylatestkolkataenewshub.database.DatabaseHandler;
import com.jalreren.dailylatestkolkataenewshub.database.News;
import com.jalreren.dailylatestkolkataenewshub.ui.CustomeWebView;
import com.jalreren.dailylatestkolkataenewshub.ui.DailogeNotice;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void receivedNoticesAreStoredAndCounted() {
        // The second notice has no launch URL, so a stored notice may have a null url.
        OneSignal.receive(notice("Rain", "http://example.org/rain", null).notification);
        OneSignal.receive(notice("Sun", null, null).notification);

        DatabaseHandler db = new DatabaseHandler(app);
        assertEquals(2, db.getContactsCount());
        News rain = db.getAllContacts().get(0);
        assertEquals("Rain", rain.getTitle());
        assertEquals("Rain body", rain.getMessage());
        assertEquals("http://example.org/rain", rain.getUrl());
        assertEquals("http://example.org/Rain.png", rain.getImage());
        // The time must be two digits, a space, a word, a space, then two digits, a colon and two
        // digits. On failure the message shown is the actual time.
        assertTrue(rain.getTime(), rain.getTime().matches("\\d\\d \\S+ \\d\\d:\\d\\d"));

        Activity_news_tab news = Robolectric.buildActivity(Activity_news_tab.class).setup().get();
        // The count reaches the screen only through the database, since nothing here passes it in.
        assertEquals("2", ((TextView) news.findViewById(R.id.notification_count)).getText().toString());
    }

    @Test
    public void openedNoticeStartsTheScreenItsDataAsksFor() throws Exception {
        OneSignal.receive(notice("Rain", "http://example.org/rain", null).notification);
        // The time is read back from the store so the dialog's "dateformat" extra can be compared
        // to the exact string saved at receive.
        String time = new DatabaseHandler(app).getAllContacts().get(0).getTime();

        // The cases below pair a data value with a launch URL. "dialog" with a URL gives
        // DailogeNotice, no data with a URL gives CustomeWebView with FromActivity 0, and neither
        // gives MainActivity. Any other value with a URL gives CustomeWebView, and "dialog"
        // without a URL gives DailogeNotice with read-more hidden.
        OneSignal.open(notice("Rain", "http://example.org/rain", new JSONObject("{\"notification\":\"dialog\"}")));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(DailogeNotice.class.getName(), dialog.getComponent().getClassName());
        assertEquals("http://example.org/rain", dialog.getStringExtra("openURL"));
        assertEquals("Rain", dialog.getStringExtra("title"));
        assertEquals("Rain body", dialog.getStringExtra("msg"));
        assertEquals("http://example.org/Rain.png", dialog.getStringExtra("image"));
        assertEquals(time, dialog.getStringExtra("dateformat"));

        OneSignal.open(notice("Rain", "http://example.org/rain", null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomeWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.org/rain", page.getStringExtra("openURL"));
        assertEquals("Rain", page.getStringExtra("title"));
        // FromActivity 0 makes back from CustomeWebView start MainActivity.
        assertEquals(0, page.getIntExtra("FromActivity", -1));

        OneSignal.open(notice("Sun", null, null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        OneSignal.open(notice("Sun", "http://example.org/sun", new JSONObject("{\"notification\":\"other\"}")));
        assertEquals(CustomeWebView.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        OneSignal.open(notice("Sun", null, new JSONObject("{\"notification\":\"dialog\"}")));
        DailogeNotice notice = Robolectric.buildActivity(DailogeNotice.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, notice.findViewById(R.id.readmore).getVisibility());
    }

    /**
     * Derives body and picture URL from the title: "Rain" gives the body "Rain body" and a picture
     * URL ending in "/Rain.png". The receive calls pass only its notification.
     */
    private static OSNotificationOpenResult notice(String title, String launchURL, JSONObject data) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        // Writes straight into the public fields, which are already non-null because each class
        // creates the next one in its initializer.
        result.notification.payload.title = title;
        result.notification.payload.body = title + " body";
        result.notification.payload.launchURL = launchURL;
        result.notification.payload.bigPicture = "http://example.org/" + title + ".png";
        result.notification.payload.additionalData = data;
        return result;
    }
}
