/* Stand-in for the Universal Tween Engine's Tween (obfuscated name c), see README. */
package a.a;

import java.util.HashMap;
import java.util.Map;

public class c {
	private static final Map<Class<?>, d> accessors = new HashMap<>();

	/** the easing */
	public g j_4 = g.d_3;
	private final Object target;
	private final int type;
	private final float duration;
	private final float[] start = new float[3], end = new float[3], values = new float[3];
	private d accessor;
	private int count;
	private float time;

	private c(Object target, int type, float duration) {
		this.target = target;
		this.type = type;
		this.duration = duration;
	}

	/** registerAccessor */
	public static void a(Class<?> type, d accessor) {
		accessors.put(type, accessor);
	}

	/** Tween.to; a null target never changes anything */
	public static c a(Object target, int tweenType, float duration) {
		return new c(target, tweenType, duration);
	}

	/** target value */
	public c b(float value) {
		end[0] = value;
		return this;
	}

	/** start */
	public c a(h manager) {
		manager.tweens.add(this);
		return this;
	}

	/** Advances by delta; true once finished (the end value written). */
	boolean update(float delta) {
		if (target != null && accessor == null) {
			for (Class<?> k = target.getClass(); accessor == null; k = k.getSuperclass()) accessor = accessors.get(k);
			count = accessor.a(target, type, start);
		}
		time += delta;
		float t = Math.min(time / duration, 1);
		for (int i = 0; i < count; i++) values[i] = t < 1 ? start[i] + (end[i] - start[i]) * j_4.a(t) : end[i];
		if (accessor != null) accessor.b(target, type, values);
		return t >= 1;
	}
}
