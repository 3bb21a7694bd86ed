package app.layout.force;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A mutable collection of forces.
 */
public class ForceCollection implements Force {
    /**
     * Raw list. addForce accepts only ToggleBase, and applyForce casts each element back to it.
     */
    private List forces = new ArrayList();

    /**
     * Adds a force to this collection, which is empty by default.
     *
     * @param force the force to add
     */
    public void addForce(ToggleBase force) {
        this.forces.add(force);
    }

    /**
     * Removes a force from this collection.
     *
     * @param force the force to remove
     */
    public void removeForce(ToggleBase force) {
        // Removes only the first element equal to the argument. An absent force is ignored.
        int index = this.forces.indexOf(force);
        if (index < 0) return;
        this.forces.remove(index);
    }

    /**
     * Clears the forces in this collection
     */
    public void clearForces() {
        this.forces.clear();
    }

    /**
     * Returns a read-only list view of the forces in this collection
     * @return a read-only list view of the forces in this collection
     */
    public List getForces() {
        return Collections.unmodifiableList(forces);
    }

    /**
     * Applies all the contained forces, summing their result.
     */
    public Point3 applyForce(NodeView n, LayoutContext ctx, MutablePoint3 force) {
        // One scratch vector is cleared before each force, so no force sees another's result. Each
        // result is summed into the caller's force, which is never cleared here.
        MutablePoint3 tmpFv = new Point3F();

        for (int i = 0; i < forces.size(); i++) {
            ToggleBase af = (ToggleBase) forces.get(i);
            tmpFv.clear();
            force.add(af.applyForce(n, ctx, tmpFv));
        }

        return force;
    }
}
