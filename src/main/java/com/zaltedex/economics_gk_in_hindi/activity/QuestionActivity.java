/*
 * Shows one question and its answer from a subcategory, chosen by the page number in the launching
 * intent, since each page holds a single row. onCreate reads the page and subcategory id first
 * because the interstitial decision, the paging buttons and the query offset all depend on them.
 * It then counts the subcategory's questions to set the title and decide whether a next page
 * exists. Last, it reads and Base64-decodes the question and answer columns into two text views.
 * On pages 1 to 4 with ads enabled, next shows a loaded interstitial first, and the ad's close
 * callback opens the following page.
 */
package com.zaltedex.economics_gk_in_hindi.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.economics_gk_in_hindi.R;
import com.zaltedex.economics_gk_in_hindi.alerts.AlertListActivity;
import com.zaltedex.economics_gk_in_hindi.database.AssetDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.UnsupportedEncodingException;

public class QuestionActivity extends AppCompatActivity {
    private static final String databaseName = AppConfig.getDatabaseName();
    private AdView adView;
    Toolbar toolbar;
    /**
     * Decoded question text without its number prefix; kept for sharenow and null until onCreate
     * reads a row.
     */
    String questionText;
    private SQLiteDatabase database;
    ListView listView;
    int questionNumber;
    /**
     * One question per page, so page n reads the row at offset n - 1 and the number of pages
     * equals the number of questions.
     */
    int pageSize = 1;
    int page;
    // The interstitial ad.
    InterstitialAd interstitialAd;
    Boolean adsEnabled = false;
    AdSettings adSettings;
    int catId;
    /**
     * Decoded answer text, shared together with questionText.
     */
    String answerText;

    /**
     * Load an interstitial ad.
     */
    private void loadInterstitialAd() {
        // Needs interstitialAd to exist already; it is called only after the ad is constructed in
        // onCreate and from that ad's own close callback.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        interstitialAd.loadAd(adRequest);
    }
    public void openAlerts() {
        Intent i = new Intent(this, AlertListActivity.class);
        startActivity(i);
    }

