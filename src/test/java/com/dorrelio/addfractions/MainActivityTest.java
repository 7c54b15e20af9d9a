/*
 * Drives MainActivity under Robolectric as a user would: tests type into fields, press Enter on
 * the keypad, click buttons found by their label, and read the dialogs and counters that follow. A
 * fresh activity is built before each test, and setProblem replaces its random problem with a
 * fixed one. Child activities (AnswerActivity, SettingsActivity) are built from the intent that
 * main started, and their result is handed back with receiveResult. The stubbed ad SDK posts its
 * loads and closes to the main looper, so idle() must run before their effects can be checked.
 */
package com.dorrelio.addfractions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // the posted interstitial load, which the ad test relies on.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void opensOnTwoProperFractionsWithFocusOnWholeField() {
        for (int[] ids : new int[][] {{R.id.txtNumerator1, R.id.txtDenominator1},
                {R.id.txtNumerator2, R.id.txtDenominator2}}) {
            int numerator = number(main, ids[0]);
            int denominator = number(main, ids[1]);
            // Each fraction must be proper, 1 <= numerator < denominator, with a denominator no
            // larger than 10, the default largest number shown in the settings test.
            assertTrue(numerator >= 1 && numerator < denominator && denominator <= 10);
        }
        assertTrue(main.findViewById(R.id.editWholeNumber).isFocused());
    }

    @Test
    public void enterCountsRightAndWrongAnswers() {
        setProblem(1, 4, 2, 4); // 3/4; the blank whole field counts as 0
        answer("", "3", "4");
        assertEquals("1", text(main, R.id.txtCorrect));
        assertTrue(latestDialogText().contains("GOOD JOB!"));
        assertEquals("", text(main, R.id.editNumerator)); // a new problem clears the fields

        setProblem(1, 2, 1, 4);
        // 1/2 + 1/4 is 3/4; 6/8 has the same value but is not reduced, so it is counted as wrong.
        answer("", "6", "8"); // 3/4 unreduced
        assertEquals("1", text(main, R.id.txtWrong));
        assertEquals("1", text(main, R.id.txtCorrect));
        assertTrue(latestDialogText().contains("Try again. Simplify/reduce answer if possible."));
        // A wrong answer leaves the typed fields as they were, so the same problem stays on
        // screen.
        assertEquals("6", text(main, R.id.editNumerator));
    }

    @Test
    public void watchedAnswerRevealsItAndBringsANewProblem() {
        setProblem(1, 2, 3, 4);
        ((EditText) main.findViewById(R.id.editWholeNumber)).setText("5");
        // 1/2 + 3/4 is 5/4. A result that says the answer was not watched leaves the typed "5" in
        // place, so no new problem is drawn.
        Intent notWatched = new Intent().putExtra("answerWatched", false);
        shadowOf(main).receiveResult(openAnswer(), Activity.RESULT_OK, notWatched);
        assertEquals("5", text(main, R.id.editWholeNumber));

        Intent intent = openAnswer();
        // Only create() runs, so the video load is still queued; the button stays disabled with
        // "Loading Video" until idle lets the stub's posted load finish.
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).create().get();
        Button watch = answer.findViewById(R.id.btnWatchAnswer);
        assertEquals("Loading Video", watch.getText().toString());
        assertFalse(watch.isEnabled());
        idle();
        assertEquals("Watch Video", watch.getText().toString());
        // The stubbed video plays through within show(), so the answer 1 1/4 is revealed and the
        // button and text are hidden as soon as the click returns.
        watch.performClick();
        assertEquals("1 1/4", text(answer, R.id.txtWholeAnswer) + " "
                + text(answer, R.id.txtNumeratorAnswer) + "/" + text(answer, R.id.txtDenominatorAnswer));
        assertEquals(View.GONE, watch.getVisibility());
        assertEquals(View.GONE, answer.findViewById(R.id.textVideo).getVisibility());

        answer.findViewById(R.id.backBtn).performClick();
        ShadowActivity shadow = shadowOf(answer);
        assertTrue(shadow.getResultIntent().getBooleanExtra("answerWatched", false));
        // The result goes back with the same intent that openAnswer captured, and the whole field
        // is then empty because a new problem has been drawn.
        shadowOf(main).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("", text(main, R.id.editWholeNumber));
    }

    @Test
    public void settingsChangeTheLargestNumber() {
        // Buttons are found by their label, so a change of wording on screen breaks this lookup.
        click(main, "Settings");
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        EditText max = settings.findViewById(R.id.editMax);
        assertEquals("10", max.getText().toString());

        max.setText("1");
        pressEnter(settings, max);
        // Both rejected entries show a dialog and keep the settings screen open.
        assertTrue(latestDialogText().contains("Enter a number greater than 1."));
        max.setText("");
        pressEnter(settings, max);
        assertTrue(latestDialogText().contains("Please enter a number."));
        assertFalse(settings.isFinishing());

        max.setText("2");
        pressEnter(settings, max);
        assertTrue(settings.isFinishing());
        ShadowActivity shadow = shadowOf(settings);
        shadowOf(main).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        // With a largest number of 2, the only proper fraction with numerator at least 1 and
        // denominator at most 2 is 1/2, so both fractions must be 1/2.
        assertEquals("1/2 + 1/2", text(main, R.id.txtNumerator1) + "/" + text(main, R.id.txtDenominator1)
                + " + " + text(main, R.id.txtNumerator2) + "/" + text(main, R.id.txtDenominator2));
    }

    @Test
    public void maybeShowAdShowsTheLoadedInterstitialAndLoadsAnother() throws Exception {
        // The ad is private, so it is read by reflection; it was already loaded by the idle in
        // start().
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd shown = (InterstitialAd) field.get(main);
        assertTrue(shown.isLoaded());
        // The stub clears the shown ad's loaded flag at once but posts its close, so the swap to a
        // new ad is seen only after idle runs the queue.
        main.maybeShowAd(1);
        assertFalse(shown.isLoaded());
        idle();
        InterstitialAd next = (InterstitialAd) field.get(main);
        assertNotSame(shown, next);
        assertTrue(next.isLoaded());
    }

    /**
     * Fixes the problem instead of the random one. computeSum runs before showProblem so that the
     * answer that is checked matches the fractions on screen.
     */
    private void setProblem(int numerator1, int denominator1, int numerator2, int denominator2) {
        main.problem.getFirst().setNumerator(numerator1);
        main.problem.getFirst().setDenominator(denominator1);
        main.problem.getSecond().setNumerator(numerator2);
        main.problem.getSecond().setDenominator(denominator2);
        main.problem.computeSum();
        main.showProblem(main.problem);
    }

    private void answer(String whole, String numerator, String denominator) {
        ((EditText) main.findViewById(R.id.editWholeNumber)).setText(whole);
        ((EditText) main.findViewById(R.id.editNumerator)).setText(numerator);
        EditText denominatorField = main.findViewById(R.id.editDenominator);
        denominatorField.setText(denominator);
        // Enter on the denominator field is what submits the answer.
        pressEnter(main, denominatorField);
    }

    private Intent openAnswer() {
        click(main, "Show Answer");
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Taps the field, as a user does before typing, and presses Enter on the keypad. */
    private static void pressEnter(Activity activity, View field) {
        try {
            // Puts the window into touch mode through ViewRootImpl's hidden ensureTouchMode. Any
            // reflection failure becomes an AssertionError, so the test fails at this point.
            Object root = activity.getWindow().getDecorView().getViewRootImpl();
            Method touchMode = root.getClass().getDeclaredMethod("ensureTouchMode", boolean.class);
            touchMode.setAccessible(true);
            touchMode.invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        field.requestFocus();
        // Both the down and the up event are sent, as from a real key press; the idle then lets
        // the resulting dialog or new problem appear.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private static void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is by case-insensitive containment of the label, and the first match is
        // clicked; with no match, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, and that case gives "", so a message that
        // was shown and closed fails the contains checks.
        return dialog.isShowing() ? ShadowView.innerText(dialog.getWindow().getDecorView()) : "";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int number(Activity activity, int id) {
        // Text that is not a whole number throws NumberFormatException.
        return Integer.parseInt(text(activity, id));
    }

    private static void idle() {
        // Runs everything queued on the main looper, including tasks posted while it runs, such as
        // the stubbed ad callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
