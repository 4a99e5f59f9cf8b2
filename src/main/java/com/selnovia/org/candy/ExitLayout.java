/*
 * An overlay that asks the player to continue or quit, added to the game activity's layout. show()
 * attaches it, sets the static sIsShow flag and calls Candy.cancleAdHuTui. Continue removes it,
 * clears the flag and calls Candy.showAdHutui. Exit clears the flag, calls native ExitGame and
 * finishes the activity.
 */
package com.selnovia.org.candy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rise.zqqw.vivo.R;

public class ExitLayout extends RelativeLayout implements View.OnClickListener {
    public static boolean sIsShow = false;
    private Candy mAct;

    public ExitLayout(Candy act) {
        super(act);
        mAct = act;
        LayoutInflater.from(act).inflate(R.layout.dialog_exit, this);
        // Being clickable makes the overlay consume touches, so views underneath do not get them.
        setClickable(true);
        setupview();
    }

    public void show() {
        sIsShow = true;
        // Must not be called while the overlay is already attached; adding a view that already has
        // a parent throws IllegalStateException.
        mAct.getGameLayout().addView(this);
        Candy.cancleAdHuTui();
    }

    private void setupview() {
        Button continueBtn = findViewById(R.id.continueBtn);
        Button exitBtn = findViewById(R.id.exitBtn);
        final ImageView ad = findViewById(R.id.ad);

        // Runs after layout, so the ad view is hidden once it has been laid out.
        ad.post(new Runnable() {
            @Override
            public void run() {
                ad.setVisibility(View.GONE);
            }
        });

        continueBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // continueBtn calls exit(), which only removes the overlay; the exit button is what
            // ends the game.
            case R.id.continueBtn:
                exit();
                break;
            case R.id.exitBtn:
                sIsShow = false;
                JavaCallCpp.ExitGame();
                mAct.finish();
                break;
        }
    }

    private void exit(){
        sIsShow = false;
        ((ViewGroup)this.getParent()).removeView(this);
        Candy.showAdHutui();
    }
}
