/*
 * Static drawing helpers for MIDP Graphics: filling polygons by cutting them into triangles,
 * building colour gradients, inverting colours, drawing axis-aligned lines as RGB strips, and
 * drawing an RGB buffer cropped to a clip rectangle. fillPolygon drives the private geometry
 * helpers and calls itself recursively on split halves. Colours are packed as 0xAARRGGBB ints
 * throughout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CanvasUtil {

    static int channelMax = 255;

    /**
     * Symmetric weight tables; kernel3's weights sum to 16 and kernel5's to 57.
     */
    public static byte[][] kernel3 = new byte[][]{
        {1,  2,  1},
        {2,  4,  2},
        {1,  2,  1}
    };

    public static byte[][] kernel5 = new byte[][]{
        {0,  1,  2,  1, 0},
        {1,  3,  5,  3, 1},
        {2,  5,  9,  5, 2},
        {1,  3,  5,  3, 1},
        {0,  1,  2,  1, 0},
    };

    /**
     * Vertices must come in boundary order, at least three of them. Each pass takes the leftmost
     * vertex and its two neighbours as a triangle. If no other vertex lies inside, the triangle is
     * filled and that vertex removed. Otherwise the polygon is cut from it to the leftmost inside
     * vertex, and each half is filled recursively. Example, square (0,0),(10,0),(10,10),(0,10):
     * the triangle from index 0, 1 and 3 excludes (10,10), so it is filled and index 0 is removed;
     * the remaining three vertices then fill the second half. The caller's arrays are replaced,
     * never written.
     */
    public static final void fillPolygon(int[] xPoints, int[] yPoints, int rgb, Graphics g) {

        int len = xPoints.length;
        while (len > 2) {
            int leftIndex = indexOfMinValue(xPoints);
            // The middle vertex is the next one and the right vertex the previous one, both
            // wrapping around the ends of the array.
            int middleIndex = (leftIndex+1)%len;
            int rightIndex = leftIndex>0?leftIndex-1:len-1;
            int insideIndex = -1;
            boolean splitNeeded = false;
            // look for a vertex inside the triangle: if there is one, split the polygon,
            // otherwise draw the triangle.
            if (len > 3) {
                for (int i=0;i<len;i++) {
                     if (i==leftIndex || i==middleIndex || i== rightIndex) {
                         continue;
                     }
                     if (CanvasUtil.isInsideTriangle(xPoints[i],yPoints[i],xPoints[leftIndex],yPoints[leftIndex],xPoints[middleIndex],yPoints[middleIndex],xPoints[rightIndex],yPoints[rightIndex]) &&
                        (!splitNeeded || (xPoints[i]<xPoints[insideIndex]))) {
                         splitNeeded = true;
                         insideIndex = i;
                     }
                }
            }
            if (!splitNeeded) {
                g.setColor(rgb);
                g.fillTriangle(xPoints[leftIndex],yPoints[leftIndex],xPoints[middleIndex],yPoints[middleIndex],xPoints[rightIndex],yPoints[rightIndex]);
                // remove left index:
                int[][] retval = CanvasUtil.removeVertex(xPoints,yPoints,leftIndex);
                xPoints = retval[0];
                yPoints = retval[1];
                len = xPoints.length;
            } else {
                int[][][] halves = CanvasUtil.splitPolygon(xPoints,yPoints,leftIndex,insideIndex);
                int[][] sub1 = halves[0];
                int[][] sub2 = halves[1];
                CanvasUtil.fillPolygon(sub1[0],sub1[1],rgb,g);
                CanvasUtil.fillPolygon(sub2[0],sub2[1],rgb,g);
                break;
            }
        }

    }

    /**
     * Returns the first index holding the minimum and reads a[0] unconditionally, so the array
     * must not be empty.
     */
    static int indexOfMinValue(int[] a) {
        int index = 0;
        int minValue = a[0];

        for(int i = 1; i < a.length; i++) {
            if(a[i] < minValue) {
                index = i;
                minValue = a[i];
            }
        }

        return index;
    }

    private static boolean isInsideTriangle(int x, int y, int ax, int ay, int bx,int by, int cx, int cy) {
        // A bounding-box test rejects most points cheaply. Each sameSide call then checks that the
        // point lies on the same side of one edge as the vertex opposite it.
        boolean inBox = (x >= Math.min(ax,Math.min(bx,cx))) && (x <= Math.max(ax,Math.max(bx,cx)))
           && (y >= Math.min(ay,Math.min(by,cy))) && (y <= Math.max(ay,Math.max(by,cy)));
        if (!inBox) {
            return false;
        }
        boolean ss1 = sameSide(x,y,ax,ay,bx,by,cx, cy);
        boolean ss2 = sameSide(x,y,bx,by,ax,ay,cx, cy);
        boolean ss3 = sameSide(x,y,cx,cy,ax,ay,bx, by);
        return ss1 && ss2 && ss3;
    }

    /**
     * Tests whether (x,y) and the ref point lie on the same side of the line start->end. A zero
     * product counts as the same side, so points on an edge are treated as inside.
     */
    private static boolean sameSide(int x, int y, int refX, int refY, int startX,int startY, int endX, int endY) {
        // both points lie on the same side of the edge (start -> end) when the cross products do not differ in sign
        long p1 = (x - startX )*(endY - startY) - (endX - startX)*(y - startY);
        long p2 = (refX -startX)*(endY - startY) - (endX - startX)*(refY - startY);
        return p1*p2>=0;
    }

    /**
     * Copies every vertex except vertexIndex into new arrays, keeping their order.
     */
    private static int[][] removeVertex(int[] xPoints, int[] yPoints, int vertexIndex) {
        int newLen = xPoints.length - 1;
        int[] newX = new int[newLen];
        int[] newY = new int[yPoints.length - 1];
        int[][] retval = new int[][]{newX,newY};
        int j = 0;
        for (int i=0;i<xPoints.length;i++) {
            if (i == vertexIndex) {
                continue;
            }
            newX[j] = xPoints[i];
            newY[j] = yPoints[i];
            j++;
        }
        return retval;
    }

    /**
     * Both halves contain index1 and index2. sub1 walks forward from index1 to index2, wrapping,
     * and sub2 walks forward from index2 round to index1. Example with 6 vertices, index1 4 and
     * index2 1: len1 is 4, giving 4,5,0,1, and len2 is 4, giving 1,2,3,4.
     */
    private static int[][][] splitPolygon(int[] xPoints, int[] yPoints, int index1, int index2) {
        int len1;
        if (index2 < index1) {
            len1 = xPoints.length - index1 + index2 + 1;
        } else {
            len1 = index2 - index1 + 1;
        }
        int len2 = xPoints.length - len1 + 2;
        int[][] sub1 = new int[2][len1];
        int[][] sub2 = new int[2][len2];
        for (int i=0;i<len1;i++) {
            int index = (index1+i)%xPoints.length;
            sub1[0][i] = xPoints[index];
            sub1[1][i] = yPoints[index];
        }
        for (int i=0;i<len2;i++) {
            int index = (index2+i)%xPoints.length;
            sub2[0][i] = xPoints[index];
            sub2[1][i] = yPoints[index];
        }
        int[][][] retval = new int[][][]{sub1,sub2};
        return retval;
    }

    public static final int[] gradientColors(int color1, int color2, int len) {
        int[] grad = new int[len];
        fillGradientInto(color1, color2, grad);
        return grad;
    }

    /**
     * 
     * Fills the array with a gradient from color1 to color2, stepping each ARGB channel
     * with 8-bit fixed-point increments.
     */
    public static final void fillGradientInto(int color1, int color2, int[] colors) {
        // Each channel is stepped in fixed point with 8 fractional bits. Example, red from 0 to
        // 255 with len 3: the step is (255<<8)/2 = 32640, giving 127 at index 1 and 255 at index
        // 2. Only the first entry is copied from an input; the last is computed, so truncated
        // division can leave it slightly short of color2. An empty array is left alone, and a
        // one-element array gets color1.
        int len = colors.length;
        if (len == 0) {
            return;
        }
        if (len == 1) {
            colors[0] = color1;
            return;
        }
        int alpha1 = color1 >>> 24;
        int red1 = (color1 >>> 16) & 0xFF;
        int green1 = (color1 >>> 8) & 0xFF;
        int blue1 = color1 & 0xFF;
        int alpha2 = color2 >>> 24;
        int red2 = (color2 >>> 16) & 0xFF;
        int green2 = (color2 >>> 8) & 0xFF;
        int blue2 = color2 & 0xFF;

        int inca = ((alpha2-alpha1)<<8)/(len-1);
        int incr = ((red2-red1)<<8)/(len-1);
        int incg = ((green2-green1)<<8)/(len-1);
        int incb = ((blue2-blue1)<<8)/(len-1);

        int aa = alpha1<<8;
        int ar = red1<<8;
        int ag = green1<<8;
        int ab = blue1<<8;
        colors[0] = color1;
        for (int i = 1;i < len; i += 1) {
            aa += inca;
            ar += incr;
            ag += incg;
            ab += incb;
            // Shifting each accumulator drops its 8 fractional bits into the channel position:
            // aa<<16 moves alpha bits 8..15 to 24..31.
            int color = ((aa<<16)&0xFF000000) | ((ar<<8)&0xFF0000) | (ag&0xFF00) | (ab>>>8);
            colors[i] = color;
        }
    }

    /**
     * 
     * Inverts the red, green and blue channels of a color, keeping its alpha.
     * @param color ARGB color
     * @return ARGB color
     */
    public static int invertColor(int color) {
        // Example: 0xFF102030 becomes 0xFFEFDFCF.
        return ((color&0xFF000000))|((255 - ((color&0x00FF0000)>>16))<<16)|((255-(((color&0x0000FF00)>>8)))<<8)|(255-(color&0x000000FF));
    }

    public static void drawSolidLine(int color, int startX, int startY, int endX, int endY, Graphics g) {
        // Endpoints are sorted so that start is the top-left corner. Only horizontal or vertical
        // lines are drawn; any other line draws nothing.
        if (endY < startY) {
            int temp = endY;
            endY = startY;
            startY = temp;
        }
        if (endX < startX) {
            int temp = endX;
            endX = startX;
            startX = temp;
        }
        if (startX == endX || startY == endY) {
            // The length excludes the end point, so a line from x=0 to x=10 draws 10 pixels. A
            // zero size becomes 1, so max(w,h) equals w*h. With scanlength 0, every row reads the
            // same entries, all of which hold color.
            int w = (endX - startX);
            int h = (endY - startY);
            if (w == 0){
                w = 1;
            }
            if (h == 0) {
                h = 1;
            }
            int[] rgbData = new int[Math.max(w, h)];
            for (int i=0;i<rgbData.length;i++) {
                rgbData[i] = color;
            }

            g.drawRGB(rgbData, 0, 0, startX, startY, w, h, true);

        }
    }
    
    public static void drawRGBClipped(int[] rgbData, int xini, int yini, int width, int height, boolean transp, Graphics g) {
        // Uses the Graphics object's current clip rectangle.
        drawRGBInClip(rgbData, xini, yini, width, height, transp, g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight(), g);
    }

    /**
     * Returns early when the buffer lies wholly outside the clip. Cropping the left edge advances
     * the start offset by the cropped columns. Cropping the top adds the cropped rows times
     * scanlength, which keeps the original width. Example: width 20 at xini 5 with clipX 10 gives
     * offset 5, xini 10 and width 15.
     */
    public static void drawRGBInClip(int[] rgbData, int xini, int yini, int width, int height, boolean transp, int clipX, int clipY, int clipWidth, int clipHeight, Graphics g) {
        int xend = xini + width;
        int yend = yini + height;
        if (xend < clipX || xini > (clipX+clipWidth) || yend <clipY || yini> (clipY+clipHeight)) {
            return;
        }
        // xini <= xmax
        // xini+width>= xmin
        int xOffset = 0;
        int offset = 0;
        if (xini < clipX) {
            xOffset = clipX - xini;
            offset = xOffset;
            xini = clipX;
        }
        int scanlength = width;
        width = width - xOffset;
        if ((xini+width) > (clipX+clipWidth)) {
            width = (clipX+clipWidth) - xini;
        }
        if (width <= 0) {
            return;
        }
        
        if (yini < clipY) {
            offset += (clipY - yini) * scanlength;
            height = height - (clipY - yini);
            yini = clipY;
        }
        if ((yini+height) > (clipY+clipHeight)) {
            height = (clipY+clipHeight) - yini;
        }
        if (height <= 0) {
            return;
        }
        g.drawRGB(rgbData, offset, scanlength, xini, yini, width, height, transp);

    }
}
