/* Stand-in for libGDX's Intersector, see README. */
package com.badlogic.gdx.math;

public class Intersector {
	/** Whether the point of the segment closest to the centre lies within the radius. */
	public static boolean intersectSegmentCircle(Vector2 start, Vector2 end, Vector2 center, float squareRadius) {
		float dx = end.x - start.x, dy = end.y - start.y;
		float len = (float) Math.sqrt(dx * dx + dy * dy);
		float u = len == 0 ? 0 : ((center.x - start.x) * dx + (center.y - start.y) * dy) / len;
		float px, py;
		if (u <= 0) {
			px = start.x;
			py = start.y;
		} else if (u >= len) {
			px = end.x;
			py = end.y;
		} else {
			px = start.x + dx / len * u;
			py = start.y + dy / len * u;
		}
		float x = center.x - px, y = center.y - py;
		return x * x + y * y <= squareRadius;
	}

	/** x, y pairs: no separating axis among the edge normals of either. */
	public static boolean overlapConvexPolygons(float[] verts1, float[] verts2) {
		return !separates(verts1, verts1, verts2) && !separates(verts2, verts1, verts2);
	}

	private static boolean separates(float[] edges, float[] verts1, float[] verts2) {
		for (int n = 0; n < edges.length; n += 2) {
			int next = (n + 2) % edges.length;
			float axisX = edges[n + 1] - edges[next + 1], axisY = edges[next] - edges[n];
			float min1 = Float.MAX_VALUE, max1 = -Float.MAX_VALUE, min2 = Float.MAX_VALUE, max2 = -Float.MAX_VALUE;
			for (int v = 0; v < verts1.length; v += 2) {
				float p = axisX * verts1[v] + axisY * verts1[v + 1];
				min1 = Math.min(min1, p);
				max1 = Math.max(max1, p);
			}
			for (int v = 0; v < verts2.length; v += 2) {
				float p = axisX * verts2[v] + axisY * verts2[v + 1];
				min2 = Math.min(min2, p);
				max2 = Math.max(max2, p);
			}
			if (max1 < min2 || max2 < min1) return true;
		}
		return false;
	}
}
