package unnamed;

/**
 * As FeaturedBannerTierListener.
 */
class FeaturedBannerAltListener extends FeaturedBannerTierListener {
}
