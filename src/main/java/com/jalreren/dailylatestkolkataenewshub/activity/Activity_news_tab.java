/*
 * Shows a tabbed directory of news and service websites, along with ad slots and a notification
 * badge. Six pairs of parallel arrays, each a URL list and a name list for one category, are
 * handed by MyPagerAdapter to one FirstFragment per page. That fragment's CustomList shows each
 * name with the category icon and opens Website with the matching URL when tapped. onCreate loads
 * an interstitial ad, sets the badge from the stored notification count, builds the tabs and
 * pager, and requests a banner only when a banner ad unit string is set. Back first does the
 * normal back action and then shows the interstitial if it has loaded.
 */
package com.jalreren.dailylatestkolkataenewshub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreren.dailylatestkolkataenewshub.R;
import com.jalreren.dailylatestkolkataenewshub.database.DatabaseHandler;
import com.jalreren.dailylatestkolkataenewshub.ui.NotificationActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_news_tab extends AppCompatActivity {

    ViewPager vpPager;
    FragmentPagerAdapter adapterViewPager;

    AdView adMob;
    /**
     * Index of the page to show first, taken from the currentpage extra; 0 when the extra is
     * absent.
     */
    int position;


    /**
     * Tab icons indexed by page position; getItem and getPageTitle both read icon[position], so
     * this needs one entry per page, in the same order as titles.
     */
    static int[] icon = {
            R.drawable.tab_1,
            R.drawable.tab_2,
            R.drawable.tab_3,
            R.drawable.tab_4,
            R.drawable.tab_5,
            R.drawable.tab_6
    };


    TabLayout tabLayout;


    /**
     * Six titles; the tabs added from them in onCreate set the page count handed to
     * MyPagerAdapter, and getPageTitle shows titles[position] after the icon.
     */
    String[] titles = {
            "E-PaperNews",
            "Web News",
            "Magazine",
            "Entertainment",
            "Government Sites",
            "Others Sites"};


    /**
     * Each category is a pair of arrays matched by index: CustomList counts rows from the name
     * array and opens the URL at the same index, so each pair must keep the same length and order.
     * This pair has ten entries in each array.
     */
    String[] epaper_list = new String[]{"http://epaper.sangbadpratidin.in/",
            "http://epaper.ebela.in/",
            "http://www.epaper.eisamay.com/",
            "http://www.eaajkaal.in/",
            "http://bangla.ganashakti.co.in/",
            "http://epaper.thestatesman.com/",
            "https://www.epaper.aamadermalda.in/",
            "http://www.dainikjugasankha.in/epaper/",
            "http://epaper.puberkalom.com/edition/416/th-february/page/1",
            "http://samagya.in/epaper/"};

    String[] epaper_name = new String[]{"Sangbad",
            "ebela",
            "eisamay",
            "aajkaal",
            "ganashakti",
            "thestatesman",
            "aamadermalda",
            "dainikjugasankha",
            "puberkalom",
            "samagya"};


    /**
     * Eighteen URLs, matched one to one with the eighteen names in web_name.
     */
    String[] web_list = new String[]{
            "http://www.anandabazar.com",
            "http://aajkaal.in",
            "https://www.telegraphindia.com",
            "http://www.thestatesman.com",
            "http://www.sangbadpratidin.in",
            "http://www.bartamanpatrika.com",
            "http://www.suprovat.com",
            "http://ebela.in",
            "http://eisamay.indiatimes.com",
            "http://uttarbangasambad.com",
            "http://bengali.oneindia.com",
            "http://www.bengal2day.com/?i=1",
            "http://www.aamadermalda.in",
            "http://www.manbhumsambad.com",
            "http://www.kolkata24x7.com",
            "http://songbadmanthan.com",
            "http://banglalive.com",
            "http://www.kolkatatoday.com"};

    String[] web_name = new String[]{
            "Anandabazar",
            "Aajkaal",
            "Telegraphindia",
            "Thestatesman",
            "Sangbadpratidin",
            "Bartamanpatrika",
            "Suprovat",
            "Ebela",
            "Eisamay.indiatimes",
            "Uttarbangasambad",
            "Bengali.oneindia",
            "Bengal2day",
            "Aamadermalda",
            "Manbhumsambad",
            "Kolkata24x7",
            "Songbadmanthan",
            "Banglalive",
            "Kolkatatoday"};

    /**
     * Ten magazine URLs, matched by index with mag_name.
     */
    String[] mag_list = new String[]{
            "https://sananda.in",
            "http://anandalok.in",
            "https://unishkuri.in",
            "http://www.parabaas.com",
            "http://www.anandamela.in",
            "http://www.abasar.net",
            "http://www.utsamanush.com",
            "http://kaurab.tripod.com",
            "http://www.allmagazine.in",
            "http://www.pothik.co.in"};

    String[] mag_name = new String[]{
            "Sananda",
            "Anandalok",
            "Unishkuri",
            "Parabaas",
            "Anandamela",
            "Abasar",
            "Utsamanush",
            "Kaurab.tripod",
            "Allmagazine",
            "Pothik"};

    /**
     * Ten URLs, matched by index with entertain_name; each string is passed to Website exactly as
     * written.
     */
    String[] entertain_list = new String[]{
            "http://zeenews.india.com",
            "http://www.bangalinet.com",
            "https://banglalive.com/",
            "http://www.anandabazar.com/entertainment",
            "http://zeenews.india.com/bengali/entertainment",
            "https://bengali.oneindia.com/movies/",
            " http://www.relianceentertainment.net/",
            "https://www.telegraphindia.com/entertainment?ref=hm-sectionlist",
            "http://venusworld.in/",
            "https://ebela.in/entertainment"};

    String[] entertain_name = new String[]{"zeenews",
            "bangalinet",
            "banglalive",
            "anandabazar",
            "bengali zeenews",
            "oneindia",
            "relianceentertainment",
            "telegraphindia",
            "venusworld",
            "ebela"};

    /**
     * Thirteen URLs, matched by index with gov_name.
     */
    String[] gov_list = new String[]{
            "http://home.wb.gov.in/",
            "https://www.wb.gov.in/portal/web/guest/home",
            "http://www.wbtourismgov.in/",
            "http://wbcmo.gov.in/ministers.aspx",
            "http://www.wbfin.nic.in/",
            "http://www.wbsed.gov.in/wbsed/welcome.html",
            "http://banglarbhumi.gov.in/eDSS/indexAction.action",
            "http://policewb.gov.in/",
            "https://www.wbhealth.gov.in/",
            "http://wbcomtax.nic.in/",
            "http://www.wbdma.gov.in/HTM/index.html",
            "https://employmentbankwb.gov.in/",
            "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/Home.html"};

    String[] gov_name = new String[]{
            "Official portal",
            "Government portal",
            "Tourism",
            "Minister Complaints",
            "Finance",
            "Education",
            "Land Refuess",
            "Police",
            "Hospital",
            "Commercial Tax",
            "Municipalities",
            "Employment",
            "EB"};

    /**
     * Eighteen URLs, matched by index with othersite_name.
     */
    String[] othersite_list = new String[]{
            "https://paytm.com/",
            "https://www.irctc.co.in/eticketing/loginHome.jsf",
            "https://www.naukri.com/",
            "https://www.makemytrip.com/",
            "https://www.amazon.in/",
            "https://www.flipkart.com/",
            "https://www.hdfcbank.com/",
            "http://www.bsnl.co.in/",
            "http://www.passportindia.gov.in/AppOnlineProject/welcomeLink",
            "https://uidai.gov.in/",
            "https://secure2.gov.mt/licenzji-tas-sewqan/",
            "https://www.icicibank.com/",
            "https://www.yatra.com/fresco/quicksearch-beetle",
            "https://www.jeevansathi.com/",
            "https://www.quikr.com/",
            "https://www.moneycontrol.com/",
            "http://www.bookmyticket.com/",
            "http://panind.com/india/"
    };

    String[] othersite_name = new String[]{
            "Paytm",
            "IRCTC",
            "Naukri",
            "Makemytrip",
            "Amazon",
            "Flipkart",
            " HDFC",
            "BSNL",
            "Passport",
            "Author",
            "Malta driving License",
            "ICICI Bank",
            "Yatra Travel",
            "Matrimonial",
            "Quikr",
            "Money Control",
            "Book My Ticket",
            "Pan Card"
    };


    TextView notification_count;
    DatabaseHandler handler;
    RelativeLayout notification;

    /**
     * Created and asked to load once per onCreate; it can be shown only after that load finishes.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Does nothing while the ad is still loading or after it failed, so back never waits on the
     * ad.
     */
    public void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_tab);


        // The interstitial request starts here, so it has the whole visit to load before the user
        // presses back.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        // The home image works as a back button, so it also goes through onBackPressed and may
        // show the interstitial.
        ImageView top = findViewById(R.id.home);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        notification_count = findViewById(R.id.notification_count);
        // The badge below reads the stored notification count through this handler.
        handler = new DatabaseHandler(this);

        // More than 10 stored notifications shows "10+", 1 to 10 shows the exact count (7 shows
        // "7"), and 0 hides the badge; each comparison calls getContactsCount again.
        if (handler.getContactsCount() != 0 && handler.getContactsCount() > 10) {
            notification_count.setVisibility(View.VISIBLE);
            notification_count.setText("10+");
        } else if (handler.getContactsCount() != 0 && handler.getContactsCount() <= 10) {
            notification_count.setVisibility(View.VISIBLE);
            notification_count.setText(handler.getContactsCount() + "");
        } else if (handler.getContactsCount() == 0) {
            notification_count.setVisibility(View.GONE);
        }

        // Tapping the bell area opens the stored notification list.
        notification = findViewById(R.id.notification);
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_news_tab.this, NotificationActivity.class);
                startActivity(intent);
            }
        });


        tabLayout = findViewById(R.id.sliding_tabs);

        // These tabs fix the tab count passed to the adapter below; setupWithViewPager then
        // rebuilds the tabs from the adapter's getPageTitle.
        for (String s : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }


        // Page to show first
        position = getIntent().getIntExtra("currentpage", 0);


        // Get ViewPager from layout
        vpPager = findViewById(R.id.viewpager);
        // Access the FragmentManager
        FragmentManager fm = getSupportFragmentManager();
        // Setup PagerAdapter to handle switching between Fragments
        adapterViewPager = new MyPagerAdapter(fm, tabLayout.getTabCount());

        // The adapter must be set before setupWithViewPager, which reads page count and titles
        // from it.
        vpPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(vpPager);
        // Runs after the adapter is set, so the requested page exists; ViewPager clamps an index
        // outside 0 to 5.
        vpPager.setCurrentItem(position);


        // The banner is only requested when the banner_ad string has more than one character, so a
        // blank or single-character unit id leaves the view as laid out.
        adMob = findViewById(R.id.adView1);

        if (getResources().getString(R.string.banner_ad).length() > 1) {
            adMob.loadAd(new AdRequest.Builder().build());
            // The connectivity check only sets the first visibility; the listener below then shows
            // the banner on load and hides it on failure.
            final boolean connected = isNetworkAvailable(getApplicationContext());
            if (!connected) {
                adMob.setVisibility(View.GONE);
            } else {
                adMob.setVisibility(View.VISIBLE);
            }

            adMob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adMob.setVisibility((View.VISIBLE));
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adMob.setVisibility((View.GONE));
                }
            });
        }

    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then gives null,
     * and also when a network exists but is not connected.
     */
    private static boolean isNetworkAvailable(Context con) {
        ConnectivityManager cm =
                (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {
        // The normal back action runs first, so the interstitial appears over whichever screen
        // back leads to, or after this activity finishes.
        super.onBackPressed();
        showInterstitial();
    }


    /**
     * Always created through newInstance, because its data lives in the arguments bundle, which
     * the framework restores when it recreates the fragment.
     */
    public static class FirstFragment extends Fragment {
        private String[] url;
        private String[] names;
        private int image;


        ListView listView;

        // newInstance constructor for creating fragment with arguments
        public static FirstFragment newInstance(int page, String[] url, String[] names, int image1) {
            FirstFragment fragmentFirst = new FirstFragment();
            Bundle args = new Bundle();
            args.putInt("someInt", page);
            args.putStringArray("urllist", url);
            args.putStringArray("imagelist", names);
            args.putInt("newsimage", image1);
            fragmentFirst.setArguments(args);
            return fragmentFirst;
        }

        // Store instance variables based on arguments passed
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getArguments is non-null only when the fragment was built through newInstance.
            url = getArguments().getStringArray("urllist");
            names = getArguments().getStringArray("imagelist");
            image = getArguments().getInt("newsimage");
        }

        // Inflate the view for the fragment based on layout XML
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            View view = inflater.inflate(R.layout.fragment_grid, container, false);
            listView = view.findViewById(R.id.mobile_list);

            // The adapter takes names before URLs, the reverse of newInstance's order.
            CustomList adapter = new CustomList(getActivity(), names, url, image);
            listView.setAdapter(adapter);


            return view;
        }


        /**
         * Binds one row per name; the row at index i shows names[i] and opens urlId[i].
         */
        private class CustomList extends BaseAdapter {

            private String[] names;
            private String[] urlId;
            private LayoutInflater inflater = null;
            private Activity context;
            int image1;

            public CustomList(Activity con, String[] names, String[] url, int image) {
                context = con;
                this.names = names;
                this.urlId = url;
                this.image1 = image;
                inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            @Override
            public int getCount() {
                // The row count comes from names alone, so a URL array shorter than its names
                // array would fail on tap.
                return names.length;
            }

            @Override
            public Object getItem(int position) {
                // Returns the position itself, boxed as an Integer, rather than the row's data.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View vi = convertView;
                // Reuses a recycled row when the list supplies one, and inflates list_item only
                // for new rows.
                if (convertView == null) {
                    vi = inflater.inflate(R.layout.list_item, null);
                }

                ImageView thumb_image = vi.findViewById(R.id.news_image);
                // Every row on a page shows the same category icon.
                thumb_image.setImageResource(image1);

                TextView headline = vi.findViewById(R.id.news_titles);
                headline.setText(names[position]);


                RelativeLayout item = vi.findViewById(R.id.item);
                // The click listener is set again on every bind, so a recycled row opens the URL
                // for its current position and not its old one.
                item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), Website.class);
                        intent.putExtra("web_link", urlId[position]);
                        startActivity(intent);


                    }
                });

                return vi;
            }
        }
    }


    /**
     * Non-static, so getItem and getPageTitle can read the activity's arrays and titles directly.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        int tabcount;

        public MyPagerAdapter(FragmentManager fragmentManager, int tabCount) {
            super(fragmentManager);
            tabcount = tabCount;
        }


        // Returns total number of pages
        @Override
        public int getCount() {
            // Page count is fixed when the adapter is made, six here because of the six tabs.
            return tabcount;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Maps page positions 0 to 5 to e-paper, web, magazine, entertainment, government and
            // other sites; FragmentPagerAdapter calls this only when that page's fragment is not
            // already held by the FragmentManager.
            if (position == 0) {
                return FirstFragment.newInstance(position, epaper_list, epaper_name, icon[position]);
            } else if (position == 1) {
                return FirstFragment.newInstance(position, web_list, web_name, icon[position]);
            } else if (position == 2) {
                return FirstFragment.newInstance(position, mag_list, mag_name, icon[position]);
            } else if (position == 3) {
                return FirstFragment.newInstance(position, entertain_list, entertain_name, icon[position]);
            } else if (position == 4) {
                return FirstFragment.newInstance(position, gov_list, gov_name, icon[position]);
            } else if (position == 5) {
                return FirstFragment.newInstance(position, othersite_list, othersite_name, icon[position]);
            }
            // Reached only for a position above 5, which getCount does not allow while the tab
            // count stays at six.
            return null;

        }


        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {

            Drawable image = getResources().getDrawable(icon[position]);
            // Bounds are set because an ImageSpan draws the drawable at its bounds; 30 by 30
            // pixels makes each icon the same size on every tab.
            image.setBounds(0, 0, 30, 30);

            // The three leading spaces give the icon a character to replace; for "Magazine" the
            // text is three spaces then the word, the icon covers the first space and the other
            // two leave a gap.
            SpannableString sb = new SpannableString("   " + titles[position]); // space added before text for convert text to image

            ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
            // Span covers only index 0, the first space; exclusive ends keep it from spreading to
            // text inserted at either edge.
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sb;
        }

    }
}
