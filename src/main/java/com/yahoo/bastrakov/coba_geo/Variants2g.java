/*
 * A two-choice quiz screen that scores taps and tracks the running result. Each round picks one of
 * three picture kinds (coat of arms, flag or map) at random and asks the word collector for a
 * question with two country-name answers. It then loads the matching image from assets and labels
 * the two buttons. Tapping a button scores the round, and tapping the image starts a new one.
 * Every 15 scored taps a result message is started, and a strong enough score moves on to
 * Variants24. Only the two counters survive recreation through the saved-state bundle.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Variants2g extends ActionBarActivity {


    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";

    private WordCollectorArr2 words;
    private ImageView questionImageView;
    /**
     * A button's position in this array is compared with the collector's right-answer index, so it
     * must match the answer order used for setText in ShowNext.
     */
    private Button[] answerBtns = new Button[2];

    /**
     * Set once the correct button is tapped; while true, button taps are ignored until the image
     * is tapped and ShowNext clears it.
     */
    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    /**
     * Read from the launching intent (default 1000), then passed to the word collector and
     * Utils.CookMsg, and forwarded unchanged to Variants24.
     */
    private int wordsCount = 1000;
    private Random random = new Random();
    /**
     * 0 = coat of arms, 1 = flag, 2 = map; written by ShowNext and read by ShowImage, so ShowImage
     * must run after ShowNext sets it.
     */
    private int questionType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants2g);

        Intent intent = getIntent();
        wordsCount = intent.getIntExtra("wordsCount", 1000);
        // Rebuilt on every creation, including after rotation; only the score counters are
        // restored below.
        words = new WordCollectorArr2(getResources().getStringArray(R.array.city_names),
                getResources().getStringArray(R.array.country_names),
                wordsCount);


        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            // For example, 3 misses and 7 hits give the title "Result: -3/+7".
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        } else {
            setTitle("" + words.getWordCounter());
        }

        questionImageView = (ImageView) findViewById(R.id.var2gQuestionImageView);
        answerBtns[0] = (Button) findViewById(R.id.var2gButton0);
        answerBtns[1] = (Button) findViewById(R.id.var2gButton1);
        // Runs only after the views are found, because it writes into the image view and both
        // buttons.
        ShowNext();

        questionImageView.setOnClickListener(mNextListener);
        answerBtns[0].setOnClickListener(mShowResultListener);
        answerBtns[1].setOnClickListener(mShowResultListener);
    }

    private void ShowNext() {
        // nextInt(3) yields 0, 1 or 2, one per case below; each kind asks for two answers drawn
        // from country_names.
        questionType = random.nextInt(3);
        switch (questionType){
            case 0:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.country_gerb),
                        getResources().getStringArray(R.array.country_names),
                        2);
                break;
            case 1:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.country_flags),
                        getResources().getStringArray(R.array.country_names),
                        2);
                break;
            case 2:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.maps),
                        getResources().getStringArray(R.array.country_names),
                        2);
                break;
        }

        // Called after generation so that getRightAnswerIndexInArray refers to the new question.
        ShowImage();
        answerBtns[0].setText(words.getAnswerWords()[0]);
        answerBtns[1].setText(words.getAnswerWords()[1]);
        // The text style comes from Utils based on each label's length.
        answerBtns[0].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[0]));
        answerBtns[1].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[1]));
        // Resetting the drawable clears the yes/no colour left on the buttons by the previous
        // round.
        answerBtns[0].setBackgroundResource(R.drawable.simple_btn);
        answerBtns[1].setBackgroundResource(R.drawable.simple_btn);
        rightAnswerFound = false;
    }

    private void ShowImage(){
        String imgName = "";
        switch (questionType){
            case 0:
                // The correct answer's index picks the entry from country_gerb, the same array
                // this case passed to GenerateNextQaWords.
                imgName = "gerbs/" +
                        getResources().getStringArray(R.array.country_gerb)[words.getRightAnswerIndexInArray()]+
                        "_small_coat_of_arms.jpg";
                break;
            case 1:
                imgName = "flags/" +
                        getResources().getStringArray(R.array.country_flags)[words.getRightAnswerIndexInArray()]+
                        "_small_flag.gif";
                break;
            case 2:
                imgName = "maps/" +
                        getResources().getStringArray(R.array.maps)[words.getRightAnswerIndexInArray()]+
                        ".gif";
                break;
        }

        try{
            // A missing asset throws IOException here, which is ignored, so the view keeps its
            // previous drawable.
            InputStream imageStream = getAssets().open(imgName);
            Drawable drawable = Drawable.createFromStream(imageStream, null);
            questionImageView.setImageDrawable(drawable);

            imageStream.close();
        } catch(IOException e) {
        }
    }

    View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShowNext();
        }
    };

    View.OnClickListener mShowResultListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap scores only when the collector reports an index other than -1 and the round is
            // still open. A wrong tap leaves the round open, so the other button can still be
            // tried, and each repeated wrong tap adds another miss.
            if (words.getRightAnswerIndex() != -1 && !rightAnswerFound) {
                if (answerBtns[words.getRightAnswerIndex()] == view) {
                    view.setBackgroundColor(getResources().getColor(R.color.yes_button));
                    rightAnswerFound = true;
                    rightAnswers++;
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.no_button));
                    wrongAnswers++;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            } else return;

            // Fires at 15, 30, 45… scored taps.
            if (rightAnswers + wrongAnswers> 14 &&
                    (rightAnswers+wrongAnswers) % 15 == 0){
                // Utils builds the message text from both totals and wordsCount.
                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());

                // This check sits inside the every-15 branch, so the earliest it can pass is at 45
                // taps. With integer division, 42 hits and 3 misses give 14 > 3, which moves on to
                // Variants24.
                if (rightAnswers + wrongAnswers> 30 && rightAnswers / 3> wrongAnswers) {
                    Intent myIntent = new Intent(view.getContext(), Variants24.class);
                    myIntent.putExtra("wordsCount", wordsCount);
                    startActivity(myIntent);
                    Variants2g.this.finish();

                }

                // Also runs when the hand-off above ran, so the message is started after
                // Variants24.
                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));
            }
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the user's current game state
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        // The current question and rightAnswerFound are not saved, so a recreated screen starts a
        // fresh round.
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

}
