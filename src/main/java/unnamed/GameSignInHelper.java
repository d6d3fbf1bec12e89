package unnamed;

import android.app.Activity;

import stub.games.GamesService;

/**
 * Signs the player in to the games service: silently on start (works once the player has signed
 * in before), or when asked. The listener hears the outcome on the UI thread.
 */
public final class GameSignInHelper implements GamesService.ConnectionListener {
	private final Activity activity;
	private SignInListener listener;
	private GameClient client;

	public GameSignInHelper(Activity activity) {
		this.activity = activity;
	}

	// clients and scopes select the services to use; only the games client exists here
	public void setup(SignInListener listener, int clients, String... scopes) {
		this.listener = listener;
		client = new GameClient(new GamesService(activity));
	}

	public void onStart(Activity activity) {
		client.gamesClient.connect(false, this);
	}

	public void onStop() {
		client.gamesClient.disconnect();
	}

	// No sign-in resolution is ever started, so no result belongs to this helper.
	public void onActivityResult(int request, int response) {
	}

	public void signIn() {
		client.gamesClient.connect(true, this);
	}

	public boolean isSignedIn() {
		return client.gamesClient.isConnected();
	}

	public GameClient getClient() {
		return client;
	}

	public void onConnected() {
		listener.onSignInSucceeded();
	}

	public void onConnectionFailed() {
		listener.onSignInFailed();
	}
}
