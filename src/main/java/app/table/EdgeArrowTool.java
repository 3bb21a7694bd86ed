/*
 * Lets the user choose an edge's end arrow by dragging a single selected bend that sits at that
 * end of the edge. On the first drag step, beginEdgeDrag picks the bend and shows a preview handle
 * that createDragHandle builds from computeArrow and createArrowShape. Later steps rebuild that
 * preview as the bend moves. finishEdgeDrag computes the final codes, writes any changed ones into
 * sourceArrows or targetArrows, and calls onArrowChanged. The pending flag links these calls: it
 * is true between drags, cleared on the first drag step and set again when the drag finishes.
 */
package app.table;

import app.geom.DoublePoint;
import app.graph.DataMap;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.PortSide;
import java.awt.Color;
import java.awt.geom.GeneralPath;

public class EdgeArrowTool extends ViewTool
{
    /**
     * Largest gap, in world units, between the bend and the near side of the node for which
     * computeArrow still yields a side code; beyond it the code is 0. Example: a node 100 wide
     * centred at x=0 with the bend at x=700 gives 700-0-50 = 650, which is not below 500, so the
     * code is 0.
     */
    private float maxArrowDistance = 500;
    /**
     * Per-edge arrow values written by finishEdgeDrag. When this is null, no source-end arrow is
     * offered or changed; targetArrows follows the same rule for the target end.
     */
    protected DataMap sourceArrows;
    protected DataMap targetArrows;
    /**
     * Preview handle currently added to the view, or null. finishEdgeDrag removes it, and
     * beginEdgeDrag swaps it as the bend moves.
     */
    protected Handle arrowHandle;
    /**
     * True while no drag is in progress, so the next beginEdgeDrag call knows it is the first
     * step. It is reset in a finally block so that a failing drag cannot leave it false.
     */
    private boolean pending = true;
    /**
     * The bend being dragged. It is set only when, at drag start, exactly one bend and no node is
     * selected and a preview could be built; otherwise it is null.
     */
    private Bend dragBend;

    /**
     * Default options from getArrowOptions, shared by every instance. One arrow is drawn per entry
     * when the bend position gives no specified direction.
     */
    private static final PortSide[] ARROW_DIRECTIONS = {
      PortSide.create((byte) 1),
      PortSide.create((byte) 4),
      PortSide.create((byte) 2),
      PortSide.create((byte) 8)
    };

    private static final float SMALL_OFFSET = 5.0f;
    private static final float LARGE_OFFSET = 10.0f;
    private static final float MAX_OFFSET = 15.0f;
    /**
     * Arrow polygon as seven x,y pairs in a local frame: a shaft 10/3 wide from y=7.5 up to 0, a
     * head 10 wide at y=0, and the tip at (0,-7.5). createArrowShape maps local x onto its u axis
     * and local y onto its v axis.
     */
    private static final float[] ARROW_OUTLINE = new float[]{
      -SMALL_OFFSET / 3, MAX_OFFSET / 2,
      -SMALL_OFFSET / 3, 0,
      -SMALL_OFFSET, 0,
      0, -MAX_OFFSET / 2,
      SMALL_OFFSET, 0,
      SMALL_OFFSET / 3, 0,
      SMALL_OFFSET / 3, MAX_OFFSET / 2
    };

    private static final float TINY_OFFSET = 2.5f;
    private static final float MEDIUM_OFFSET = 5.0f;
    private static final float MID_OFFSET = 7.5f;
    /**
     * Twelve x,y pairs forming an X-shaped cross centred on the origin, with arm corners at
     * (7.5,5) and (5,7.5) and inner corners 2.5 from the centre. It marks a direction that is not
     * among the offered options.
     */
    private static final float[] CROSS_OUTLINE = new float[]{
      0, TINY_OFFSET,
      MEDIUM_OFFSET, MID_OFFSET,
      MID_OFFSET, MEDIUM_OFFSET,
      TINY_OFFSET, 0,
      MID_OFFSET, -MEDIUM_OFFSET,
      MEDIUM_OFFSET, -MID_OFFSET,
      0, -TINY_OFFSET,
      -MEDIUM_OFFSET, -MID_OFFSET,
      -MID_OFFSET, -MEDIUM_OFFSET,
      -TINY_OFFSET, 0,
      -MID_OFFSET, MEDIUM_OFFSET,
      -MEDIUM_OFFSET, MID_OFFSET
    };

