package com.example.wuziqi1;

import android.os.Bundle;

import com.selnovia.org.candy.Candy;

/**
 * The five-in-a-row menu screen that WelcomeActivity leads to. The menu needs Candy's setup, so
 * this is a Candy that opens the menu once it is created.
 */
public class PictureActivity extends Candy {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, because the menu relies on Candy's setup being done.
        enterWuziqi();
    }
}
