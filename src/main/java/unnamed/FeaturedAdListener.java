package unnamed;

/**
 * Told whether a featured banner or strip could be filled.
 */
public interface FeaturedAdListener {
	void onLoaded();

	void onFailed();
}
