package unnamed;

/**
 * The full-screen image: its name, the ok and close rectangles ({left, top, right, bottom} in
 * image pixels), the link the ok rectangle opens and how long it stays, in seconds.
 */
public class SplashInfo {
	public String imageName;
	public String[] okRect;
	public String[] closeRect;
	public String actionName;
	public int durationSeconds;
}
