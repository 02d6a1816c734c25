/*
 * Stand-in for the support RenderScript Element (see RenderScript.java): only four 8-bit
 * channels per pixel are supported.
 */
package android.support.v8.renderscript;

public class Element {

    public static Element U8_4(RenderScript renderScript) {
        return new Element();
    }
}
