/*
 * Computes a hypotenuse length without squaring the raw inputs.
 */
package com.calleza.blekeylib.util.jkalman.jama;

public class Maths
{
    /** sqrt(a^2 + b^2) without under/overflow. **/

    public static double hypot(double a, double b)
    {
        double r;
        // Dividing by the larger magnitude keeps r at most 1, so r*r cannot overflow. For example,
        // a=3, b=4 gives r=0.75 and 4*sqrt(1.5625)=5.
        if (Math.abs(a) > Math.abs(b))
        {
            r = b / a;
            r = Math.abs(a) * Math.sqrt(1 + r * r);
        }
        else if (b != 0)
        {
            r = a / b;
            r = Math.abs(b) * Math.sqrt(1 + r * r);
        }
        else
        {
            r = 0.0;
        }
        return r;
    }
}