    /**
     * When false, target arrows use the source-arrow frames in createArrowShape and so point away
     * from the node.
     */
    private boolean arrowsEnabled = true;

    /**
     * Either map may be null, which disables that end of every edge.
     */
    public EdgeArrowTool( DataMap sourceArrows, DataMap targetArrows )
    {
        setSourceArrows( sourceArrows );
        setTargetArrows( targetArrows );
    }

    public EdgeArrowTool( EditorContext context, DataMap sourceArrows,
                          DataMap targetArrows )
    {
        super( context );
        setSourceArrows( sourceArrows );
        setTargetArrows( targetArrows );
    }

    protected void finishEdgeDrag(double startX, double startY, double x, double y)
    {
        // The base class finishes the drag first; the arrow maps are updated after it.
        super.finishEdgeDrag(startX,startY,x,y);
        // Remembers the edge whose arrow changed, so that onArrowChanged runs once after cleanup
        // even when both ends change.
        Edge changedEdge = null;
        try
        {
            if (this.dragBend != null)
            {
                // The source arrow is updated only when the dragged bend is the first bend of its
                // edge.
                if (this.sourceArrows != null && isFirstEdgeOfNode(this.dragBend)
                    && hasArrowMap(this.dragBend.getEdge(), true))
                {
                    PortSide arrow = this.computeArrow(this.dragBend, true);
                    if (arrow != null)
                    {
                        Object oldArrow =
                            this.sourceArrows.get(this.dragBend.getEdge());
                        // Writes only when the value differs, so a drag that ends on the same side
                        // neither touches the map nor triggers onArrowChanged.
                        if(!arrow.equals(oldArrow))
                        {
                            this.sourceArrows.set(this.dragBend.getEdge(), arrow);
                            changedEdge = this.dragBend.getEdge();
                        }
                    }
                }
                // The target arrow is updated only when the dragged bend is the last bend of its
                // edge; a single bend can update both ends.
                if (this.targetArrows != null && isLastEdgeOfNode(this.dragBend)
                    && hasArrowMap(this.dragBend.getEdge(), false))
                {
                    PortSide arrow = this.computeArrow(this.dragBend, false);
                    if (arrow != null)
                    {
                        Object oldArrow =
                            this.targetArrows.get(this.dragBend.getEdge());
                        if(!arrow.equals(oldArrow))
                        {
                            this.targetArrows.set(this.dragBend.getEdge(), arrow);
                            changedEdge = this.dragBend.getEdge();
                        }
                    }
                }
                // The bend and its preview are dropped whether or not a value changed, so the next
                // drag starts from a fresh selection.
                this.dragBend = null;
                if (this.arrowHandle != null)
                {
                    this.view.removeDrawable(this.arrowHandle);
                    this.handleChanged(this.arrowHandle);
                    this.arrowHandle = null;
                }
            }
        }
        finally
        {
            this.pending = true;
        }
        // This runs outside the try, so it is skipped if anything above threw.
        if (changedEdge != null)
            this.onArrowChanged(changedEdge);
    }

    /**
     * Hook for subclasses, called at most once per finished drag with the edge whose stored arrow
     * changed. It does nothing here.
     */
    protected void onArrowChanged(Edge edge)
    {
        //called when arrow is changed
    }

    protected void beginEdgeDrag(double lastX, double lastY, double x, double y)
    {
        // First call of a drag: decides which bend, if any, this tool follows and shows its first
        // preview.
        if (this.pending)
        {
            this.pending = false;
            EditableGraph g = getGraph();

            NodeCursor selNodes = g.selectedNodes();
            BendSelection selBends = g.selectedBends();
            // Any selected node, or no selected bend, means this is not a single-bend drag, so the
            // arrows are left alone.
            if (selNodes.hasCurrent() || !selBends.hasCurrent())
            {
                this.dragBend = null;
            }
            else
            {
                this.dragBend = selBends.current();
                // Advances the cursor to test whether a second bend is also selected.
                selBends.next();
                // only a single selected bend is handled
                if (selBends.hasCurrent())
                {
                    this.dragBend = null;
                }
            }
            if (this.dragBend != null)
            {
                this.arrowHandle = this.createArrowHandle(this.dragBend);
                if ((this.arrowHandle != null))
                {
                    this.view.addDrawable(this.arrowHandle);
                }
                else
                {
                    // Without a preview there is nothing to follow, so the drag proceeds as a
                    // plain drag.
                    this.dragBend = null;
                }
            }
            super.beginEdgeDrag(lastX,lastY,x,y);
            return;
        }
        // Later calls rebuild the preview from the bend's new position.
        if (this.dragBend != null)
        {
            Handle h = this.createDragHandle(this.arrowHandle, this.dragBend);
            // The default createDragHandle always builds a new handle or returns null, so the
            // drawable is swapped on each move unless both are null.
            if (h != this.arrowHandle)
            {
                if (this.arrowHandle != null)
                    this.view.removeDrawable(this.arrowHandle);
                this.arrowHandle = h;
                if (this.arrowHandle != null)
                    this.view.addDrawable(this.arrowHandle);
            }
        }
        super.beginEdgeDrag(lastX,lastY,x,y);
    }

