/*
 * Tests item registration in ItemModel and ObservableRegistry. Attaching or detaching the same
 * item twice changes nothing and sends no second event, so listeners hear once of each real
 * change. An item no longer referenced elsewhere drops out of the registry after collection.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObservableRegistryTest {
    static class Recorder implements Listener {
        final List events = new ArrayList();

        public void itemAdded(ChangeEvent e) {
            // Items are recorded by hash code, with + for added and - for removed; the source
            // check confirms that events come from the model.
            this.events.add("+" + e.getItem().hashCode());
            assertTrue(e.getSource() instanceof ItemModel);
        }

        public void itemRemoved(ChangeEvent e) {
            this.events.add("-" + e.getItem().hashCode());
        }
    }

    @Test
    public void registersOnceAndTellsListeners() {
        ItemModel model = new ItemModel();
        Recorder recorder = new Recorder();
        model.addModelListener(recorder);
        Item a = new Item() {};
        Item b = new Item() {};
        model.attach(a);
        // The second attach of a adds nothing and sends no event.
        model.attach(a);
        model.attach(b);
        model.detach(a);
        // The second detach of a does the same.
        model.detach(a);
        assertEquals(1, model.getItems().size());
        assertSame(b, model.getItems().get(0));
        assertEquals("[+" + a.hashCode() + ", +" + b.hashCode() + ", -" + a.hashCode() + "]", recorder.events.toString());
    }

    @Test
    public void collectedItemsArePruned() throws InterruptedException {
        ObservableRegistry registry = new ObservableRegistry(this);
        Item kept = new Item() {};
        registry.register(kept);
        // Only the registry holds this item, so the loop asks gc up to 50 times until the registry
        // has pruned it.
        registry.register(new Item() {});
        for (int i = 0; i < 50 && registry.getItems().size() > 1; i++) {
            System.gc();
            Thread.sleep(10);
        }
        final List visited = new ArrayList();
        // forEachItem visits the remaining items, which should be kept alone.
        registry.forEachItem(new Visitor() {
            public void visit(Item item) {
                visited.add(item);
            }
        });
        assertEquals(1, visited.size());
        assertSame(kept, visited.get(0));
    }
}
