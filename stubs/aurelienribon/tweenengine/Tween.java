/* Stand-in for the Universal Tween Engine's Tween, see README. */
package aurelienribon.tweenengine;

import java.util.HashMap;
import java.util.Map;

public class Tween {
	private static final Map<Class<?>, TweenAccessor> accessors = new HashMap<>();

	public TweenEquation equation = TweenEquations.easeInOutQuad;
	private final Object target;
	private final int type;
	private final float duration;
	private final float[] start = new float[3], end = new float[3], values = new float[3];
	private TweenAccessor accessor;
	private int count;
	private float time;

	private Tween(Object target, int type, float duration) {
		this.target = target;
		this.type = type;
		this.duration = duration;
	}

	public static void registerAccessor(Class<?> type, TweenAccessor accessor) {
		accessors.put(type, accessor);
	}

	/** A null target never changes anything. */
	public static Tween to(Object target, int tweenType, float duration) {
		// Each call builds a new Tween here, whereas the Universal Tween Engine takes one from its
		// pool.
		return new Tween(target, tweenType, duration);
	}

	public Tween target(float value) {
		end[0] = value;
		return this;
	}

	public Tween start(TweenManager manager) {
		manager.tweens.add(this);
		return this;
	}

	/** Advances by delta; true once finished (the end value written). */
	boolean update(float delta) {
		if (target != null && accessor == null) {
			for (Class<?> k = target.getClass(); accessor == null; k = k.getSuperclass()) accessor = accessors.get(k);
			count = accessor.getValues(target, type, start);
		}
		time += delta;
		float t = Math.min(time / duration, 1);
		for (int i = 0; i < count; i++) values[i] = t < 1 ? start[i] + (end[i] - start[i]) * equation.compute(t) : end[i];
		if (accessor != null) accessor.setValues(target, type, values);
		return t >= 1;
	}
}
