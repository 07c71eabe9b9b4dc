/*
 * Start screen where the user picks a difficulty and a question count on two rating bars, then
 * opens the matching exercise. The two listeners only store their values in wordsDifficult and
 * wordsCount. When the run button is tapped, it reads both, picks the activity class from the
 * difficulty and passes the count as the wordsCount extra. The screen also loads a banner ad and
 * forwards pause, resume and destroy to the ad view.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends ActionBarActivity {


    TextView textViewDif;
    TextView textViewCount;
    RatingBar ratingDif;
    RatingBar ratingCount;
   Button buttonRun;
    int wordsDifficult = 0;
    /**
     * Used when the count bar is never changed; it equals wordCountLevel[0].
     */
    int wordsCount = 20;
    private AdView adView;
    /**
     * Maps stars to question count: 0 to 5 stars select these six entries in order.
     */
    int [] wordCountLevel= new int[] {20,40,70,100,140,192};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        textViewDif = (TextView) findViewById(R.id.textViewDif);
        textViewCount = (TextView) findViewById(R.id.textViewCount);
        ratingDif = (RatingBar ) findViewById(R.id.ratingDif);
        ratingDif.setOnRatingBarChangeListener(ratinDifChange);
        ratingCount =(RatingBar ) findViewById(R.id.ratingCount);
        ratingCount.setOnRatingBarChangeListener(ratinCountChange);
        buttonRun= (Button) findViewById(R.id.buttonRun);
        buttonRun.setOnClickListener(mRun);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    @Override
    public void onPause() {
        // The ad view is paused and destroyed before the superclass call, and resumed only after
        // it.
        adView.pause();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    RatingBar.OnRatingBarChangeListener ratinDifChange = new RatingBar.OnRatingBarChangeListener() {
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Fractional ratings are truncated, so 2.5 stars gives difficulty 2.
        wordsDifficult = (int) rating;
        }
    };
    RatingBar.OnRatingBarChangeListener ratinCountChange = new RatingBar.OnRatingBarChangeListener() {
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The rating is truncated first, so 3.5 stars becomes 3 and then 100. A value outside
            // 0 to 5 stays as the raw star count.
            wordsCount = (int) rating;
            switch (wordsCount){
                case 0:
                    wordsCount=wordCountLevel[0];
                    break;
                case 1:
                    wordsCount=wordCountLevel[1];
                    break;
                case 2:
                    wordsCount=wordCountLevel[2];
                    break;
                case 3:
                    wordsCount=wordCountLevel[3];
                    break;
                case 4:
                    wordsCount=wordCountLevel[4];
                    break;
                case 5:
                    wordsCount=wordCountLevel[5];
                    break;
            }
        }
    };

    View.OnClickListener mRun = new View.OnClickListener() {
        public void onClick(View v) {
            Class activityClass;
            // Difficulty 0, or any value not listed, opens the Cards activity.
            switch (wordsDifficult) {
                case 1:activityClass=Variants2.class; break;
                case 2:activityClass=Variants2g.class; break;
                case 3:activityClass=Variants24.class; break;
                case 4:activityClass=Variants4.class; break;
                case 5:activityClass=Variants6g.class; break;
                default:activityClass=Cards.class; break;
            }
            Intent intent = new Intent(v.getContext(), activityClass);
            intent.putExtra("wordsCount",wordsCount);
            startActivity(intent);
        }
    };



}
