// Stand-in for the hosted games sign-in and leaderboard service (no network here): sign-in always
// succeeds when the player asks; the silent sign-in at start succeeds once the player has signed in
// before (kept in the app's preferences); scores are kept per leaderboard id in the preferences.
package stub.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GamesService {
	/** Leaderboard screen; nothing here handles it. */
	public static final String ACTION_LEADERBOARDS = "stub.games.action.SHOW_LEADERBOARDS";

	public interface ConnectionListener {
		void onConnected();

		void onConnectionFailed();
	}

	private final SharedPreferences prefs;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;

	public GamesService(Context context) {
		prefs = context.getSharedPreferences("games_service", Context.MODE_PRIVATE);
	}

	/**
	 * Connects and reports on a later main-looper turn. A silent connect (userAsked false) fails
	 * until the player has once signed in.
	 */
	public void connect(final boolean userAsked, final ConnectionListener listener) {
		handler.post(new Runnable() {
			public void run() {
				connected = userAsked || prefs.getBoolean("signed_in", false);
				if (connected) {
					prefs.edit().putBoolean("signed_in", true).apply();
					listener.onConnected();
				} else {
					listener.onConnectionFailed();
				}
			}
		});
	}

	public void disconnect() {
		handler.removeCallbacksAndMessages(null);
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_LEADERBOARDS);
	}

	/** Keeps the best score per leaderboard id. */
	public void submitScore(Object callback, String leaderboardId, long score) {
		if (score > getBestScore(leaderboardId))
			prefs.edit().putLong("best_" + leaderboardId, score).apply();
		Log.i("GamesService", "score " + score + " on " + leaderboardId + ", best " + getBestScore(leaderboardId));
	}

	/** The best score kept for a leaderboard id, -1 when none. */
	public long getBestScore(String leaderboardId) {
		return prefs.getLong("best_" + leaderboardId, -1);
	}
}