    /**
     * True when the bend is the first entry in its edge's bend list. The list holds the bend, so
     * it is not empty here.
     */
    protected boolean isFirstEdgeOfNode(Bend bend)
    {
        BendList bl = getGraph().getBends(bend.getEdge());
        return (bl.get(0) == bend);
    }

    /**
     * True when the bend is the last entry in its edge's bend list. For an edge with one bend,
     * both this and isFirstEdgeOfNode are true.
     */
    protected boolean isLastEdgeOfNode(Bend bend)
    {
        BendList bl = getGraph().getBends(bend.getEdge());
        return (bl.get(bl.size()-1) == bend);
    }

    /**
     * The first preview is the same as a drag preview with no previous handle.
     */
    protected Handle createArrowHandle(Bend bend)
    {
        return this.createDragHandle(null, bend);
    }

    /**
     * Hook called after the preview is removed at drag end; it does nothing here.
     */
    protected void handleChanged(Handle handle)
    {
    }

    /**
     * Picks the side of the source or target node that the bend lies toward. Width and height are
     * floored at 20, and the x offset is divided by width/height so the comparison follows the
     * node's shape. For example, with a 100x50 node, a bend 60 right of and 40 below the centre
     * compares 30 against 40 and counts as vertical. A bend inside the node, or within 20 units of
     * its centre, gives code 0.
     */
    protected PortSide computeArrow(Bend b, boolean source)
    {
        NodeBox info =
            getGraph().getNodeBox(source ? b.getEdge().getSource() : b.getEdge().getTarget());
        double width = Math.max(20, info.getWidth());
        double height = Math.max(20, info.getHeight());
        double ratio = width / height;
        byte direction = 0;

        if ((DoublePoint.distance(info.getCenterX(), info.getCenterY(), b.getX(),
                                 b.getY()) < 20)
            || info.contains(b.getX(), b.getY()))
        {
            return PortSide.create(direction);
        }
        double diffX = (b.getX() - info.getCenterX()) / ratio;
        double diffY = (b.getY() - info.getCenterY());

        if (Math.abs(diffX) > Math.abs(diffY))
        {
            if (diffX > 0)
            {
                // Distance past the side the bend faces, measured with the real, unclamped width
                // or height. The code becomes 0 once this reaches maxArrowDistance; the three
                // branches below do the same.
                direction = (b.getX() - info.getCenterX() - info.getWidth() *
                             0.5 < this.maxArrowDistance) ? (byte) 4 :
                    (byte) 0;
                return PortSide.create(direction);
            }
            direction = ((info.getCenterX() - info.getWidth() * 0.5 -
                          b.getX()) < this.maxArrowDistance) ?
                (byte) 8 : (byte) 0;
            return PortSide.create(direction);
        }
        if (diffY > 0)
        {
            direction = (b.getY() - info.getCenterY() - info.getHeight() * 0.5 < this.maxArrowDistance) ?
                (byte) 2 : (byte) 0;
            return PortSide.create(direction);
        }
        direction = (info.getCenterY() - info.getHeight() * 0.5 - b.getY() < this.maxArrowDistance) ?
            (byte) 1 : (byte) 0;
        return PortSide.create(direction);
    }

