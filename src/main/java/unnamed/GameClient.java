package unnamed;

import stub.games.GamesService;

/**
 * Holds the games service connection that PubAD submits scores and opens leaderboards through.
 */
public final class GameClient {
	public final GamesService gamesClient;

	public GameClient(GamesService gamesClient) {
		this.gamesClient = gamesClient;
	}
}