    public void openMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void openPublisherApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:sample_publisher"));
        startActivity(intent);
    }

    public void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        catId = bundle.getInt("catid");
        page = bundle.getInt("page");

        // A missing "page" extra reads as 0 and is treated as the first question.
        if (page == 0)
            page = 1;
        // With pageSize 1, page 5 gives limit 5 and offset 4, which is the fifth question.
        final int limit = page * pageSize;
        final int offset = limit - pageSize;
        final int previousPage = page - 1;
        final int nextPage = page + 1;

        // The stored ad setting controls both the banner container and whether an interstitial is
        // created; the banner is requested either way.
        adSettings = new AdSettings(getApplicationContext());
        adsEnabled = adSettings.isAdEnabled();
        MobileAds.initialize(this, getString(R.string.app_id));

        // Create a banner ad.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));

        LinearLayout view = (LinearLayout) findViewById(R.id.adv);
        view.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
        if (adsEnabled) {
            view.setVisibility(View.VISIBLE);
            // Integer division: for pages 1 to 4, page / 5 is 0 and the interstitial is built;
            // from page 5 upward it is at least 1, so interstitialAd stays null. Page 3 gives 0
            // and creates the ad; page 7 gives 1 and skips it.
            if (page / 5 == 0) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.int_ad_unit_id));

                // Load the interstitial ad.
                loadInterstitialAd();

                // The listener is attached after loadAd. Closing the ad requests a fresh one on
                // the same object and then opens nextPage, which takes over the navigation the
                // next button skipped when it showed the ad.
                interstitialAd.setAdListener(new AdListener() {

                    // Reload the interstitial ad and open the next page.
                    @Override
                    public void onAdClosed() {
                        loadInterstitialAd();
                        Intent intent = new Intent(QuestionActivity.this, QuestionActivity.class);
                        intent.putExtra("catid", catId);
                        intent.putExtra("page", nextPage);
                        startActivity(intent);
                    }
                });
            }
        } else {
            view.setVisibility(View.GONE);
        }

        // Sends one screen view for each creation, named as the app name and this class's simple
        // name.
        Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
        tracker.setScreenName(getResources().getString(R.string.app_name)+" : " + getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());


        database = new AssetDatabaseHelper(this, databaseName).openDataBase();
        listView = (ListView) findViewById(R.id.listView1);

        // Returns exactly one row even for an empty subcategory, with count 0 and a null name that
        // becomes the title.
        String countQuery = "select count(*) , subcategory.subcatname  from questions INNER JOIN subcategory ON subcategory._id=questions.subcatid where subcatid=" + catId;
        Cursor countCursor = database.rawQuery(countQuery, null);
        countCursor.moveToFirst();
        int count = countCursor.getInt(0);
        String sbCatName = countCursor.getString(1);
        countCursor.close();
        getSupportActionBar().setTitle(sbCatName);

        // With pageSize 1, pageRow equals count, so next appears only while page < count: with 10
        // questions, page 9 shows next and page 10 hides it.
        int pageRow = count / (pageSize);
        if (pageRow > page) {
            Log.i(getClass().toString(), "Pages should be : " + count / pageSize);
            //page should exist
            Button nextButton = (Button) findViewById(R.id.button6);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A loaded interstitial is shown first; its close listener opens the next page.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        return;
                    }
                    // Reached when there is no interstitial (ads off, or page 5 and later) or it
                    // has not finished loading.
                    Intent intent = new Intent(getBaseContext(), QuestionActivity.class);
                    intent.putExtra("catid", catId);
                    intent.putExtra("page", nextPage);
                    startActivity(intent);
                }
            });
        } else {

            Button nextButton = (Button) findViewById(R.id.button6);
            nextButton.setVisibility(View.GONE);
        }

        // Previous appears only from page 2 on; the final locals let the anonymous listeners
        // capture the page numbers.
        if (page > 1) {
            Button prevButton = (Button) findViewById(R.id.button5);
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), QuestionActivity.class);
                    intent.putExtra("catid", catId);
                    intent.putExtra("page", previousPage);
                    startActivity(intent);
                }
            });

        } else {
            Button prevButton = (Button) findViewById(R.id.button5);
            prevButton.setVisibility(View.GONE);
        }

        // LIMIT 1 returns at most one row, so the loop body runs at most once.
        String q = "SELECT * FROM questions WHERE " +
                "subcatid=" + String.valueOf(catId) + "   LIMIT " + pageSize + " OFFSET " + String.valueOf(offset);

        Cursor cursor = database.rawQuery(q, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // questionNumber starts at 0, so the first row sets it to offset + 1, which equals
            // page.
            if (questionNumber <= offset)
                questionNumber = offset + 1;

            questionText = cursor.getString(2);
            answerText = cursor.getString(3);

            // Columns 2 and 3 hold the Base64 question and answer; if the UTF-8 conversion throws,
            // both fields keep their encoded form.
            byte[] q_data = Base64.decode(questionText, Base64.DEFAULT);
            byte[] a_data = Base64.decode(answerText, Base64.DEFAULT);
            try {
                questionText = new String(q_data, "UTF-8");
                answerText = new String(a_data, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            cursor.close();
            // The question view gets the number prefix; questionText itself stays without it, so
            // shared text has no number.
            TextView q_textView = (TextView) findViewById(R.id.textView10);
            TextView a_textView = (TextView) findViewById(R.id.textView11);
            q_textView.setText((questionNumber) + ". " + questionText);
            a_textView.setText(answerText);
            cursor.moveToNext();
            questionNumber++;

        }
        cursor.close();

    }

    /**
     * Uses the same menu_main as PrequestionActivity; its items are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Releases the connection opened in onCreate.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow restarts MainActivity in a fresh task, clearing the chain of question
            // pages stacked by next and previous.
            case android.R.id.home:
                openMainActivity();
                return true;
            case R.id.about:
                openAbout();
                return true;
            case R.id.apps:
                // Go to the publisher's apps on Google Play
                openPublisherApps();
                return true;
            case R.id.alert:
                // Go to Alerts
                openAlerts();
                return true;
            case R.id.contact:
                sendFeedback();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 limits the chooser to apps that accept email messages.
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from Economics GK");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");

        // If no app can take the chooser intent, a toast is shown instead.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(QuestionActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    public void sharenow(View view){
        // Shares the decoded question and answer as plain text with a store link; if onCreate read
        // no row, both fields are null and Java string concatenation writes them as the word null.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "अर्थशास्त्र  सामान्य ज्ञान ");
        shareIntent.putExtra(Intent.EXTRA_TEXT, questionText+"\n"+answerText+"\n Find at - " +
                "\n https://play.google.com/store/apps/details?id=com.example.economics_gk_in_hindi");
        startActivity(Intent.createChooser(shareIntent, "How do you want to share?"));
    }
}