    /**
     * Builds the drag preview for whichever ends the bend sits at and that have a map. If
     * computeArrow gives a specified direction that is among getArrowOptions, only that arrow is
     * drawn. If the direction is not among them, it is drawn with a red cross. If it is null or
     * unspecified, every option is drawn. Source shapes are placed at the source node and target
     * shapes at the target node. Returns null when neither end qualifies.
     */
    protected Handle createDragHandle(Handle oldArrowHandle, Bend bend)
    {
        PortSide[] srcArrows = null,targetArrows = null, tgArrowsFallback = null,
		 sourceArrowsFallback = null;
        if (this.isFirstEdgeOfNode(bend)
            && this.hasArrowMap(bend.getEdge(), true))
        {
            srcArrows = this.getArrowOptions(bend.getEdge(), true);
            PortSide arrow = this.computeArrow(bend, true);
            if (arrow != null && !arrow.isUnspecified())
            {
                boolean found = false;
                // Linear search with equals that stops at the first match.
                for (int i = 0;
                     !found && i < srcArrows.length; i++)
                    found |= srcArrows[i].equals(arrow);
                if (found)
                    srcArrows = new PortSide[]{arrow};
                else
                {
                    srcArrows = null;
                    sourceArrowsFallback = new PortSide[]{arrow};
                }
            }
        }
        if (this.isLastEdgeOfNode(bend)
            && this.hasArrowMap(bend.getEdge(), false))
        {
            targetArrows = this.getArrowOptions(bend.getEdge(), false);
            PortSide arrow = this.computeArrow(bend, false);
            if (arrow != null && !arrow.isUnspecified())
            {
                boolean found = false;
                for (int i = 0;
                     !found && i < targetArrows.length; i++)
                    found |= targetArrows[i].equals(arrow);
                if (found)
                    targetArrows = new PortSide[]{arrow};
                else
                {
                    targetArrows = null;
                    tgArrowsFallback = new PortSide[]{arrow};
                }
            }
        }
        if (srcArrows != null || targetArrows != null
            || tgArrowsFallback != null || sourceArrowsFallback != null)
        {
            // Collects all shapes into one handle so the view adds and removes them together.
            CompositeHandle hmix = new CompositeHandle();
            Edge edge = bend.getEdge();
            Node node = edge.getSource();

            if (srcArrows != null)
                for (int i = 0; i < srcArrows.length; i++)
                    hmix.add(this.createArrowShape(srcArrows[i],
                                                           node,
                                                           edge, true, true));

            if(sourceArrowsFallback != null)
                for(int k = 0; k < sourceArrowsFallback.length; k++)
                    hmix.add(this.createArrowShape(sourceArrowsFallback[k],
                                                    node,edge,true,false));

            node = edge.getTarget();
            if (targetArrows != null)
                for (int i = 0; i < targetArrows.length; i++)
                    hmix.add(this.createArrowShape(targetArrows[i],
                                                           node,
                                                           edge, false, true));

            if (tgArrowsFallback != null)
                for(int k = 0; k < tgArrowsFallback.length; k++)
                    hmix.add(this.createArrowShape(tgArrowsFallback[k],
                                                    node,edge,false,false));
            return hmix;
        }
        else
            return null;
    }

    /**
     * Returns the shared static array, not a copy. The code here only reads it; changing it would
     * change the options for every tool.
     */
    protected PortSide[]
        getArrowOptions(Edge edge, boolean source)
    {
        return EdgeArrowTool.ARROW_DIRECTIONS;
    }

