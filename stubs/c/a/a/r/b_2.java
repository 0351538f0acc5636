// Stand-in for libGDX's Color (obfuscated name): I, J, K, L are r, g, b, a; c is WHITE.
package c.a.a.r;

public class b_2 {
    public static final b_2 c = new b_2(1, 1, 1, 1);
    public float I, J, K, L;

    public b_2(float r, float g, float b, float a) {
        I = r; J = g; K = b; L = a;
    }
}
