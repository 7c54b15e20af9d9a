/*
 * Shows the current problem and hides its solution behind a rewarded video ad, then tells the
 * opening screen whether the solution was revealed. onCreate reads the two addends and the reduced
 * answer from the Intent extras, shows the addends and starts an ad load. The load callback
 * enables the watch button, and the reward callback writes the answer, sets answerWatched and
 * hides the button. Both the back key and the back button return answerWatched, which
 * MainActivity.onActivityResult reads under request code 1 to decide whether to draw a new
 * problem.
 */
package com.dorrelio.addfractions;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AnswerActivity extends MainActivity implements RewardedVideoAdListener {

    private TextView videoLabel;
    private Button watchButton;
    private Button backButton;
    private RewardedVideoAd rewardedAd;
    TextView numerator1View2, numerator2View2, denominator1View2, denominator2View2, answerNumeratorView, answerDenominatorView, answerWholeView;
    int answerNumerator, answerDenominator, answerWhole;
    /**
     * Becomes true only in onRewarded; it is the one value this screen returns to its caller.
     */
    private boolean answerWatched = false;

    @Override
    public void onBackPressed(){
        Intent backIntent = new Intent();
        backIntent.putExtra("answerWatched",answerWatched);
        setResult(RESULT_OK,backIntent);
        finish();
    }

    @Override
    protected void onDestroy(){
        // Lets go of the listener, so the rewarded ad no longer holds this screen.
        rewardedAd.destroy(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState){
        // Because this class extends MainActivity, this first runs MainActivity.onCreate, which
        // inflates the main layout, starts an interstitial load and draws a problem of its own
        // before the layout below replaces the screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //grab references to text views
        numerator1View2 = findViewById(R.id.txtNumerator1);
        numerator2View2 = findViewById(R.id.txtNumerator2);
        denominator1View2 = findViewById(R.id.txtDenominator1);
        denominator2View2 = findViewById(R.id.txtDenominator2);
        answerNumeratorView = findViewById(R.id.txtNumeratorAnswer);
        answerDenominatorView = findViewById(R.id.txtDenominatorAnswer);
        answerWholeView = findViewById(R.id.txtWholeAnswer);

        //grab references to buttons
        watchButton = findViewById(R.id.btnWatchAnswer);
        videoLabel = findViewById(R.id.textVideo);
        backButton = findViewById(R.id.backBtn);

        //initialize the ad
        // Use an activity context to get the rewarded video instance.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);

        //get parms passed in
        Intent intent = getIntent();
        // The default 10 applies only when an extra is absent; MainActivity.showAnswer puts all
        // seven.
        int numerator1 = intent.getIntExtra("numerator1", 10);
        int numerator2 = intent.getIntExtra("numerator2", 10);
        int denominator1 = intent.getIntExtra("denominator1", 10);
        int denominator2 = intent.getIntExtra("denominator2", 10);
        answerNumerator = intent.getIntExtra("answerNumerator", 10);
        answerDenominator = intent.getIntExtra("answerDenominator", 10);
        answerWhole = intent.getIntExtra("answerWhole", 10);

        //convert to string and put in text views
        numerator1View2.setText(Integer.toString(numerator1));
        numerator2View2.setText(Integer.toString(numerator2));
        denominator1View2.setText(Integer.toString(denominator1));
        denominator2View2.setText(Integer.toString(denominator2));

        //create ad
        loadRewardedVideoAd();

        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                } else {
                    //ad is not loaded yet, create it
                    loadRewardedVideoAd();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent backIntent = new Intent();
                backIntent.putExtra("answerWatched",answerWatched);
                setResult(RESULT_OK,backIntent);
                finish();
            }
        });
    }

    /**
     * Loads a Google AdMob rewarded video ad.
     */
    private void loadRewardedVideoAd() {

        //disable the watch button while the video loads
        watchButton.setEnabled(false);
        // The label and disabled state last until onRewardedVideoAdLoaded runs; a failed load
        // calls this method again, so they hold through retries.
        watchButton.setText("Loading Video");

        //rewarded video ad
        rewardedAd.loadAd(getString(R.string.rewarded_ad_unit_id2),
                new AdRequest.Builder().build());
    }

    /**
     * The answer views are filled only here, after the reward is earned. A fraction part is shown
     * when numerator and denominator are both positive, with the whole part added only if above
     * zero; otherwise only the whole part is shown. For 1/2 + 1/2 the extras are whole 1,
     * numerator 0, denominator 0, so the else branch writes just 1.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        //show the solution
        //convert to string and put in text views
        if (answerNumerator > 0 && answerDenominator > 0 ) {
            answerNumeratorView.setText(Integer.toString(answerNumerator));
            answerDenominatorView.setText(Integer.toString(answerDenominator));
            if (answerWhole > 0 )
                answerWholeView.setText(Integer.toString(answerWhole));
        } else
            answerWholeView.setText(Integer.toString(answerWhole));
        answerWatched = true;
        hideWatchButton();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        //enable the watch button and give watch video option
        watchButton.setEnabled(true);
        watchButton.setText("Watch Video");
    }

    private void hideWatchButton() {
        //video watched; hide the watch button and its label
        watchButton.setVisibility(View.GONE);
        videoLabel.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdOpened(){

    }
    @Override
    public void onRewardedVideoAdFailedToLoad (int errorCode){
        // Retries at once, which keeps the button disabled on Loading Video until a load succeeds.
        loadRewardedVideoAd();
    }
    @Override
    public void onRewardedVideoStarted(){

    }
    @Override
    public void onRewardedVideoAdClosed(){

    }
    @Override
    public void onRewardedVideoAdLeftApplication(){
    }
}
