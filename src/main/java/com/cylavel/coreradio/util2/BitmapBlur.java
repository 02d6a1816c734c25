/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur. Each instance reuses one
 * RenderScript context and one blur script, and the U8_4 element means four 8-bit channels per
 * pixel.
 */
package com.cylavel.coreradio.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {
    private final RenderScript renderScript;
    private final ScriptIntrinsicBlur blurScript;

    public BitmapBlur(Context context) {
        this.renderScript = RenderScript.create(context);
        this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    /**
     * Copies the picture into an input allocation, blurs it into an output allocation of the same
     * type, then writes the result back over the original pixels. The caller's bitmap is therefore
     * modified and returned as well. The two temporary allocations are destroyed at the end of
     * every call.
     */
    public Bitmap blur(Bitmap picture) {
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, picture);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());

        blurScript.setRadius(7.5f);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);

        tmpOut.copyTo(picture);
        tmpIn.destroy();
        tmpOut.destroy();

        return picture;
    }
}
