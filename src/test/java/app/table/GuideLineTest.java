/*
 * Checks GuideLine bounds, which pad the line on every side, and checks painting through an
 * EditorContext. A guide added to the view is drawn in view coordinates and leaves nothing behind
 * once removed.
 */
package app.table;

import static org.junit.Assert.*;

import app.geom.DoublePoint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class GuideLineTest {
    private static boolean painted(BufferedImage image, int x, int y) {
        // Alpha is masked off and any pixel that is not pure white counts as drawn, so the check
        // relies on the view painting a white background.
        return (image.getRGB(x, y) & 0xffffff) != 0xffffff;
    }

    @Test
    public void boundsCoverTheLineWithItsPads() {
        // A vertical guide at x 50 from y 0 to 100 yields x 45 to 55 and y -10 to 110: 5 units of
        // pad to the side and 10 at each end.
        GuideLine vertical = new GuideLine((byte) 1, GuideLine.MODE_ZERO, new DoublePoint(50, 30), 0, 100, null, 1);
        assertEquals(new Rectangle(45, -10, 10, 120), vertical.getBounds());
        GuideLine horizontal = new GuideLine((byte) 2, GuideLine.MODE_ZERO, new DoublePoint(50, 30), null, 1);
        // Without given ends the horizontal guide spans a fixed extent from -960 to 1060;
        // setEnd(60) moves only the right edge, to 70, which is 60 plus the 10 pad.
        assertEquals(new Rectangle(-960, 25, 2020, 10), horizontal.getBounds());
        horizontal.setEnd(60);
        assertEquals(new Rectangle(-960, 25, 1030, 10), horizontal.getBounds());
    }

    @Test
    public void aGuideShownInTheViewIsPaintedInViewCoordinates() {
        EditorContext view = new EditorContext(new EditableGraph());
        view.setSize(200, 200);
        view.setView(-10, 0, 2);
        GuideLine guide = new GuideLine((byte) 1, GuideLine.MODE_ONE, new DoublePoint(40, 50), 20, 80, null, 1);
        view.addDrawable(guide);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        view.paint(g);
        g.dispose();
        // World x 40 is view x (40 + 10) * 2 = 100; the line runs from y (20 - 10) * 2 to (80 + 10) * 2.
        assertTrue(painted(image, 100, 30));
        assertTrue(painted(image, 100, 170));
        // Pixel y 10 lies above where the line starts, and x 120 lies beyond the reach of the
        // crosses.
        assertFalse(painted(image, 100, 10));
        assertFalse(painted(image, 120, 100));
        // The crosses at the reference and the ends reach 3 units to the side.
        assertTrue(painted(image, 105, 105));
        assertTrue(painted(image, 95, 45));
        view.removeDrawable(guide);
        image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        g = image.createGraphics();
        view.paint(g);
        g.dispose();
        // The pixel that lay on the line is unpainted after removal, so the view keeps no stale
        // drawing of the guide.
        assertFalse(painted(image, 100, 100));
    }
}
