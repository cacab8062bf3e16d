/* Stand-in for the Universal Tween Engine's TweenEquations (obfuscated name g); an equation is a g. */
package a.a;

public interface g {
	/** Quad.OUT */
	g c_3 = t -> -t * (t - 2);
	/** Quad.INOUT */
	g d_3 = t -> t < 0.5f ? 2 * t * t : -2 * t * t + 4 * t - 1;

	/** eased progress for t in [0, 1] */
	float a(float t);
}