    /**
     * Builds one shape just outside the given side of the node. The origin lies 12.5 units
     * (MID_OFFSET + MEDIUM_OFFSET) beyond that side, and a local point (a,b) maps to origin + a*u
     * + b*v. Source arrows point away from the node and target arrows toward it. For example, with
     * a node centred at (100,100) of height 40, the north origin is at y=67.5, the source tip is
     * at y=60, and the target tip is at y=75, near the node top at 80.
     */
    protected Handle createArrowShape(PortSide arrow, Node node, Edge edge, boolean isSourceArrow, boolean inFront)
    {
        if (arrow != null && !arrow.isUnspecified())
        {
            NodeBox nodeInfo = getGraph().getNodeBox(node);

            GeneralPath p = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 14);

            float pxu;
            float pyu;
            float pxv;
            float pyv;

            float offsetX = (float)nodeInfo.getCenterX();
            float offsetY = (float)nodeInfo.getCenterY();
            if (isSourceArrow || !this.arrowsEnabled)
            {
                if (arrow.isNorth())
                {
                    pxu = 1;
                    pyu = 0;
                    pxv = 0;
                    pyv = 1;
                    offsetY -= (float)nodeInfo.getHeight() * 0.5f + (MID_OFFSET + MEDIUM_OFFSET);
                }
                else if (arrow.isEast())
                {
                    pxu = 0;
                    pyu = 1;
                    pxv = -1;
                    pyv = 0;
                    offsetX += (float)nodeInfo.getWidth() * 0.5f + (MID_OFFSET + MEDIUM_OFFSET);
                }
                else if (arrow.isSouth())
                {
                    pxu = -1;
                    pyu = 0;
                    pxv = 0;
                    pyv = -1;
                    offsetY += (float)nodeInfo.getHeight() * 0.5f + (MID_OFFSET + MEDIUM_OFFSET);
                }
                else
                {
                    pxu = 0;
                    pyu = -1;
                    pxv = 1;
                    pyv = 0;
                    offsetX -= (float)nodeInfo.getWidth() * 0.5f + (MID_OFFSET + MEDIUM_OFFSET);
                }
            }
            else if (arrow.isSouth())
            {
                pxu = 1;
                pyu = 0;
                pxv = 0;
                pyv = 1;
                offsetY += (float)nodeInfo.getHeight() * 0.5f + (MID_OFFSET + MEDIUM_OFFSET);
            }
            else if (arrow.isWest())
            {
                pxu = 0;
                pyu = 1;
                pxv = -1;
                pyv = 0;
                offsetX -= (float)nodeInfo.getWidth() * 0.5f + (MID_OFFSET + MEDIUM_OFFSET);
            }
            else if (arrow.isNorth())
            {
                pxu = -1;
                pyu = 0;
                pxv = 0;
                pyv = -1;
                offsetY -= (float)nodeInfo.getHeight() * 0.5f + (MID_OFFSET + MEDIUM_OFFSET);
            }
            else
            {
                pxu = 0;
                pyu = -1;
                pxv = 1;
                pyv = 0;
                offsetX += (float)nodeInfo.getWidth() * 0.5f + (MID_OFFSET + MEDIUM_OFFSET);
            }

            // A direction outside the options uses the cross outline.
            float outline[] = inFront ? ARROW_OUTLINE : CROSS_OUTLINE;
            p.moveTo(offsetX + outline[0]*pxu + outline[1]*pxv, offsetY + outline[0]*pyu + outline[1]*pyv);
            for (int i = 2; i < outline.length; i += 2)
                p.lineTo(offsetX + outline[i]*pxu + outline[i+1]*pxv, offsetY + outline[i]*pyu + outline[i+1]*pyv);
            p.closePath();
            // A cross is returned together with the arrow for the same side. The recursive call
            // passes inFront as true, so it draws the green arrow and stops, and the red cross is
            // added after it.
            if (inFront)
                return new ShapeHandle(p, Color.green, Color.black);
            else
            {
                CompositeHandle mixed = new CompositeHandle();
                mixed.add(this.createArrowShape(arrow, node, edge,
                    isSourceArrow, !inFront));
                mixed.add(new ShapeHandle(p, Color.red, Color.black));
                return mixed;
            }
        }
        return null;
    }

    /**
     * Only checks that the map for that end exists; the edge is not consulted.
     */
    protected boolean hasArrowMap(Edge edge, boolean source)
    {
        return (source ? this.sourceArrows != null
                : this.targetArrows != null);
    }

	public DataMap getSourceArrows()
    {
		return this.sourceArrows;
    }

	public void setSourceArrows(DataMap sourceArrows)
    {
		this.sourceArrows = sourceArrows;
    }

	public DataMap getTargetArrows()
    {
		return this.targetArrows;
    }

	public void setTargetArrows(DataMap targetArrows)
    {
		this.targetArrows = targetArrows;
    }

    public float getMaxArrowDistance()
    {
        return this.maxArrowDistance;
    }

    public void setMaxArrowDistance(float maxArrowDistance)
    {
        this.maxArrowDistance = maxArrowDistance;
    }

    public boolean isArrowsEnabled()
    {
        return this.arrowsEnabled;
    }

    public void setArrowsEnabled(boolean enabled)
    {
        this.arrowsEnabled = enabled;
    }

}
