/*
 * Shows a splash layout for three seconds, then opens PictureActivity and finishes itself so back
 * does not return to it. onDestroy cancels the pending step if the screen goes away first.
 */
package com.example.wuziqi1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.rise.zqqw.vivo.R;

public class WelcomeActivity extends Activity {
	private TextView tv_name, tv_content, tv1, tv2;
	private Handler myHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		tv_name = findViewById(R.id.textView);
		tv_content = findViewById(R.id.tv);
		tv1 = findViewById(R.id.tv1);
		tv2 = findViewById(R.id.tv2);

		myHandler = new Handler();
		// The Handler uses this thread's looper, so the runnable runs on the main thread after
		// 3000 ms.
		myHandler.postDelayed(new MyRunnable(), 3000);
	}

	@Override
	protected void onDestroy() {
		// A splash screen left before the 3 seconds opens no next screen.
		myHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	class MyRunnable implements Runnable {

		@Override
		public void run() {
			
			Intent intent1 = new Intent(WelcomeActivity.this,PictureActivity.class);
			startActivity(intent1);
			WelcomeActivity.this.finish();
			
		}

	}

}
