/* Stand-in for the Universal Tween Engine's TweenEquations, see README. */
package aurelienribon.tweenengine;

public interface TweenEquations {
	TweenEquation easeOutQuad = t -> -t * (t - 2);
	TweenEquation easeInOutQuad = t -> t < 0.5f ? 2 * t * t : -2 * t * t + 4 * t - 1;
}
