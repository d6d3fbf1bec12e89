/*
 * Android activity that hosts the WiEngine GL surface view, sets up the ad SDK and the sign-in
 * helper, and passes lifecycle events on to both and to the Director. The first scene, the main
 * menu, is started from onSurfaceChanged, and only once the surface matches the requested
 * orientation. Audio is muted on pause and set back from the sound preference on resume.
 */
package com.lantavik.fruitsblitz2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.lantavik.lib.SDK;
import com.lantavik.lib.ads.AdBannerType;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Director.IDirectorLifecycleListener;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.PrefUtil;

import unnamed.GameClient;
import unnamed.GameSignInHelper;
import unnamed.SignInListener;

public class MainActivity extends Activity implements SignInListener,IDirectorLifecycleListener{
	private WYGLSurfaceView surfaceView;	
	private boolean menuShown;
	GameSignInHelper adHelper=null;
	static{
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");				
	} 
	/**
	 * Static so that other classes can reach the PubAD instance. It is set in onCreate and gets
	 * the sign-in results passed on below.
	 */
	public static PubAD pubAd;
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		// adHelper is only created in onCreate, so the sign-in result is passed on to it after the
		// framework has handled the result.
		adHelper.onActivityResult(request, response);
	}
	@Override
	public final void onSignInFailed(){

		pubAd.onSignInFailed();
		Log.e("Touch","onSignInFailed");
	}
	@Override
	public  final void onSignInSucceeded(){

		pubAd.onSignInSucceeded();
		Log.e("Touch","onSignInSucceeded");
	}
	public final GameClient getHelper(){

		return adHelper.getClient();
	}
	@Override
    public void onBackPressed(){
    SDK.onBackPressed();
    }
	@Override
	public void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	// requestWindowFeature has to run before setContentView, or Android throws.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	Log.e("Touch","onCreate");
	surfaceView = new WYGLSurfaceView(this);
	setContentView(surfaceView);
	// Both preferences are reset to 0 on every launch, so earlier runs do not carry their values
	// into this one.
	PrefUtil.setIntPref("shui_guoyidaoqie2FullScreen", 0);
	SDK.onCreate(this);
	SDK.init(this);
	SDK.adRequestBanner(MainActivity.this, AdBannerType.CENTER_BOTTOM, true);
	PrefUtil.setIntPref("li_ShuiGuoYiDaoQieLogin", 0);
	pubAd = new PubAD(0, this);
	adHelper=new GameSignInHelper(this);
	adHelper.setup(this, 1, new String[0]);
	// The hardware volume keys adjust the music stream, which the game audio uses.
	setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
	Director.getInstance().addLifecycleListener(this);
	Director.getInstance().setDisplayFPS(false);
	Director.getInstance().setScaleMode(1);
	// The engine gets an 800×480 base size. Fixed coordinates in the scenes, such as the pause
	// buttons at y=355, are given against it.
	Director.getInstance().setBaseSize(800, 480);

    
    }
	@Override
	public void onDestroy(){
		SDK.onDestroy(this);
		super.onDestroy();
		// The Director is ended after the SDK and the activity are torn down.
		Director.getInstance().end();
	}
	public void onDirectorEnded(){

	}
	public void onDirectorPaused(){

	}
	public void onDirectorResumed(){

	}
	public void onDirectorScreenCaptured(String filename){

	}
	@Override
	public void onPause(){

		SDK.onPause(this);
		super.onPause();
		// Both volumes are muted while paused. onResume sets them back from the sound preference
		// instead of assuming sound is on.
		AudioManager.setBackgroundVolume(0);
		AudioManager.setEffectVolume(0);

		Director.getInstance().pause();
	}
	@Override
	public void onResume(){

		super.onResume();
		SDK.onResume(this);
	    // Uses the same rule as the pause layer: a value of 0 or less means sound on, with volume
	    // 1.
	    if (PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 0) <= 0){
	    	AudioManager.setBackgroundVolume(1);
			AudioManager.setEffectVolume(1);
	    }
	    else{
	    	AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0);
	    }
	    
	    Director.getInstance().resume();
	}
	@Override
	protected void onStart(){

	    super.onStart();
		SDK.onStart(this);
		adHelper.onStart(this);
	}
	@Override
	protected  void  onStop(){

		SDK.onStop(this);
		super.onStop();
		adHelper.onStop();
	}
	public void onSurfaceChanged(int width, int height){

	    	// menuShown makes the menu start only once. With landscape requested, an 800×480
	    	// surface passes, while 480×800 waits for a later call. Any other requested
	    	// orientation needs height at least equal to width.
	    	boolean landscape = false;
	    	
	    	if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
	    		landscape = true;
	    	
	    	// show the menu once the surface matches the requested orientation
	    	if (!menuShown && ((landscape && width >= height) || (!landscape && height >= width))){
	    	menuShown = true;	    	
	    	Li_Main_Menu scene = new Li_Main_Menu();
	    	Director.getInstance().runWithScene(scene);
	    	}
	}
	public void onSurfaceCreated(){

	    
	}
	public void onSurfaceDestroyed(){

	    
	}
}
