/* Stand-in for the Universal Tween Engine's TweenEquation, see README. */
package aurelienribon.tweenengine;

public interface TweenEquation {
	/** eased progress for t in [0, 1] */
	float compute(float t);
}
