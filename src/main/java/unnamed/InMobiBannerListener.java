/*
 * Acts only on a failed InMobi banner request, which it answers by asking the UI handler for the
 * next banner (106). Every other banner event is ignored.
 */
package unnamed;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.Map;

/**
 * A failed InMobi banner rotates to the next banner (106).
 */
final class InMobiBannerListener implements IMBannerListener {
	/**
	 * Nothing to do on success; only a failure moves the rotation on.
	 */
	@Override
	public void onBannerRequestSucceeded(IMBanner banner) {
	}

	@Override
	public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
		AdManager.uiHandler.sendEmptyMessage(106);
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
}
