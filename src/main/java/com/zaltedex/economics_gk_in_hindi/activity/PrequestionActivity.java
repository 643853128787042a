/*
 * Lists every question of one subcategory, whose id arrives with a page number in the launching
 * intent's extras, and opens QuestionActivity at the tapped question. onCreate first reads the
 * subcategory's question count and name to set the title and decide which paging buttons appear.
 * It then reads the page's rows, decodes each Base64 question as UTF-8, numbers it and hands the
 * list to an adapter. The database and banner ad are kept in fields so the lifecycle callbacks can
 * pause, resume and release them. The options menu leads to other screens, the store or an email
 * chooser.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zaltedex.economics_gk_in_hindi.R;
import com.zaltedex.economics_gk_in_hindi.alerts.AlertListActivity;
import com.zaltedex.economics_gk_in_hindi.database.AssetDatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PrequestionActivity extends AppCompatActivity {
    /**
     * Both activities read this name from AppConfig, so they open the same asset database file.
     */
    private static final String databaseName = AppConfig.getDatabaseName();
    private AdView adView;
    Toolbar toolbar;
    private SQLiteDatabase database;
    private ArrayList<String> questionList;
    ListView listView;
    /**
     * Running display number: it starts at 0 and is raised to offset + 1 on the first row read, so
     * numbering continues from the page's offset.
     */
    int questionNumber;
    /**
     * Rows per page. At this size page 1 covers every question, since count / pageSize is 0 for
     * any count below 100000000, which keeps the next button hidden.
     */
    int pageSize = 100000000;
    /**
     * Replaced in onCreate by the stored setting; here it decides only whether the banner
     * container is shown.
     */
    Boolean adsEnabled = false;
    AdSettings adSettings;

    /**
     * Opens CategoryActivity on top of this screen without finishing it.
     */
    public void gohome(View view) {
        Intent i = new Intent(this, CategoryActivity.class);
        startActivity(i);
    }

    public void openAlerts() {
        Intent i = new Intent(this, AlertListActivity.class);
        startActivity(i);
    }

    /**
     * NEW_TASK plus CLEAR_TASK drops the existing back stack, so MainActivity becomes the only
     * screen; the toolbar's Up arrow leads here.
     */
    public void openMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void openPublisherApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A market: URI hands a publisher search to the installed store app.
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
        setContentView(R.layout.questionlist);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adSettings = new AdSettings(getApplicationContext());
        adsEnabled = adSettings.isAdEnabled();
        MobileAds.initialize(this, getString(R.string.app_id));

        // Create a banner ad.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));

        LinearLayout view = (LinearLayout) findViewById(R.id.adv);
        view.addView(adView);

        // The banner is requested even when ads are disabled; only the container's visibility
        // below depends on the setting.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
        if (adsEnabled) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        // Sends one screen view for each creation, named as the app name, a colon, and this
        // class's simple name.
        Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
        tracker.setScreenName(getResources().getString(R.string.app_name)+" : " + getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The launching intent must carry extras or this dereference fails; a missing "page" key
        // reads as 0, which becomes page 1 below.
        Bundle bundle = getIntent().getExtras();
        final int catId = bundle.getInt("catid");
        int page = bundle.getInt("page");

        if (page == 0)
            page = 1;
        // Page 1 gives limit 100000000 and offset 0; page 2 would give offset 100000000, past any
        // row.
        final int limit = page * pageSize;
        final int offset = limit - pageSize;
        final int previousPage = page - 1;
        final int nextPage = page + 1;

        database = new AssetDatabaseHelper(this, databaseName).openDataBase();
        listView = (ListView) findViewById(R.id.listView1);

        // An aggregate with a bare column and no GROUP BY returns exactly one row, so moveToFirst
        // lands even when nothing matches; count is then 0 and the name is null, which becomes the
        // toolbar title.
        String countQuery = "select count(*) , subcategory.subcatname  from questions INNER JOIN subcategory ON subcategory._id=questions.subcatid where subcatid=" + catId;
        Cursor countCursor = database.rawQuery(countQuery, null);
        countCursor.moveToFirst();
        int count = countCursor.getInt(0);
        String sbCatName = countCursor.getString(1);
        Log.i(getClass().toString(), "Total Questions : " + count);
        countCursor.close();
        getSupportActionBar().setTitle(sbCatName);

        // Integer division: for 250 questions pageRow is 250 / 100000000 = 0, and 0 >= 1 is false,
        // so the next button is hidden.
        int pageRow = count / (pageSize);
        if (pageRow >= page) {
            Log.i(getClass().toString(), "Pages should be : " + count / pageSize);
            //page should exist
            Button nextButton = (Button) findViewById(R.id.button6);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each page is a new instance stacked on this one, so Back returns to the
                    // previous page.
                    Intent intent = new Intent(getBaseContext(), PrequestionActivity.class);
                    intent.putExtra("catid", catId);
                    intent.putExtra("page", nextPage);
                    startActivity(intent);
                }
            });
        } else {

            Button nextButton = (Button) findViewById(R.id.button6);
            nextButton.setVisibility(View.GONE);
        }

        // A previous button appears only from page 2 on; previousPage and nextPage are final
        // locals so the anonymous listeners can capture them.
        if (page > 1) {
            Button prevButton = (Button) findViewById(R.id.button5);
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), PrequestionActivity.class);
                    intent.putExtra("catid", catId);
                    intent.putExtra("page", previousPage);
                    startActivity(intent);
                }
            });

        } else {
            Button prevButton = (Button) findViewById(R.id.button5);
            prevButton.setVisibility(View.GONE);
        }

        questionList = new ArrayList<String>();
        // Column 2 of each row holds the Base64-encoded question text read below.
        String q = "SELECT * FROM questions WHERE " +
                "subcatid=" + String.valueOf(catId) + "   LIMIT " + pageSize + " OFFSET " + String.valueOf(offset);

        Cursor cursor = database.rawQuery(q, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop never
        // runs and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // questionNumber starts at 0, so with offset 0 the first row sets it to 1 and each
            // later row adds one, giving 1., 2., 3.
            if (questionNumber <= offset)
                questionNumber = offset + 1;

            String question = cursor.getString(2);

            byte[] q_data = null;
            try {
                // Only UnsupportedEncodingException from the UTF-8 conversion is caught; on that
                // path the question keeps its Base64 form and is still listed.
                q_data = Base64.decode(question, Base64.DEFAULT);
                question = new String(q_data, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String qNumberToDisplay = (questionNumber) + ". " + question;
            questionList.add(qNumberToDisplay);
            cursor.moveToNext();
            questionNumber++;
        }
        cursor.close();

        // Each string is placed in R.id.text1 inside a gridone row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.gridone, R.id.text1, questionList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // position + 1 is sent as page because QuestionActivity shows one question per
                // page, so row 0 opens question 1; this holds while the list starts at offset 0,
                // as it does on page 1.
                Intent intent = new Intent(PrequestionActivity.this, QuestionActivity.class);
                intent.putExtra("catid", catId);
                intent.putExtra("page", position+1);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same menu_main as QuestionActivity; its items are handled in
        // onOptionsItemSelected.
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
            // The Up arrow enabled in onCreate restarts MainActivity in a fresh task instead of
            // returning to the previous screen.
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
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from Economics GK App");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");

        // If no app can take the chooser intent, a toast is shown instead of letting the exception
        // end the activity.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(PrequestionActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
