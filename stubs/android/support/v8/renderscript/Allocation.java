/*
 * Stand-in for the support RenderScript Allocation (see RenderScript.java): the ARGB pixels of a
 * bitmap, held in an int array.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

public class Allocation {
    final Type type;
    int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        this.pixels = new int[type.width * type.height];
    }

    public static Allocation createFromBitmap(RenderScript renderScript, Bitmap bitmap) {
        Allocation allocation = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
        bitmap.getPixels(allocation.pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return allocation;
    }

    public static Allocation createTyped(RenderScript renderScript, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    /**
     * Fills the bitmap with these pixels, an immutable one too, as the native copy does: the
     * pixels go through a mutable bitmap into a buffer in the bitmap's own memory layout.
     */
    public void copyTo(Bitmap bitmap) {
        Bitmap source = Bitmap.createBitmap(type.width, type.height, Bitmap.Config.ARGB_8888);
        source.setPixels(pixels, 0, type.width, 0, 0, type.width, type.height);
        IntBuffer buffer = IntBuffer.allocate(type.width * type.height);
        source.copyPixelsToBuffer(buffer);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
    }

    public void destroy() {
        pixels = null;
    }
}
