/* Stand-in for the Universal Tween Engine's TweenAccessor (obfuscated name d), see README. */
package a.a;

public interface d {
	/** getValues: writes the current values, returns how many */
	int a(Object target, int tweenType, float[] returnValues);

	/** setValues */
	void b(Object target, int tweenType, float[] newValues);
}
