package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Summary screen opened by Utils.ShowMsg: the score text from the "message" extra and the face
 * from the "bkg" extra.
 */
public class AdActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.adMessageTextView)).setText(intent.getStringExtra("message"));
        ((ImageView) findViewById(R.id.adImageView)).setImageResource(intent.getIntExtra("bkg", 0));
    }
}
