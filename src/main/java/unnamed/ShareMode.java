package unnamed;

/**
 * What a share tells; each mode names its text template (a string resource).
 */
public enum ShareMode {
	ScoreMode("share_content_score_mode");

	final String template;

	ShareMode(String template) {
		this.template = template;
	}
}
