/*
 * Robolectric tests that drive the app's screens from intents and check their list rows, texts,
 * button visibility, and the intents they start next. Small helpers build question and
 * question-list intents, read list rows as strings, tap rows or text-labelled buttons, and pop
 * started intents. The expected Hindi strings, ids and row counts depend on the exact rows of the
 * asset database: subcategory 1 has three questions, subcategory 2 at least two. The ad and
 * analytics behaviour is observed through the stubbed services, which log to ShadowLog instead of
 * reaching a network.
 */
package com.zaltedex.economics_gk_in_hindi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.economics_gk_in_hindi.R;
import com.zaltedex.economics_gk_in_hindi.alerts.AlertListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Builds whatever activity class the intent names and runs setup, so onCreate sees the
     * intent's extras.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call removes one queued intent, so a test must call it once per action, in the order
     * the actions happened.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity question(int catId, int page) throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("catid", catId);
        intent.putExtra("page", page);
        return open(intent);
    }

    private static Activity questionList(int catId) throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrequestionActivity.class);
        intent.putExtra("catid", catId);
        return open(intent);
    }

    /**
     * Reads the adapter's items, not the drawn views, so rows that are off screen still count.
     */
    private static ArrayList<String> rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return rows;
    }

    private static void tapRow(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        // The clicked view is null and the id equals the position; the listeners under test use
        // only the position.
        list.performItemClick(null, position, position);
    }

    /**
     * Finds views by their visible label and clicks the first match; it throws if no view shows
     * that text.
     */
    private static void clickButton(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both INVISIBLE and GONE count as not shown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startOpensTheSubcategoryListWhichOpensItsQuestions() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = next(main);
        assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(main.isFinishing());

        Activity categories = open(started);
        ArrayList<String> expected = new ArrayList<String>();
        expected.add("राष्ट्रीय आय");
        expected.add("बैंकिंग");
        assertEquals(expected, rows(categories));
        tapRow(categories, 1);
        Intent list = next(categories);
        assertEquals(PrequestionActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("catid", 0));
    }

    @Test
    public void questionListShowsDecodedNumberedQuestionsAndOpensTheTappedOne() throws Exception {
        Activity list = questionList(1);
        assertEquals("राष्ट्रीय आय", ((PrequestionActivity) list).getSupportActionBar().getTitle());
        ArrayList<String> rows = rows(list);
        assertEquals(3, rows.size());
        assertEquals("1. भारत में राष्ट्रीय आय का अनुमान कौन लगाता है?", rows.get(0));
        assertEquals("2. GDP का पूरा नाम क्या है?", rows.get(1));
        assertFalse(shown(list, R.id.button5));
        assertFalse(shown(list, R.id.button6));

        tapRow(list, 1);
        Intent question = next(list);
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(1, question.getIntExtra("catid", 0));
        assertEquals(2, question.getIntExtra("page", 0));

        clickButton(list, R.string.home);
        Intent home = next(list);
        assertEquals(CategoryActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, rows(open(home)).size());
    }

    @Test
    public void emptySubcategoryGivesAnEmptyList() throws Exception {
        // An id with no rows still opens the screen, just with an empty list.
        Activity list = questionList(99);
        assertTrue(rows(list).isEmpty());
        assertFalse(shown(list, R.id.button6));
    }

    @Test
    public void questionShowsItsTextAndAnswerAndPagesOnward() throws Exception {
        Activity middle = question(1, 2);
        assertEquals("2. GDP का पूरा नाम क्या है?", text(middle, R.id.textView10));
        assertEquals("सकल घरेलू उत्पाद", text(middle, R.id.textView11));
        assertTrue(shown(middle, R.id.button5));
        middle.findViewById(R.id.button6).performClick();
        Intent nextPage = next(middle);
        assertEquals(3, nextPage.getIntExtra("page", 0));
        assertEquals(1, nextPage.getIntExtra("catid", 0));
        middle.findViewById(R.id.button5).performClick();
        assertEquals(1, next(middle).getIntExtra("page", 0));

        Activity last = open(nextPage);
        assertEquals("3. भारत में योजना आयोग का स्थान किस संस्था ने लिया?", text(last, R.id.textView10));
        assertFalse(shown(last, R.id.button6));
    }

    @Test
    public void missingPageReadsAsTheFirstQuestion() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        intent.putExtra("catid", 2);
        Activity first = open(intent);
        assertEquals("1. भारतीय रिज़र्व बैंक की स्थापना कब हुई?", text(first, R.id.textView10));
        assertEquals("1 अप्रैल 1935", text(first, R.id.textView11));
        assertFalse(shown(first, R.id.button5));
        assertTrue(shown(first, R.id.button6));
    }

    @Test
    public void shareSendsTheQuestionAndAnswer() throws Exception {
        Activity activity = question(2, 2);
        clickButton(activity, R.string.share);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("भारत में एक रुपये का नोट कौन जारी करता है?\nवित्त मंत्रालय\n"));
    }

    @Test
    public void optionsMenuOfBothQuestionScreensOpensEachItem() throws Exception {
        for (Activity activity : new Activity[]{questionList(1), question(1, 1)}) {
            assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.contact));

            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            Intent home = next(activity);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            shadowOf(activity).clickMenuItem(R.id.about);
            assertEquals(AboutActivity.class.getName(), next(activity).getComponent().getClassName());

            shadowOf(activity).clickMenuItem(R.id.apps);
            Intent apps = next(activity);
            assertEquals(Intent.ACTION_VIEW, apps.getAction());
            assertEquals("market", apps.getData().getScheme());

            shadowOf(activity).clickMenuItem(R.id.alert);
            assertEquals(AlertListActivity.class.getName(), next(activity).getComponent().getClassName());

            shadowOf(activity).clickMenuItem(R.id.contact);
            Intent email = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("message/rfc822", email.getType());
        }
    }

    @Test
    public void contactWithoutEmailClientsShowsAToast() throws Exception {
        // checkActivities(true) makes Robolectric's startActivity throw when no activity resolves
        // the intent; the app must catch that and show this toast. reset clears the toast left by
        // the screen before.
        for (Activity activity : new Activity[]{questionList(1), question(1, 1)}) {
            shadowOf(activity.getApplication()).checkActivities(true);
            ShadowToast.reset();
            shadowOf(activity).clickMenuItem(R.id.contact);
            assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aboutShowsItsTextWithLineBreaks() throws Exception {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String shown = text(about, R.id.aboutText);
        assertEquals(about.getString(R.string.about_text), shown);
        assertTrue(shown.contains("\n"));
    }

    @Test
    public void alertsListsTheAlerts() {
        Activity alerts = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        ArrayList<String> expected = new ArrayList<String>();
        for (String alert : alerts.getResources().getStringArray(R.array.alerts)) {
            expected.add(alert);
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected, rows(alerts));
    }

    @Test
    public void adsShowByDefaultWithInterstitialOnFirstFourPagesAndEachScreenIsTracked() throws Exception {
        ShadowLog.clear();
        assertTrue(shown(questionList(1), R.id.adv));
        QuestionActivity fourth = (QuestionActivity) question(1, 4);
        assertTrue(shown(fourth, R.id.adv));
        assertNotNull(fourth.interstitialAd);
        assertNull(((QuestionActivity) question(1, 5)).interstitialAd);

        String name = fourth.getString(R.string.app_name);
        int listViews = 0;
        int questionViews = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            if (item.msg.startsWith("screen: " + name + " : PrequestionActivity ")) listViews++;
            if (item.msg.startsWith("screen: " + name + " : QuestionActivity ")) questionViews++;
        }
        assertEquals(1, listViews);
        assertEquals(2, questionViews);
    }

    @Test
    public void adsOffHideTheBannerAndSkipTheInterstitial() throws Exception {
        // commit writes at once, so the activities built below read false.
        RuntimeEnvironment.getApplication().getSharedPreferences(AdSettings.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(AdSettings.KEY_ADS_ENABLED, false).commit();
        assertFalse(shown(questionList(1), R.id.adv));
        QuestionActivity first = (QuestionActivity) question(1, 1);
        assertFalse(shown(first, R.id.adv));
        assertNull(first.interstitialAd);
    }

    @Test
    public void toHtmlTextTurnsNewlinesIntoLineBreaksAndMarkupIntoPlainText() {
        // Tags are dropped while the newline is kept, and entities are decoded: &amp; becomes &.
        assertEquals("एक\nदो", new AppConfig().toHtmlText("<b>एक</b>\nदो"));
        assertEquals("a & b", new AppConfig().toHtmlText("a &amp; b"));
    }
}
