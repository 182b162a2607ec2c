package anticheat;

import java.util.ArrayList;

/**
 * A player's yaws and pitches since MovementAnalyzer last judged them.
 */
final class AimHistory {
	ArrayList yaws = new ArrayList();
	ArrayList pitches = new ArrayList();
	int count;

	AimHistory(MovementAnalyzer analyzer) {
	}
}
