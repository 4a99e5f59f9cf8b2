package com.example.wuziqi1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rise.zqqw.vivo.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Five-in-a-row menu laid over the game layout. The game views it opens are laid over it in turn,
 * so a game view that exits uncovers the menu again; back takes the menu away.
 */
public class ClassLayout extends RelativeLayout implements View.OnClickListener {
    private Cocos2dxActivity mAct;

    public ClassLayout(Cocos2dxActivity act) {
        super(act);
        mAct = act;
        LayoutInflater.from(act).inflate(R.layout.activity_class, this);
        // Being clickable makes the menu consume touches, so they do not reach the game views
        // beneath it.
        setClickable(true);
        findViewById(R.id.btn_two_players).setOnClickListener(this);
        findViewById(R.id.btn_computer).setOnClickListener(this);
        findViewById(R.id.btn_class_back).setOnClickListener(this);
    }

    public void show() {
        // Call this once per removal, because adding a view that still has a parent throws.
        mAct.getGameLayout().addView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_two_players:
                new MainActivity(mAct).show();
                break;
            case R.id.btn_computer:
                new ComputerActivity(mAct).show();
                break;
            case R.id.btn_class_back:
                ((ViewGroup) getParent()).removeView(this);
                break;
        }
    }
}
