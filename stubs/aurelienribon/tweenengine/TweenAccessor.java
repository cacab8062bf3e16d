/* Stand-in for the Universal Tween Engine's TweenAccessor, see README. */
package aurelienribon.tweenengine;

public interface TweenAccessor {
	/** Writes the current values, returns how many. */
	int getValues(Object target, int tweenType, float[] returnValues);

	void setValues(Object target, int tweenType, float[] newValues);
}
