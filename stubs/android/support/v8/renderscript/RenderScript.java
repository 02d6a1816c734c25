/*
 * Stand-in for the support RenderScript library, which ships only with the Android SDK build
 * tools and is served by no package registry. The classes here run on the JVM in plain Java.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
