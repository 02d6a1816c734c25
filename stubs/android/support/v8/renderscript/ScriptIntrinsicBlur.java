/*
 * Stand-in for the support RenderScript ScriptIntrinsicBlur (see RenderScript.java): a box blur
 * of the given radius, run horizontally and then vertically over each channel.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    public static ScriptIntrinsicBlur create(RenderScript renderScript, Element element) {
        return new ScriptIntrinsicBlur();
    }

    /**
     * This stub takes any radius, unlike the support library, which throws unless the radius is
     * above 0 and at most 25.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int width = input.type.width;
        int height = input.type.height;
        int reach = Math.round(radius);
        int[] horizontal = blur(input.pixels, width, height, reach, 1, 0);
        output.pixels = blur(horizontal, width, height, reach, 0, 1);
    }

    private static int[] blur(int[] source, int width, int height, int reach, int stepX, int stepY) {
        int[] result = new int[source.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] sums = new int[4];
                int count = 0;
                for (int k = -reach; k <= reach; k++) {
                    int sx = x + k * stepX;
                    int sy = y + k * stepY;
                    if (sx < 0 || sy < 0 || sx >= width || sy >= height) continue;
                    int color = source[sy * width + sx];
                    for (int c = 0; c < 4; c++) sums[c] += (color >>> (24 - 8 * c)) & 0xff;
                    count++;
                }
                int blurred = 0;
                for (int c = 0; c < 4; c++) blurred |= (sums[c] / count) << (24 - 8 * c);
                result[y * width + x] = blurred;
            }
        }
        return result;
    }
}
