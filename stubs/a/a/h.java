/* Stand-in for the Universal Tween Engine's TweenManager (obfuscated name h), see README. */
package a.a;

import java.util.ArrayList;
import java.util.List;

public class h {
	final List<c> tweens = new ArrayList<>();

	/** update: advances every started tween, dropping the finished ones */
	public void a(float delta) {
		tweens.removeIf(t -> t.update(delta));
	}
}
