/*
 * Opens context menus for a graph view. A press that is a popup trigger or uses the right button
 * is converted to world coordinates and passed to showPopupAt. That method classifies the hit with
 * hitType, asks getPopup for the matching menu, can move the selection to the hit item through
 * selectHit, refreshes the views and shows the menu. The menu builders here return empty menus,
 * which are never shown, so subclasses supply the items. The pressed flag and pendingAction are
 * reachable from package code through static accessors, and releasing the button drops any pending
 * action.
 */
package app.table;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public abstract class PopupMouseTool extends MouseTool
{
    /**
     * When false, menus still open but the selection is not moved to the hit item.
     */
    private boolean actionsEnabled = true;
    private boolean pressed;
    /**
     * Action stored through setPendingAction. It is cleared by cancelPending, which mouseReleased
     * calls when one is set.
     */
    private Runnable pendingAction;
    /**
     * Governs isNodeSelectable: true allows a node hit while at most one node is selected, false
     * only while none is.
     */
    private boolean selectionMode = true;
    
    public PopupMouseTool()
    {
    }
    
    public PopupMouseTool( EditorContext context )
    {
        super( context );
    }
    
    public void mousePressed( MouseEvent e )
    {
        this.pressed = true;
        if( e.isPopupTrigger() || SwingUtilities.isRightMouseButton( e ) )
        {
            this.lastPressEvent = e;
            final double x = toWorldX( e.getX() );
            final double y = toWorldY( e.getY() );
            this.showPopupAt( x,y );
        }
    }
    
    /**
     * Clears this tool's pending action before delegating to the base class.
     */
    public void cancelPending()
    {
       this.pendingAction = null;
       super.cancelPending();
    }
    
    public void mouseReleased( MouseEvent e )
    {
        this.pressed = false;
        if( this.pendingAction != null )
            cancelPending();
    }
    
    /**
     * Checks in a fixed priority order and returns the first match, so a node, bend or edge label
     * is preferred to an edge. A node counts only under the isNodeSelectable rule, and an edge
     * only while at most one edge is selected. After that, the default isEditable makes exactly
     * one of PAPER_HIT or SELECTION_HIT apply, so NO_HIT is reached only if isEditable is
     * overridden.
     */
    protected int hitType( HitInfo info, double x, double y )
    {
        if( isNodeSelectable( info,x,y ) )
            return NODE_HIT;
        if( isBendHit( info,x,y ) )
            return BEND_HIT;
        if( isEdgeLabelHit( info,x,y ) )
            return EDGE_LABEL_HIT;
        if( isEdgeHit( info,x,y ) )
            return EDGE_HIT;
        if( isNodePortHit( info,x,y ) )
            return NODE_PORT_HIT;
        if( isNodeLabelHit( info,x,y ) )
            return NODE_LABEL_HIT;
        if( isPaperHit( info,x,y ) )
            return PAPER_HIT;
        if( isSelectionHit( info,x,y ) )
            return SELECTION_HIT;
        return NO_HIT;
    }
    
    /**
     * Each case clears the selection first, so only the hit item ends up selected. SELECTION_HIT
     * has no case, which keeps the current selection for a menu that acts on it.
     */
    protected void selectHit( HitInfo info, double x, double y, int type )
    {
        EditableGraph g = getGraph();
        switch( type ) {
            case NODE_HIT:
                clearSelection( g );
                selectNode( g, info.getHitNode(),true );
                break;
            case BEND_HIT:
                clearSelection( g );
                selectBend( g, info.getHitBend(),true );
                break;
            case EDGE_LABEL_HIT:
                clearSelection( g );
                selectLabel( g, info.getHitEdgeLabel(),true );
                break;
            case EDGE_HIT:
                clearSelection( g );
                selectEdge( g, info.getHitEdge(),true );
                break;
            case NODE_LABEL_HIT:
                clearSelection( g );
                selectLabel( g, info.getHitNodeLabel(),true );
                break;
            case PAPER_HIT:
                clearSelection( g );
                break;
            case NODE_PORT_HIT:
                clearSelection( g );
                setPortSelected( g, info.getHitPort(), true );
                break;
        }
    }
    
    /**
     * True when nothing is selected. hitType uses it to choose between the paper menu and the
     * selection menu.
     */
    protected boolean isEditable( EditableGraph g )
    {
        return g.isSelectionEmpty();
    }
    
    protected void clearSelection( EditableGraph g ) 
    {
        g.unselectAll();
    }
    
    protected void setPortSelected( EditableGraph g, NodePortRealizer port, boolean select )
    {
        port.setSelected( select );
    }
    
    protected void selectNode( EditableGraph g, Node node, boolean select )
    {
        g.setSelected( node,select );
    }
    
    protected void selectLabel( EditableGraph g, Label label, boolean select )
    {
        g.setSelected( label,select );
    }
    
    protected void selectEdge( EditableGraph g, Edge edge, boolean select )
    {
        g.setSelected( edge,select );
    }
    
    protected void selectBend( EditableGraph g, Bend b, boolean select )
    {
        b.setSelected( select );
    }
    
    /**
     * Order matters here. The menu is built before the selection changes, and a null or empty menu
     * cancels the pending action and returns without touching the selection. The listener is
     * attached before the menu opens, and the views are updated so that any new selection shows
     * under the menu.
     */
    protected void showPopupAt( double x, double y )
    {
        EditableGraph g = getGraph();
        PopupListener listener = new PopupListener(this);
        HitInfo info = getHitInfo( x,y );
        int type = hitType( info,x,y );
        JPopupMenu popup = getPopup( info,x,y,type );
        if( popup == null || popup.getComponentCount() == 0 )
        {
            this.cancelPending();
            return;
        }
        popup.addPopupMenuListener( listener );
        
        if( this.actionsEnabled )
            selectHit( info,x,y,type );
        
        g.updateViews();
        showPopup( popup,x,y );
    }
    
    /**
     * Maps each hit kind to its builder. NO_HIT gives null, which showPopupAt treats like an empty
     * menu.
     */
    protected JPopupMenu getPopup( HitInfo info, double x, double y, int type )
    {
        switch( type ) {
            case NODE_HIT:
                return getNodePopup( info.getHitNode() );
            case BEND_HIT:
                return getBendPopup( info.getHitBend() );
            case EDGE_LABEL_HIT:
                return getEdgeLabelPopup( info.getHitEdgeLabel() );
            case EDGE_HIT:
                return getEdgePopup( info.getHitEdge() );
            case NODE_LABEL_HIT:
                return getNodeLabelPopup( info.getHitNodeLabel() );
            case PAPER_HIT:
                return getPaperPopup( x,y );
            case SELECTION_HIT:
                return getSelectionPopup( x,y );
            case NODE_PORT_HIT:
                return getNodePortPopup( info.getHitPort() );
        }
        return null;
    }
    
    protected void showPopup( JPopupMenu popup, double x, double y )
    {
        view.openPopupMenu( popup,x,y );
    }
    
    /**
     * The default builders return empty menus, which showPopupAt does not show; subclasses
     * override the ones they need.
     */
    public JPopupMenu getNodePopup( Node node )
    {
        return new JPopupMenu();
    }
    
    public JPopupMenu getBendPopup( Bend bend )
    {
        return new JPopupMenu();
    }
    
    public JPopupMenu getEdgePopup( Edge edge )
    {
        return new JPopupMenu();
    }
    
    public JPopupMenu getPaperPopup( double x, double y )
    {
        return new JPopupMenu();
    }
    
    public JPopupMenu getSelectionPopup( double x, double y )
    {
        return new JPopupMenu();
    }
    
    public JPopupMenu getEdgeLabelPopup( EdgeLabel label )
    {
        return new JPopupMenu();
    }

    public JPopupMenu getNodePortPopup(NodePortRealizer port)
    {
        return new JPopupMenu();
    }

    public JPopupMenu getNodeLabelPopup(NodeLabel label)
    {
        return new JPopupMenu();
    } 
    
    public void setActionsEnabled( boolean enabled )
    {
        this.actionsEnabled = enabled;
    }
    
    public boolean isActionsEnabled()
    {
        return this.actionsEnabled;
    }  

    /**
     * In selection mode, two or more selected nodes stop a node under the cursor from counting as
     * a node hit. Outside selection mode, one selected node is enough. In either case the click
     * falls through to the later checks.
     */
    private boolean isNodeSelectable( HitInfo info, double x, double y )
    { 
        NodeCursor sn = getGraph().selectedNodes();
        Node node = info.getHitNode();
        
       if( isSelectionMode() )
           return node != null && sn.size() <= 1;
       else
           return node != null && sn.size() == 0;
    }

    private boolean isEdgeHit( HitInfo info, double x, double y )
    {
        EdgeCursor se = getGraph().selectedEdges();
        return info.getHitEdge() != null && se.size() <= 1;
    }

    private boolean isBendHit( HitInfo info, double x, double y )
    {
        return info.getHitBend() != null;
    }

    private boolean isNodePortHit( HitInfo info, double x, double y )
    {
        return info.getHitPort() != null;
    }


    private boolean isNodeLabelHit( HitInfo info, double x, double y )
    {
        return info.getHitNodeLabel() != null;
    }


    private boolean isEdgeLabelHit( HitInfo info, double x, double y )
    {
        return info.getHitEdgeLabel() != null;
    }

    /**
     * Paper and selection hits are exact complements of isEditable.
     */
    private boolean isPaperHit( HitInfo info, double x, double y )
    {
        return this.isEditable( getGraph() );
    }

    private boolean isSelectionHit( HitInfo info, double x, double y )
    {
        return ! this.isEditable( getGraph() );
    }
    
    public void setSelectionMode( boolean selectionMode )
    {
        this.selectionMode = selectionMode;
    }
    
    public boolean isSelectionMode()
    {
        return this.selectionMode;
    }
    
    /**
     * Hit kinds returned by hitType and used by selectHit and getPopup. They are only compared for
     * equality, never by order.
     */
    public static final int NODE_HIT = 0;
    public static final int BEND_HIT = 1;
    public static final int EDGE_LABEL_HIT = 2;
    public static final int EDGE_HIT = 3;
    public static final int NODE_LABEL_HIT = 4;
    public static final int PAPER_HIT = 5;
    public static final int SELECTION_HIT = 6;
    public static final int NO_HIT = 7;
    public static final int NODE_PORT_HIT = 8;

    /**
     * Package accessors to the private state. setPendingAction returns its argument so it can be
     * used inline.
     */
    static Runnable setPendingAction(PopupMouseTool tool, Runnable action){
        tool.pendingAction = action;
        return action;
    }
    static Runnable getPendingAction(PopupMouseTool tool){
        return(tool.pendingAction);
    }
    static boolean isPressed(PopupMouseTool tool){
        return(tool.pressed);
    }
    
}
