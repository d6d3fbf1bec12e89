/*
 * Test screen for the aggregated ad SDK. Each activity lifecycle callback is forwarded to SDK, and
 * layout buttons are wired to SDK features through public methods that take a View. onCreate calls
 * SDK.onCreate first, then shows the full-screen ad, initialises the SDK and requests a
 * bottom-centre banner.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lantavik.lib.ads.AdBannerType;
import com.lantavik.lib.ads.dialog.listener.OnExitListener;

import java.util.Locale;

import unnamed.AdConfig;
import unnamed.PushItem;
import unnamed.PushSender;

/**
 * 聚合SDK测试使用的Activity
 */
public class FeatureTestActivity extends Activity{
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feature_activity);
		String lang = Locale.getDefault().toString();
		System.out.println(lang);
		SDK.onCreate(this);
		SDK.showFullScreen(this);
		SDK.init(this);
		SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDK.onStart(this);
	}

	@Override
	protected void onPause() {
		// The SDK hears pause, stop and destroy before super, and start and resume after super.
		SDK.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		SDK.onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The back key goes through SDK.exit, and the activity finishes only when the SDK runs the
		// listener.
		SDK.exit(this, new OnExitListener() {
			
			@Override
			public void run() {
				finish();
			}
		});
	}
	
	public void exit(View view){
		SDK.exit(this, new OnExitListener() {
			
			@Override
			public void run() {
				FeatureTestActivity.this.finish();
			}
		});
	}
	
	public void splash(View view){
		SDK.showFullScreen(this);
	}
	
	public void banner(View view){
		
	}
	
	/**
	 * The button's own label holds the state. "GamePause" (any case) pauses and relabels to
	 * "GameAgain"; any other text resumes and relabels back.
	 */
	public void pausebanner(View view){
		Button btn = (Button) view;
		if(btn.getText().toString().equalsIgnoreCase("GamePause")){
            SDK.gamePause();
            btn.setText("GameAgain");
		}else{
		    SDK.gameAgain();
		    btn.setText("GamePause");
		}
	}
	
	public void gamead(View view){
		SDK.showGameAd(this);
	}
	
	public void more(View view){
		SDK.startMoreActivity(this);
	}
	
	public void push(View view){
		// The threshold is raised to 1000 only for this test push and then set back to its earlier
		// value.
		int pov = AdConfig.pushThreshold;
		AdConfig.pushThreshold = 1000;
		GameApplication app = GameApplication.getInstance();
		PushItem nitem = app.nextPushItem();
		if(nitem != null){
			// statusIcon and style are set to 0 before sending, overriding whatever nextPushItem
			// chose.
			nitem.statusIcon = 0;
			nitem.style = 0;
			System.out.println("nitem.style:" + nitem.style + ",nitem.statusicon:" + nitem.statusIcon + ",pname:" + nitem.packageName);
			new PushSender(app).push(nitem);
		}
		AdConfig.pushThreshold = pov;
		
	}
	
	public void share(View view){
		SDK.shareScoreInLevel(this, "65", "101leave", "zombie.png");
	}
}
