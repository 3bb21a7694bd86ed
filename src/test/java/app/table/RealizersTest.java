package app.table;

import static org.junit.Assert.*;

import app.geom.DoublePoint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class RealizersTest {
    @Test
    public void segmentHandleIsOffsetFromTheReferenceEndpoint() {
        EdgeRealizerGroup group = new EdgeRealizerGroup() {
        };
        EdgeRealizerImpl realizer = new EdgeRealizerImpl(group, 0, null, false, 1, null);
        Handle segment = realizer.createRealizer(() -> new DoublePoint(4, 2), new DoublePoint(10, 5));
        // The segment runs from the endpoint (origin) to (6, 3), grown by one pixel.
        assertEquals(new Rectangle(-1, -1, 8, 5), segment.getBounds());
        assertSame(group, EdgeRealizerImpl.getOwner(realizer));
    }

    @Test
    public void noOpRealizerPaintsNothing() {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        new NoOpRealizer(null).paint(g, null);
        g.dispose();
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                assertEquals(0, image.getRGB(x, y));
            }
        }
    }
}
