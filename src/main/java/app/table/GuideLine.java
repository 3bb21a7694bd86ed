/*
 * Draws a straight guide line through a reference point, with small crosses at both ends and at
 * the reference, and reports a bounding box for repainting. Orientation 1 gives a vertical line at
 * the reference x, with start and end measured in y; any other value gives a horizontal line at
 * the reference y, with start and end measured in x. Kind, scale and payload are only stored and
 * returned to callers.
 */
package app.table;

import app.geom.DoublePoint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

public class GuideLine implements Handle
{
    private final byte orientation;
    private final byte lineKind;
    private final DoublePoint anchor;
    private Object payload;

    /**
     * Extent of the line along its direction. The drawn line reaches PAD beyond each end.
     */
    private double start;
    private double end;
    private double scale = 1.0d;

    public static final byte MODE_ZERO = 0;
    public static final byte MODE_ONE  = 1;
    public static final byte MODE_ALT_ONE = 1;
    public static final byte MODE_TWO  = 2;
    public static final byte MODE_FOUR = 4;
    public static final byte MODE_EIGHT = 8;
    public static final byte MODE_SIXTEEN = 16;

    /**
     * Distance that the drawn line and its bounds extend past start and end.
     */
    private static final int PAD = 10;

    public GuideLine(byte orientation, byte kind, DoublePoint reference, Object payload, double scale)
    {
        this.orientation = orientation;
        this.lineKind = kind;
        this.anchor = reference;
        this.payload = payload;
        this.scale = scale;
        // Without explicit ends, the line spans 1000 units each way from the reference along its
        // direction.
        if (orientation == 1) {
            start = reference.y - 1000;
            end = reference.y + 1000;
            return;
        }
        start = reference.x - 1000;
        end = reference.x + 1000;
    }

    public GuideLine(byte orientation, byte kind, DoublePoint reference, double start, double end, Object payload, double scale)
    {
        this.orientation = orientation;
        this.lineKind = kind;
        this.anchor = reference;
        this.start = start;
        this.end = end;
        this.payload = payload;
        this.scale = scale;
    }

    public double getScale()
    {
        return scale;
    }

    public DoublePoint getReference()
    {
        return anchor;
    }

    public byte getOrientation()
    {
        return orientation;
    }

    public byte getLineKind()
    {
        return lineKind;
    }

    public double getStart()
    {
        return start;
    }

    public double getEnd()
    {
        return end;
    }

    public void setStart(double start)
    {
        this.start = start;
    }

    public void setEnd(double end)
    {
        this.end = end;
    }

    /**
     * A box 10 units wide across the line, reaching PAD beyond each end. For a vertical line with
     * reference x=50, start 0 and end 200, this gives x from 45 to 55 and y from -10 to 210.
     */
    public Rectangle getBounds()
    {
        final DoublePoint reference = getReference();
        Line2D.Double shape;

        if (orientation == 1) {
            shape = new Line2D.Double(reference.x - 5, start - PAD, reference.x + 5, end + PAD);
            return shape.getBounds();
        }
        shape = new Line2D.Double(start - PAD, reference.y - 5, end + PAD, reference.y + 5);
        return shape.getBounds();
    }

    /**
     * The crosses sit at start, end and the reference itself, while the line runs PAD further on
     * both sides.
     */
    public void paint(Graphics2D gfx)
    {
        final DoublePoint reference = getReference();
        final double x = reference.x;
        final double y = reference.y;

        Line2D.Double shape;
        if (this.orientation == 1) {
            shape = new Line2D.Double(x, this.start - PAD, x, this.end + PAD);
            drawCross(gfx, x, this.start);
            drawCross(gfx, x, this.end);
        }
        else
        {
            shape = new Line2D.Double(this.start - PAD, y, this.end + PAD, y);
            drawCross(gfx, this.start, y);
            drawCross(gfx, this.end, y);
        }
        gfx.draw(shape);
        drawCross(gfx, x, y);
    }

    /**
     * Draws a 6x6 X centred on the point.
     */
    static void drawCross( Graphics2D gfx, double x, double y )
    {
        gfx.draw( new Line2D.Double( x - 3, y - 3, x + 3, y + 3 ) );
        gfx.draw( new Line2D.Double( x - 3, y + 3, x + 3, y - 3 ) );
    }

    public Object getPayload()
    {
        return payload;
    }
}
