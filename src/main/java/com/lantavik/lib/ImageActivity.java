/*
 * Full-screen image ad activity configured by intent extras. ImageAdView receives this activity
 * and reads the settings back through the static getters. onResume starts the view only when it
 * holds an image, otherwise it finishes. onPause releases the view only when the activity is
 * finishing.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;

import unnamed.ImageAdView;

public class ImageActivity extends Activity{
	public String imageName = "";
	public String packageName = "";
	private String actionName = "";
	/**
	 * Each rect is four ints parsed from a string-array extra; it stays all zeros when the extra
	 * is missing or has fewer than four entries.
	 */
	private int[] okRect = new int[4];
	private int[] closeRect = new int[4];
	private int durationMs = 5000;
	private ImageAdView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent != null && intent.hasExtra("name")){
			imageName = intent.getStringExtra("name");
		}
		if(intent != null && intent.hasExtra("pname")){
			packageName = intent.getStringExtra("pname");
		}
		if(intent != null && intent.hasExtra("ok")){
			String[] ok_s = intent.getStringArrayExtra("ok");
			try{
				if(ok_s != null && ok_s.length>=4){
					for(int i=0; i<4; i++){
						// Entries are trimmed before parsing. A single bad entry zeroes the whole
						// rect, including values already parsed: {"10","20","x","40"} gives
						// {0,0,0,0}.
						this.okRect[i] = Integer.parseInt(ok_s[i].trim());
					}
				}
			}catch(NumberFormatException nfe){
				Arrays.fill(okRect, 0);
			}
		}
		if(intent != null && intent.hasExtra("close")){
			String[] close_s = intent.getStringArrayExtra("close");
			try{
				if(close_s != null && close_s.length>=4){
					for(int i=0; i<4; i++){
						this.closeRect[i] = Integer.parseInt(close_s[i].trim());
					}
				}
			}catch(NumberFormatException nfe){
				Arrays.fill(this.closeRect, 0);
			}
		}
		
		if(intent != null && intent.hasExtra("action")){
			this.actionName = intent.getStringExtra("action");
		}
		
		if(intent != null && intent.hasExtra("duration")){
			try{
				// The extra is in seconds and stored in milliseconds: 3 becomes 3000. If the extra
				// is not an int, the default of 5 gives 5000.
				this.durationMs = intent.getIntExtra("duration", 5)*1000;
			}catch(NumberFormatException nfe){
				durationMs = 5000;
			}
		}
		
		imageView = new ImageAdView(this, this);
		setContentView(imageView);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("ImageActivity onResume method call.....");
		// With no image there is nothing to show, so the activity closes instead of leaving an
		// empty screen.
		if(imageView.image != null){
			imageView.start();
		}else{
			finish();
		}
	}
	@Override
	protected void onPause() {
		// Release only when finishing, so a temporary pause keeps the view's resources for the
		// next onResume.
		if(isFinishing()){
			imageView.release();
		}
		super.onPause();
	}
	
	public static int[] getCloseRect(ImageActivity iactivity) {
		return iactivity.closeRect;
	}

	public static int[] getOkRect(ImageActivity iactivity) {
		return iactivity.okRect;
	}
	
	public static String getActionName(ImageActivity ia){
		return ia.actionName;
	}
	
	public static int getDurationMs(ImageActivity ia) {
		return ia.durationMs;
	}
}
