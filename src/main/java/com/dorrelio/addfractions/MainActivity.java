/*
 * Runs the fraction-addition drill: it draws two proper fractions, shows them, checks the typed
 * mixed-number answer on Enter and counts right and wrong tries. The shared FractionProblem holds
 * the addends, the bound max and the reduced answer that computeSum stores; newProblem refills it,
 * onKeyUp compares against it, and showAnswer and showSettings pass its values on. Their results
 * return through onActivityResult, where code 1 may draw a new problem and code 2 applies a new
 * max. Interstitial ads reload after each close and are shown by chance.
 */
package com.dorrelio.addfractions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Tallies kept only in memory; they start at 0 and are written to correctView and wrongView
     * after each checked answer.
     */
    int wrongCount, correctCount;
    EditText editNumerator, editDenominator, editWhole;
    TextView numerator1View, numerator2View, denominator1View, denominator2View, correctView, wrongView;
    private InterstitialAd interstitialAd;
    /**
     * Shared by all handlers; max must be set before the first newProblem, because
     * generateFraction draws with nextInt(max), which needs a positive bound.
     */
    FractionProblem problem = new FractionProblem();

    //generate a proper fraction; denominator is greater than numerator
    private Fraction generateFraction(Fraction f) {
        boolean found = false;
        int numerator = 0, denominator = 0;
        Random r = new Random();

        // Both values are drawn from 1 to max. A numerator equal to max ends the loop with
        // (max-1)/max; otherwise a larger numerator is swapped below the denominator and equal
        // values are drawn again, so the numerator always ends below the denominator. With max 10,
        // draws 7 and 3 give 3/7, a numerator of 10 gives 9/10, and 4 and 4 loop once more.
        while (!found) {
            numerator = r.nextInt(problem.getMax()) + 1;
            denominator = r.nextInt(problem.getMax()) + 1;
            if ((numerator == 0) || (denominator == 0)) {
                numerator = r.nextInt(problem.getMax()) + 1;
                denominator = r.nextInt(problem.getMax()) + 1;
            } else if (numerator == problem.getMax()) {
                numerator = problem.getMax() - 1;
                denominator = problem.getMax();
                found = true;
            } else {
                if (numerator > denominator) { //switch numerator and denominator
                    int temp;
                    temp = numerator;
                    numerator = denominator;
                    denominator = temp;
                    found = true;
                } else if ((numerator == 0) || (denominator == 0) || (numerator == denominator)) {
                    //equal values: draw again
                } else
                    found = true;
            }
        }
        f.setDenominator(denominator);
        f.setNumerator(numerator);
        return f;
    }

    /**
     * Builds an unloaded ad whose close listener calls loadAd, so each shown interstitial is
     * followed by a fresh load; loadAd itself replaces the field with a new instance on every
     * call.
     */
    private InterstitialAd createInterstitial() {

        final InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        return ad;
    }

    /**
     * Shows only an ad that is ready; otherwise it starts a load and shows nothing this time, so a
     * later call may find one ready.
     */
    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        interstitialAd = createInterstitial();
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public void showProblem(FractionProblem fp) {
        denominator1View.setText(Integer.toString(fp.getFirst().getDenominator()));
        denominator2View.setText(Integer.toString(fp.getSecond().getDenominator()));
        numerator1View.setText(Integer.toString(fp.getFirst().getNumerator()));
        numerator2View.setText(Integer.toString(fp.getSecond().getNumerator()));
    }

    public void showMessage(String message) {
        // Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Add a TextView here for the "Message" body.
        final TextView mMessageTextView = new TextView(this);
        mMessageTextView.setText(message);
        // Only the two feedback texts from onKeyUp get special styling, large green for success
        // and smaller red for a wrong answer; other text keeps the default look.
        if (message == "GOOD JOB!") {
            mMessageTextView.setTextSize(30);
            mMessageTextView.setTextColor(Color.GREEN);
        }
        if (message == "Try again. Simplify/reduce answer if possible.") {
            mMessageTextView.setTextSize(20);
            mMessageTextView.setTextColor(Color.RED);
        }
        mMessageTextView.setGravity(Gravity.CENTER);

        // Put the TextView in the dialog and add an OK button that closes it
        builder.setView(mMessageTextView);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // Create and show the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //show ad occasionally; given an int that is 1/random chance
    public void maybeShowAd(int chance) {
        // index falls in 1..chance, so an ad is tried with probability 1/chance: 50 gives 2
        // percent on Enter, 20 gives 5 percent when opening the answer or settings screen.
        Random r = new Random();
        int index = r.nextInt(chance) + 1;
        if (index == 1) {
            showAd();
        }
    }

    /**
     * Clears the answer fields, draws two fresh fractions into the shared problem and has
     * computeSum store the reduced sum before display, so the checks in onKeyUp and showAnswer use
     * the fractions on screen.
     */
    public void newProblem() {

         //start with a clean answer submission

        //clear the text views
        editDenominator.setText("");
        editNumerator.setText("");
        editWhole.setText("");

        Fraction f1 = new Fraction();
        Fraction f2 = new Fraction();
        f1 = generateFraction(f1);
        f2 = generateFraction(f2);
        problem.setFirst(f1);
        problem.setSecond(f2);
        //set the answer and reduce answer
        problem.computeSum();
        //display fraction
        showProblem(problem);

        //request focus (user input focus) on the whole number field
        editWhole.requestFocus();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Code 1 comes from showAnswer; a problem whose solution was revealed is replaced,
        // otherwise the same problem stays up.
        if (requestCode == 1) {
            //coming back from show answer
            boolean answerWatched = returnedIntent.getBooleanExtra("answerWatched", false);
            if (answerWatched) {
                //generate a new problem if the answer was watched
                newProblem();
            }
        }

        if (requestCode == 2) {
            //coming back from settings
            if (resultCode != RESULT_CANCELED) {
                // Any result other than RESULT_CANCELED applies the new max. Backing out of
                // settings keeps the old max and the current problem.
                problem.setMax(returnedIntent.getIntExtra("max", 10));
                newProblem();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    //grab references to text views
        numerator1View = findViewById(R.id.txtNumerator1);
        numerator2View = findViewById(R.id.txtNumerator2);
        denominator1View = findViewById(R.id.txtDenominator1);
        denominator2View = findViewById(R.id.txtDenominator2);
        correctView = findViewById(R.id.txtCorrect);
        wrongView = findViewById(R.id.txtWrong);
        denominator2View = findViewById(R.id.txtDenominator2);

        //grab editable text areas for answer
        editNumerator = findViewById(R.id.editNumerator);
        editDenominator = findViewById(R.id.editDenominator);
        editWhole = findViewById(R.id.editWholeNumber);

        //initalize interstitial ad
        interstitialAd = createInterstitial();
        loadAd();

        //generate a new problem
        problem.setMax(10);
        newProblem();
    }

    //detect Enter key pressed on keypad
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;

        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER: //user pressed enter
                // Empty fields count as 0, matching how computeSum stores a missing part: for 1/2
                // + 1/2 the answer is whole 1 with numerator and denominator 0, so typing 1 alone
                // is correct; 1/3 + 1/6 gives 9/18, reduced to 1/2 with whole 0. All three parts
                // must match, so an unreduced 3/6 counts as wrong.
                try {
                    int answerNumerator = 0;
                    int answerDenominator = 0;
                    int answerWhole = 0;
                    if (editNumerator.getText().length() != 0) {
                        answerNumerator = Integer.parseInt(editNumerator.getText().toString());
                    }
                    if (editDenominator.getText().length() != 0) {
                        answerDenominator = Integer.parseInt(editDenominator.getText().toString());
                    }
                    if (editWhole.getText().length() != 0) {
                        answerWhole = Integer.parseInt(editWhole.getText().toString());
                    }
                    //check the answer
                    String message;
                    if ((problem.getAnswerDenominator() == answerDenominator) &&
                            (problem.getAnswerNumerator() == answerNumerator) &&
                            (problem.getWhole() == answerWhole)) {
                        correctCount++;
                        correctView.setText(String.valueOf(correctCount));
                        message = "GOOD JOB!";
                        // A correct answer moves on at once, since newProblem clears the fields
                        // before the dialog opens; a wrong one keeps the typed answer.
                        newProblem();

                    } else {
                        wrongCount++;
                        wrongView.setText(String.valueOf(wrongCount));
                        message = "Try again. Simplify/reduce answer if possible.";
                    }
                    showMessage(message);
                } catch (NumberFormatException nfe) {
                    //ignore input that is not a number
                }
                //return focus to the whole number field and show the keypad
                editDenominator.clearFocus();
                // Runs after every Enter, including input that fails to parse, such as a lone
                // minus sign or a value beyond int range, which changes no counter and shows no
                // dialog.
                editWhole.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editWhole, InputMethodManager.SHOW_IMPLICIT);

                maybeShowAd(50);
                result = true;
                break;

            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }

        return result;
    }

    /**
     * Passes the two addends and the stored answer as seven int extras; request code 1 routes the
     * result to the answerWatched branch of onActivityResult.
     */
    public void showAnswer(View v) {
            maybeShowAd(20);
            Intent i = new Intent(MainActivity.this, AnswerActivity.class);
            i.putExtra("numerator1", problem.getFirst().getNumerator());
            i.putExtra("denominator1", problem.getFirst().getDenominator());
            i.putExtra("numerator2", problem.getSecond().getNumerator());
            i.putExtra("denominator2", problem.getSecond().getDenominator());
            i.putExtra("answerNumerator", problem.getAnswerNumerator());
            i.putExtra("answerDenominator", problem.getAnswerDenominator());
            i.putExtra("answerWhole", problem.getWhole());
            startActivityForResult(i, 1);
    }

    /**
     * Sends the current max so the settings field starts from it; request code 2 brings the new
     * value back.
     */
    public void showSettings(View v) {
            maybeShowAd(20);
            Intent i = new Intent(MainActivity.this, SettingsActivity.class);
            i.putExtra("max", problem.getMax());
            startActivityForResult(i, 2);
    }
}
