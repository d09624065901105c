/*
 * Reads every stored notice once in onCreate and binds them to a ListView. A tap sends the fields
 * of the tapped notice as extras to DailogeNotice. The list is a snapshot, so a notice stored
 * while the screen is open shows only after the activity is created again.
 */
package com.jalreren.dailylatestkolkataenewshub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreren.dailylatestkolkataenewshub.R;
import com.jalreren.dailylatestkolkataenewshub.database.DatabaseHandler;
import com.jalreren.dailylatestkolkataenewshub.database.News;

import java.util.List;

/**
 * Lists the stored notices. Tapping one shows it in DailogeNotice.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // The list is final so the click listener can index the same list the adapter shows, and
        // both use the same positions.
        final List<News> notices = new DatabaseHandler(this).getAllContacts();
        ListView list = findViewById(R.id.list);
        // R.id.title is the TextView that ArrayAdapter would fill with toString, and getView
        // overwrites it and also fills msg and time.
        list.setAdapter(new ArrayAdapter<News>(this, R.layout.notification_item, R.id.title, notices) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView reuses convertView when one is given, so all three fields are set
                // again on every call.
                View view = super.getView(position, convertView, parent);
                News news = getItem(position);
                ((TextView) view.findViewById(R.id.title)).setText(news.getTitle());
                ((TextView) view.findViewById(R.id.msg)).setText(news.getMessage());
                ((TextView) view.findViewById(R.id.time)).setText(news.getTime());
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                News news = notices.get(position);
                Intent intent = new Intent(NotificationActivity.this, DailogeNotice.class);
                intent.putExtra("title", news.getTitle());
                intent.putExtra("msg", news.getMessage());
                intent.putExtra("image", news.getImage());
                intent.putExtra("openURL", news.getUrl());
                // The time goes under the key "dateformat", which DailogeNotice reads, as the
                // tests check.
                intent.putExtra("dateformat", news.getTime());
                startActivity(intent);
            }
        });
    }
}
