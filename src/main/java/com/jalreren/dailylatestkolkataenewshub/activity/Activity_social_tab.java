/*
 * Shows a two-tab screen of social media pages, Facebook and Twitter, where each tab is a list
 * whose rows open a page link in the Website screen. onCreate loads an interstitial and an
 * optional banner ad, sets the notification badge from the database row count, and builds the
 * tabs. MyPagerAdapter hands each page its pair of parallel name and URL arrays plus an icon.
 * FirstFragment carries these in its arguments bundle and passes them to CustomList. The
 * interstitial loaded at creation is shown, if ready, when the user leaves by back or by the home
 * icon.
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
import android.text.SpannableString;
import android.text.Spanned;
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

public class Activity_social_tab extends AppCompatActivity {
    /**
     * Created and loaded once in onCreate, and shown only from onBackPressed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Does nothing if the ad has not finished loading, so leaving the screen early just skips the
     * ad.
     */
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    TabLayout tabLayout;
    ViewPager vpPager;
    FragmentPagerAdapter adapterViewPager;
    /**
     * Page to open first, read from the "currentpage" intent extra; it is 0 (Facebook) when the
     * extra is absent.
     */
    int position;
    RelativeLayout notification;
    TextView notification_count;
    DatabaseHandler handler;
    /**
     * Its order matches icon and the getItem branches: index 0 is Facebook and 1 is Twitter. Its
     * length also sets the tab count passed to the adapter.
     */
    String[] titles = {"Facebook", "Twitter"};
    AdView adMob;
    //Page icons
    static int[] icon = {
            R.drawable.social_tab_1,
            R.drawable.social_tab_2,
    };

    /**
     * Paired by index with name_list: row i shows name_list[i] and opens url_list[i]. Both hold
     * 23 entries and must stay the same length.
     */
    String[] url_list = {"https://www.facebook.com/AnandabazarSocial/", "https://www.facebook.com/Aajkaal/",
            "https://www.facebook.com/thetelegraphcalcutta/", "https://www.facebook.com/thestatesman1875/?fref=ts",
            "https://www.facebook.com/sangbadpratidin.in/", "https://www.facebook.com/Ebelaonline/",
            "https://www.facebook.com/eisamay.com", "https://www.facebook.com/uttarbangasambadofficial/?hc_ref=SEARCH&rf=999199176840048",
            "https://www.facebook.com/oneindiabengali", "https://www.facebook.com/aamadermalda", "https://www.facebook.com/EzineMartVastDigital/",
            "https://www.facebook.com/kolkata24x7", "https://www.facebook.com/banglaliveofficial", "https://www.facebook.com/banglaliveofficial",
            "https://www.facebook.com/ZeeNews", " https://www.facebook.com/Bangalinet", "https://www.facebook.com/AnandabazarSocial/",
            "https://www.facebook.com/24ghantaonline", "https://www.facebook.com/oneindiabengali", "https://www.facebook.com/RelianceEntertainment",
            "https://www.facebook.com/thetelegraphcalcutta/","https://www.facebook.com/venusentertainment2","https://www.facebook.com/Ebelaonline/"};

    /**
     * These are the row captions. Their length sets the Facebook row count, so
     * url_list needs at least as many entries.
     */
    String[] name_list = {"Anandabazar","Aajkaal","Telegraphindia","Thestatesman","Sangbadpratidin","Ebela","Eisamay.indiatimes",
            "Uttarbangasambad","Bengali.oneindia","Aamadermalda","Manbhumsambad","Kolkata24x7","Songbadmanthan","Banglalive","zeenews",
            "bangalinet","anandabazar","bengali zeenews","oneindia","relianceentertainment","telegraphindia","venusworld","ebela"};


    /**
     * Paired by index with name_list1, 19 entries each, for the Twitter tab.
     */
    String[] url_list1 = {"https://twitter.com/zeenews", "https://twitter.com/Banglalive",
            "https://twitter.com/MyAnandaBazar", "https://twitter.com/24ghantaonline",
            "https://twitter.com/OneindiaBengali", "https://twitter.com/RelianceEnt",
            "https://twitter.com/ttindia", "https://twitter.com/venusmovies",
            "https://twitter.com/ebelaonline", "https://twitter.com/MyAnandaBazar", "https://twitter.com/aajkaalofficial",
            "https://twitter.com/ttindia", "https://twitter.com/TheStatesmanLtd", "https://twitter.com/ebelaonline",
            "https://twitter.com/OneindiaBengali", "https://twitter.com/aamadermalda", "https://twitter.com/ezinemartvast",
            "https://twitter.com/kolkata24x7", "https://twitter.com/Banglalive"};

    String[] name_list1 = {"zeenews","banglalive","anandabazar","bengali zeenews","oneindia","relianceentertainment","telegraphindia",
            "venusworld","ebela","Anandabazar","Aajkaal","Telegraphindia","Thestatesman","Ebela","Bengali.oneindia","Aamadermalda",
            "Manbhumsambad","Kolkata24x7","Banglalive"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tab);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request starts at creation so the ad has time to load before the user goes back.
        mInterstitialAd.loadAd(adRequest);

        ImageView home= findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the home icon through onBackPressed so it also triggers the interstitial.
                onBackPressed();
            }
        });
        notification_count= findViewById(R.id.notification_count);
        handler = new DatabaseHandler(this);
        // Badge rule: more than 10 rows shows "10+" (14 rows gives "10+"), 1 to 10 shows the exact
        // count (7 rows gives "7"), and 0 hides it. getContactsCount is queried again in each
        // test.
        if(handler.getContactsCount()!=0 && handler.getContactsCount()>10){
            notification_count.setVisibility(View.VISIBLE);
            notification_count.setText("10+");
        } else if(handler.getContactsCount()!=0 && handler.getContactsCount()<=10){
            notification_count.setVisibility(View.VISIBLE);
            notification_count.setText(""+handler.getContactsCount());
        }else if(handler.getContactsCount()==0){
            notification_count.setVisibility(View.GONE);
        }
        notification= findViewById(R.id.notification);
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity_social_tab.this, NotificationActivity.class));
            }
        });
        // The tabs added here from titles only fix the count passed to the adapter.
        // setupWithViewPager later replaces them with tabs built from getPageTitle.
        tabLayout = findViewById(R.id.sliding_tabs);
        //Adding tabs
        for (String arrTab : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(arrTab));
        }
        //receiving current tab id
        position = getIntent().getIntExtra("currentpage",0);
        vpPager = findViewById(R.id.viewpager);
        //Tab mode
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //Tab gravity
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //Creating our pager adapter
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        //Adding adapter to pager
        vpPager.setAdapter(adapterViewPager);
        //Linking tabs with the pager
        tabLayout.setupWithViewPager(vpPager );
        // Called after the adapter is set, because the pager has no pages to select before that.
        vpPager.setCurrentItem(position);

        adMob = findViewById(R.id.adView1);
        // The banner is requested only when the banner_ad string has more than one character.
        if (getResources().getString(R.string.banner_ad).length() > 1) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adMob.loadAd(adRequest1);
            // Initial visibility follows connectivity. The listener below then shows the banner
            // when it loads and hides it when loading fails, overriding this first setting.
            if (!isNetworkAvailable(getApplicationContext())) {
                adMob.setVisibility(View.GONE);
            } else {
                adMob.setVisibility(View.VISIBLE);
            }

            adMob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adMob.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adMob.setVisibility(View.GONE);
                }

            });}
    }
    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network it returns false.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected())
            return true;
        return false;
    }

    /**
     * Builds one FirstFragment per tab. The count comes from the tab layout, which holds one tab
     * per entry in titles, so it is 2.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        int tabcount;
        public MyPagerAdapter(FragmentManager fragmentManager,int numOffTabs) {
            super(fragmentManager);
            tabcount=numOffTabs;
        }

        @Override
        public int getCount() {

            return tabcount;
        }

        @Override
        public Fragment getItem(int position) {
            if(position==0){
                // Page 0 gets the Facebook arrays and icon[0], and page 1 gets the Twitter arrays
                // and icon[1]. Any other position yields null, so the count must stay at 2.
                return FirstFragment.newInstance(position,url_list,name_list,icon[position]);
            } else if(position==1) {
                return FirstFragment.newInstance(position, url_list1,name_list1, icon[position]);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is three spaces plus the tab name. An ImageSpan over the first space draws
            // the icon at 30 by 30 pixels, and the other two spaces separate it from the text,
            // giving the icon followed by "  Twitter".
            Drawable image = getResources().getDrawable(icon[position]);
            image.setBounds(0, 0, 30, 30);
            SpannableString sb = new SpannableString("   " + titles[position]);
            ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
            sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Return the page title
            return sb;
        }
    }

    /**
     * One list page. Its data arrives only through the arguments bundle, so it is rebuilt the same
     * way when the system recreates the fragment.
     */
    public static class FirstFragment extends Fragment {
        private String[] url;
        private String[] names;
        int image;
        ListView listView;


        // Store instance variables based on arguments passed
        // newInstance constructor for creating fragment with arguments
        public static FirstFragment newInstance(int page, String[] url_list,String[] name_list,int image) {
            FirstFragment fragmentFirst = new FirstFragment();
            Bundle args = new Bundle();
            args.putInt("someInt", page);
            args.putStringArray("urllist", url_list);
            args.putStringArray("imagelist", name_list);
            args.putInt("newsimage", image);
            fragmentFirst.setArguments(args);
            return fragmentFirst;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read in onCreate, before onCreateView builds the adapter from these fields.
            url = getArguments().getStringArray("urllist");
            names=getArguments().getStringArray("imagelist");
            image=getArguments().getInt("newsimage");
        }

        // Inflate the view for the fragment based on layout
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view= inflater.inflate(R.layout.fragment_grid, container, false);
            listView = view.findViewById(R.id.mobile_list);
            // The single icon resource is shown on every row of this page.
            CustomList adapter = new CustomList(getActivity(),names,url,image);
            listView.setAdapter(adapter);
            return view;
        }
        /**
         * Adapts the parallel names and URLs. The row count is names.length, and urlId is indexed
         * by the same position, so it needs at least that many entries.
         */
        private class CustomList extends BaseAdapter {

                    private Activity context;
                    private String[] names;
                    private String[] urlId;
                    private LayoutInflater inflater=null;
                    int imageResource;
            public CustomList(Activity context,
                                      String[] names,String[] id,int imgresource) {
                super();
                this.context = context;
                this.names = names;
                this.imageResource=imgresource;
                this.urlId=id;
                inflater = ( LayoutInflater )context.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            public int getCount() {
                return names.length;
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(final int position, View convertView, ViewGroup parent) {
                View vi = convertView;
                // Reuses a recycled row when one is given. Inflating with a null parent leaves the
                // new row unattached.
                if (convertView == null)
                    vi = inflater.inflate(R.layout.list_item,null);
                ImageView thumb_image = vi
                        .findViewById(R.id.news_image);
                thumb_image.setImageResource(imageResource);
                TextView title_text = vi.findViewById(R.id.news_titles);
                title_text.setText(names[position]);
                RelativeLayout item= vi.findViewById(R.id.item);
                // The listener is set on every bind, so a recycled row opens the URL of its
                // current position rather than the one it first showed.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the Website activity with the row's link in the "web_link" extra.
                        Intent intent = new Intent(getActivity(), Website.class);
                        intent.putExtra("web_link", urlId[position]);
                        startActivity(intent);
                    }
                });
                return vi;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, and then the interstitial is shown if it has loaded.
        super.onBackPressed();
        showInterstitial();
    }
}
