/*
 * A four-choice quiz screen with five question kinds: a city name answered by countries, a country
 * name answered by cities, and flag, coat-of-arms or map pictures answered by country names.
 * ShowNext asks the word collector for a new question with four answers and shows either the
 * question word or an image. Tapping an answer button scores it and colours it. Tapping the
 * question area, or any button after the right answer was found, starts the next round. Every 25
 * scored taps a result message is started, and a strong enough score hands off to Variants6g.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Variants4 extends ActionBarActivity {

    private WordCollectorArr2 words;
    private RelativeLayout questionRelativeLayout;
    private TextView questionTextView;
    private ImageView questionImageView;
    /**
     * The array positions are compared with the collector's right-answer index, so they follow the
     * order of the four answer words set in ShowNext.
     */
    private Button[] answerBtns = new Button[4];

    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";
    /**
     * Becomes true on a correct tap; the next button tap then advances the round instead of
     * scoring.
     */
    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    /**
     * Comes from the intent extra (default 1000) and is passed on to Utils.CookMsg and to
     * Variants6g.
     */
    private int wordsCount = 1000;
    private Random random = new Random();
    /**
     * Values 0–4 select the question kind in ShowNext; ShowImage only handles 2–4 and is called
     * only for those.
     */
    private int questionType = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants4);

        Intent intent = getIntent();
        wordsCount = intent.getIntExtra("wordsCount", 1000);
        // Recreated on every onCreate; the bundle restores only the counters.
        words = new WordCollectorArr2(getResources().getStringArray(R.array.city_names),
                getResources().getStringArray(R.array.country_names),
                wordsCount);

        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        } else {
            // Before any answer the title shows the collector's word counter instead of a score.
            setTitle("" + words.getWordCounter());
        }

        // Must run before ShowNext, which writes into the views looked up here.
        InitAll();
        ShowNext();
    }

    private void InitAll(){
        questionRelativeLayout = (RelativeLayout)findViewById(R.id.var4QuestionRelativeLayout);
        questionTextView = (TextView)findViewById(R.id.var4QuesionTextView);
        questionImageView = (ImageView)findViewById(R.id.var4QuestionImageView);
        answerBtns[0] = (Button)findViewById(R.id.var4Button0);
        answerBtns[1] = (Button)findViewById(R.id.var4Button1);
        answerBtns[2] = (Button)findViewById(R.id.var4Button2);
        answerBtns[3] = (Button)findViewById(R.id.var4Button3);
        // Tapping the question area skips to a new round whether or not the current one was
        // answered.
        questionRelativeLayout.setOnClickListener(mNextListener);
        for (int i = 0; i<4;i++){
            answerBtns[i].setOnClickListener(mShowResultListener);
        }


    }

    private void ShowNext(){
        // nextInt(5) gives 0–4: cases 0 and 1 swap cities and countries as question and answers,
        // and cases 2–4 use a picture array as the question source.
        questionType = random.nextInt(5);
        switch (questionType){
            case 0:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.city_names),
                        getResources().getStringArray(R.array.country_names),
                        4);
                break;
            case 1:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.country_names),
                        getResources().getStringArray(R.array.city_names),
                        4);
                break;
            case 2:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.country_flags),
                        getResources().getStringArray(R.array.country_names),
                        4);
                break;
            case 3:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.country_gerb),
                        getResources().getStringArray(R.array.country_names),
                        4);
                break;
            case 4:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.maps),
                        getResources().getStringArray(R.array.country_names),
                        4);
                break;
        }


        // Kinds 0 and 1 are text questions; the image view is hidden rather than removed, so the
        // layout keeps its space.
        if (questionType<2){
            questionTextView.setText(words.getQuestionWord());
            questionTextView.setVisibility(View.VISIBLE);
            questionImageView.setVisibility(View.INVISIBLE);
        } else {
            questionTextView.setVisibility(View.INVISIBLE);
            questionImageView.setVisibility(View.VISIBLE);
            ShowImage();
        }

        for (int i = 0; i<4;i++){
            // Reads four entries, matching the count of 4 passed to GenerateNextQaWords.
            answerBtns[i].setText(words.getAnswerWords()[i]);
            answerBtns[i].setBackgroundResource(R.drawable.simple_btn);
        }

        // Reopens scoring for the new question.
        rightAnswerFound = false;
    }

    private void ShowImage(){
        String imgName = "";
        switch (questionType){
            case 2:
                // questionType chooses the asset folder, name array and file suffix, and the
                // collector's right-answer index picks the name from that array.
                imgName = "gerbs/" +
                        getResources().getStringArray(R.array.country_gerb)[words.getRightAnswerIndexInArray()]+
                        "_small_coat_of_arms.jpg";
                break;
            case 3:
                imgName = "flags/" +
                        getResources().getStringArray(R.array.country_flags)[words.getRightAnswerIndexInArray()]+
                        "_small_flag.gif";
                break;
            case 4:
                imgName = "maps/" +
                        getResources().getStringArray(R.array.maps)[words.getRightAnswerIndexInArray()]+
                        ".gif";
                break;
        }

        try{
            // If the asset cannot be opened, the IOException is ignored and the image view keeps
            // whatever it showed before.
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
            // If answer is already chosen, play ShowNext
            if (words.getRightAnswerIndex() != -1 && !rightAnswerFound) {
                // Compares button identity, so only the button at the right-answer index counts as
                // a hit; any other button adds a miss and can be tapped again.
                if (answerBtns[words.getRightAnswerIndex()] == view) {
                    view.setBackgroundColor(getResources().getColor(R.color.yes_button));
                    rightAnswerFound = true;
                    rightAnswers++;
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.no_button));
                    wrongAnswers++;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            } else if (rightAnswerFound) {
                ShowNext();
                return;
            }

            // Fires at 25, 50, 75… scored taps.
            if (rightAnswers + wrongAnswers> 24 &&
                    (rightAnswers+wrongAnswers) % 25 == 0){
                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());

                // Inside the every-25 branch, the first chance is at 75 taps. For example, 70 hits
                // and 5 misses give 70/5 = 14 > 5 and move to Variants6g, while 60 hits and 15
                // misses give 12, which is not above 15.
                if (rightAnswers + wrongAnswers> 50 && rightAnswers / 5> wrongAnswers) {
                    Intent myIntent = new Intent(view.getContext(), Variants6g.class);
                    myIntent.putExtra("wordsCount", wordsCount);
                    startActivity(myIntent);
                    Variants4.this.finish();
                }

                // Started after the hand-off too, so the message appears over Variants6g.
                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));
            }
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the user's current game state
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        // Only the counters are stored; a recreated screen gets a new random question.
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

}
