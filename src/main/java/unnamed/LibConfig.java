package unnamed;

public class LibConfig {
	// "1" animates the featured banner and strip.
	public static String animateFeatured = "1";
}
