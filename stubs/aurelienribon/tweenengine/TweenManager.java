/* Stand-in for the Universal Tween Engine's TweenManager, see README. */
package aurelienribon.tweenengine;

import java.util.ArrayList;
import java.util.List;

public class TweenManager {
	final List<Tween> tweens = new ArrayList<>();

	/** Advances every started tween, dropping the finished ones */
	public void update(float delta) {
		tweens.removeIf(t -> t.update(delta));
	}
}
