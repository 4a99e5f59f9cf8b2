package com.example.wuziqi1;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base of the two game views laid over the game layout. updateRequest is the ad reward callback:
 * AppHelper calls it with the video id once a reward video or full-screen video has closed.
 */
public abstract class BaseLayout extends RelativeLayout {

    public BaseLayout(Context context) {
        super(context);
    }

    /**
     * Abstract so that each game view handles the reward for its own video ids.
     */
    public abstract void updateRequest(int videoid);
}
