/*
 * A quiz screen that shows a country name and asks the player to pick one of six pictures,
 * alternating each round between flags and coats of arms. ShowNext asks WordCollectorArr for six
 * answers and sets the question text. ShowImages loads one asset per answer number and resets the
 * image backgrounds. Tapping an image scores it, and tapping the question text advances. Every 30
 * scored taps a result message is started, and once a high enough score is reached the collector
 * is rebuilt with a larger word count.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Variants4g extends ActionBarActivity {

    /**
     * Hold the resource ids of the question and answer arrays so that the collector can be rebuilt
     * with the same data later in mShowResultListener.
     */
    private int questionsFile = 0;
    private int answersFile = 0;
    private WordCollectorArr words;
    private TextView questionTextView;
    /**
     * Position in this array is matched against the collector's right-answer index.
     */
    private ImageView[] answerImageView = new ImageView[6];

    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";
    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    /**
     * Starts from the intent (default 1000) and is raised to 100000 at most once, when the score
     * condition in mShowResultListener is met.
     */
    private int wordsCount = 1000;
    /**
     * Not saved in the bundle, so after recreation the first round shows coats of arms again.
     */
    private boolean isFlagAnswer = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants4g);

        // Initializing data for variant
        Intent intent = getIntent();
        questionsFile = R.array.country_names;
        answersFile = R.array.city_names;
        wordsCount = intent.getIntExtra("wordsCount", 1000);
        // words is used unconditionally right after this block, in setTitle and ShowNext.
        if (questionsFile != 0 && answersFile != 0) {
            words = new WordCollectorArr(getResources().getStringArray(questionsFile),
                    getResources().getStringArray(answersFile),
                    wordsCount);
        }

        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        } else {
            setTitle("" + words.getWordCounter());
        }

        // Views must be bound before ShowNext fills them.
        InitAll();
        ShowNext();
    }

    private void InitAll(){
        questionTextView = (TextView)findViewById(R.id.var4gQuesionTextView);
        answerImageView[0] = (ImageView)findViewById(R.id.var4gAnswerImageView0);
        answerImageView[1] = (ImageView)findViewById(R.id.var4gAnswerImageView1);
        answerImageView[2] = (ImageView)findViewById(R.id.var4gAnswerImageView2);
        answerImageView[3] = (ImageView)findViewById(R.id.var4gAnswerImageView3);
        answerImageView[4] = (ImageView)findViewById(R.id.var4gAnswerImageView4);
        answerImageView[5] = (ImageView)findViewById(R.id.var4gAnswerImageView5);
        questionTextView.setOnClickListener(mNextListener);
        for (int i = 0; i<6;i++){
            answerImageView[i].setOnClickListener(mShowResultListener);
        }
    }

    private void ShowNext(){
        // Requests six answers, one per image view.
        words.GenerateNextQaWords(6, false);
        questionTextView.setText(words.getQuestionWord());
        questionTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(words.getQuestionWord()));
        ShowImages();


        for (int i = 0; i<6;i++){
            // Clears the yes/no colour marks left from the previous round.
            answerImageView[i].setBackgroundColor(getResources().getColor(R.color.image_bckgr));
        }
        rightAnswerFound = false;
    }


    private void ShowImages(){
        try{
            for (int i=0;i<6;i++){
                // The entries of country_flags serve as the file-name base for both flag and
                // coat-of-arms assets, indexed by each answer number from the collector.
                String countryId = getResources().getStringArray(R.array.country_flags)[words.getAnswerNumbers()[i]];
                String s;
                if (isFlagAnswer){
                    s = "flags/" + countryId + "_small_flag.gif";
                } else {
                    s = "gerbs/" + countryId + "_small_coat_of_arms.jpg";
                }
                InputStream imageStream = getAssets().open(s);
                Drawable drawable = Drawable.createFromStream(imageStream, null);
                answerImageView[i].setImageDrawable(drawable);

                imageStream.close();
            }
            // Toggled only after all six images load; an IOException skips the toggle, and the
            // remaining views keep their old drawables.
            isFlagAnswer = !isFlagAnswer;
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
            // Scores only while the round is open and the collector reports an index other than
            // -1; after a correct tap, further image taps do nothing until the question text is
            // tapped.
            if (words.getRightAnswerIndex() != -1 && !rightAnswerFound) {
                if (answerImageView[words.getRightAnswerIndex()] == view) {
                    view.setBackgroundColor(getResources().getColor(R.color.yes_button));
                    rightAnswerFound = true;
                    rightAnswers++;
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.no_button));
                    wrongAnswers++;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            } else return;

            // Triggers at 30, 60, 90… scored taps.
            if (rightAnswers + wrongAnswers> 28 &&
                    (rightAnswers+wrongAnswers) % 30 == 0){
                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());
                // The message is built from the word count in force before any rebuild below.
                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));
                // Within the every-30 branch, the first chance is at 120 taps. For example, 112
                // hits and 8 misses give 112/10 = 11 > 8, so a new collector with 100000 words
                // replaces the old one and the check against 100000 stops this from happening
                // again. The counters are kept, and the new collector is used from the next
                // ShowNext.
                if (wordsCount!=100000  && rightAnswers + wrongAnswers> 100 && rightAnswers / 10> wrongAnswers) {
                    wordsCount = 100000;
                    words = new WordCollectorArr(getResources().getStringArray(questionsFile),
                            getResources().getStringArray(answersFile),
                            wordsCount);
                }
            }
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the user's current game state
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        // The current question, round state and flag/coat-of-arms toggle are not saved.
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

}
