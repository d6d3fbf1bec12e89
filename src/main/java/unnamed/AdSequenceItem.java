package unnamed;

/**
 * One entry of the banner rotation or the interstitial fallback list.
 */
public class AdSequenceItem {
	public String adType;

	public AdSequenceItem(String adType) {
		this.adType = adType;
	}
}
