/*
 * Serves as an AdMob mediation custom event that fills the banner area with an InMobi banner,
 * using layouts and banner fields held statically in AdManager. Each request detaches earlier
 * views from AdManager.bannerLayout, picks an InMobi slot from the screen width in dp, then builds
 * and loads a new IMBanner. On failure control passes to AdManager.loadAdmobBanner.
 */
package com.common.event;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.Map;

import unnamed.AdConfig;
import unnamed.AdManager;

public class ImBanner implements CustomEventBanner{
	@Override
	public void destroy() {
	}
	@Override
	public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity,
			String label, String serverParameter, AdSize adSize,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		// Each removal has its own try, so an exception from the first, which is silently ignored,
		// does not skip the second.
		try
		{
			AdManager.bannerLayout.removeView(AdManager.inMobiBanner);
		}catch(Exception e){}
		try
		{
			AdManager.bannerLayout.removeView(AdManager.interstitialLayout);
		}catch(Exception e){}
		DisplayMetrics mdisplayMetrics = activity.getResources().getDisplayMetrics();
        int mwidthPixels = mdisplayMetrics.widthPixels;
        float density = activity.getResources().getDisplayMetrics().density;
        // Width in dp is pixels divided by density: 1080 px at 3.0 gives 360 dp and keeps slot 15,
        // 1200 px at 2.0 gives 600 dp and picks 12, and 800 px at 1.0 gives 800 dp and picks 11.
        int mwidthDp = (int) (mwidthPixels / density);
        int slot = 15;
      //Find the slot id according to the device screen width and resolution
        if ((mwidthDp >= 468)&&(mwidthDp < 728)) 
            slot = 12;
        else if (mwidthDp >= 728)
        	slot = 11;
		InMobi.initialize(activity, AdConfig.inMobiAppId);
		AdManager.inMobiBanner = new IMBanner(activity, AdConfig.inMobiAppId, slot);
		AdManager.inMobiBanner.setIMBannerListener(new IMBannerListener() {
		    @Override
		    public void onBannerRequestSucceeded(IMBanner banner) {
				View view = new View(activity);
				// The mediation listener gets an empty placeholder View, while the real InMobi
				// banner is attached to AdManager.bannerLayout after admobBanner is emptied.
				listener.onReceivedAd(view);
				AdManager.admobBanner.removeAllViews();
				AdManager.bannerLayout.addView(AdManager.inMobiBanner);
		    }
		    @Override
		    public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
		    	listener.onFailedToReceiveAd();
		    	AdManager.loadAdmobBanner(activity);
		    }
		    @Override
		    public void onDismissBannerScreen(IMBanner banner) {
		    }
		    @Override
		    public void onLeaveApplication(IMBanner banner) {
		    }
		    @Override
		    public void onShowBannerScreen(IMBanner banner) {
		    }	
			@Override
			public void onBannerInteraction(IMBanner banner, Map params) {
				
			}

		});
		AdManager.inMobiBanner.loadBanner();
	}
}
