package unnamed;

/**
 * Told how a sign-in to the games service ended; called on the UI thread.
 */
public interface SignInListener {

	void onSignInFailed();

	void onSignInSucceeded();
}
