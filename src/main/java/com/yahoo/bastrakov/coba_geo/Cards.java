/*
 * Runs a flash-card drill in which each card pairs one country name with one city name and adds
 * pictures from bundled assets. onCreate builds a WordCollectorArr from the country_names and
 * city_names arrays, wires the screen tap and draws the first card. Each tap calls ShowNext, which
 * alternates between drawing a new card and recoloring the current one. ShowImage uses the current
 * pair's index in the country_flags and maps arrays, so those arrays must line up entry for entry
 * with the name arrays.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Cards extends ActionBarActivity {
    private TextView questionTextView;
    private TextView answerTextView;
    private LinearLayout mainScreen;
    private ImageView flagImage;
    private ImageView gerbImage;
    private ImageView mapImage;
    private WordCollectorArr words;
    /**
     * True while the next tap should draw a new card, and false while the current card waits for
     * its second tap.
     */
    private Boolean isQuestionScreen = true;
    /**
     * Counts the cards drawn, including the first one drawn from onCreate.
     */
    private int clickCounter= 0;
    private int questionsFile = 0;
    private int answersFile = 0;
    /**
     * Passed on to the word collector and to Variants2; 1000 is used when the intent carries no
     * wordsCount extra.
     */
    private int wordsCount = 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards);

        Intent intent = getIntent();
        questionsFile = R.array.country_names;
        answersFile = R.array.city_names;
        wordsCount = intent.getIntExtra("wordsCount", 1000);

        if (questionsFile != 0 && answersFile != 0) {
            words = new WordCollectorArr(getResources().getStringArray(questionsFile), getResources().getStringArray(answersFile), wordsCount);
        }
        questionTextView = (TextView) findViewById(R.id.cardQuestionTextView);
        answerTextView = (TextView) findViewById(R.id.cardAnswerTextView);
        mainScreen = (LinearLayout) findViewById(R.id.cardMainScreen);
        mainScreen.setOnClickListener(mainScreenAct);
        flagImage = (ImageView) findViewById(R.id.flagImageView);
        gerbImage = (ImageView) findViewById(R.id.gerbImageView);
        mapImage = (ImageView) findViewById(R.id.mapImageView);
        // ShowNext replaces this title with "Cards 1" right away when it draws the first card.
        setTitle(""+words.getWordCounter());
        ShowNext();
    }



    View.OnClickListener mainScreenAct = new View.OnClickListener() {
        public void onClick(View v) {
            ShowNext();
            // clickCounter grows only on taps that draw a card, so this fires on the tap that
            // draws card 51, right after that card is drawn.
            if (clickCounter>50)
            {
                Intent intent = new Intent(v.getContext(), Variants2.class);
                intent.putExtra("wordsCount",wordsCount);
                startActivity(intent);
                finish();
            }
        }
    };

    private void ShowNext(){

        // On the first tap of a card, draw the next pair and color both texts image_bckgr; on the
        // second tap, switch both to general_text without changing the words.
        if (isQuestionScreen) {
            isQuestionScreen = false;
            clickCounter++;
            setTitle("Cards "+clickCounter);
            words.GenerateNextQaWords(1,false);
            questionTextView.setText(words.getQuestionWord());
            answerTextView.setText(words.getAnswerWords()[0]);
            questionTextView.setTextColor(getResources().getColor(R.color.image_bckgr));
            answerTextView.setTextColor(getResources().getColor(R.color.image_bckgr));
            ShowImage();
        } else {
            isQuestionScreen = true;
            questionTextView.setTextColor(getResources().getColor(R.color.general_text));
            answerTextView.setTextColor(getResources().getColor(R.color.general_text));
        }
    }

    private void ShowImage(){
        // Flags and coats of arms both use this country_flags entry as their file stem; the map
        // uses its own entry from maps.
        String countryId = getResources().getStringArray(R.array.country_flags)[words.getRightAnswerIndexInArray()];
        String mapId = getResources().getStringArray(R.array.maps)[words.getRightAnswerIndexInArray()];

        InputStream ims1;
        InputStream ims2;
        InputStream ims3;
        try {
            ims1 = getAssets().open("flags/"+countryId+"_small_flag.gif");
            Drawable d1 = Drawable.createFromStream(ims1, null);
            flagImage.setImageDrawable(d1);
            ims1.close();

            ims2 = getAssets().open("gerbs/"+countryId+"_small_coat_of_arms.jpg");
            Drawable d2 = Drawable.createFromStream(ims2, null);
            gerbImage.setImageDrawable(d2);
            ims2.close();
            // A null or single-character map entry hides the map view instead of loading a file.
            if(mapId==null || mapId.length()<=1) {
                mapImage.setVisibility(View.INVISIBLE);
            }
            else
            {
                ims3 = getAssets().open("maps/"+mapId+".gif");
                Drawable d3 = Drawable.createFromStream(ims3, null);
                mapImage.setVisibility(View.VISIBLE);
                mapImage.setImageDrawable(d3);
                ims3.close();
             }

        }
        catch(IOException ex) {
            return;
        }
    }
}
