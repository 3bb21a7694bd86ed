/*
 * Keeps a list of bindings over the items of one ItemModel and connects each new binding to the
 * items the model already holds. The bind, bindProperty, bindConverter, bindTo and bindAction
 * methods build a binding object, append it to the shared list and run it against every current
 * item. The create methods only build Condition objects that are later passed into the bind
 * methods. Running a binding means collecting each ItemContext in an item's tree by its editor
 * context, handing that lookup to the binding, attaching the binding to each such leaf, and then
 * clearing the lookup again.
 */
package app.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds binding between Items.
 *
 */
public class BindingGroup {

    /**
     * Every registered binding, in registration order. updateAll walks it in that order, and this
     * class never removes an entry, so a binding added twice runs twice.
     */
    final List /* <Binding> */ bindings;

    final ItemModel model;

    /**
     * Registers a listener that wraps this group with the model. The model is kept for the group's
     * lifetime and supplies both the contexts looked up by name and the items that new bindings
     * are run against.
     */
    public BindingGroup(ItemModel model) {
        super();
        this.model = model;
        this.model.addModelListener(new ModelListener(this));
        this.bindings = new ArrayList();
    }

    public ItemModel getModel() {
        return model;
    }

    /**
     * Same as the four-argument form with initialize false.
     */
    public void bind(String itemName, Object property, String sourceName) {
        this.bind(itemName, property, sourceName, false);
    }


    /**
     * Resolves both names through the model and passes the item's context as the from side and the
     * source's context as the to side of bindProperty. If the source name resolves to null,
     * nothing is bound.
     */
    public void bind(String itemName, Object property, String sourceName,
            boolean initialize) {
        Context target = model.getContext(itemName);
        Context source = model.getContext(sourceName);
        bindProperty(target, property, source, initialize);
    }

    /**
     * Auto-commit is always on here. A null condition or target is ignored without error.
     */
    public void bind(Condition condition,
            Context target) {
        addBinding(condition, true, target);
    }

    /**
     * Writes through a ValueAdapter instead of a context, with auto-commit fixed to true, and null
     * arguments make it a silent no-op. Only items present at this moment are run; items added
     * later are not reached by this method.
     */
    public void bindWithAdapter(Condition condition,
            ValueAdapter adapter) {
        if (null == condition || null == adapter) {
            return;
        }
        Binding binding = new ConditionBinding(condition, true,
                adapter);
        bindings.add(binding);
        List items = model.getItems();
        if (!items.isEmpty()) {
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                Item item = (Item) it.next();
                notifyOne(binding, item);
            }
        }
    }

    /**
     * Shared by bind(Condition, Context). The new binding runs once against each item the model
     * currently holds.
     */
    private void addBinding(Condition condition,
            boolean autoCommit, Context target) {
        if (null == condition || null == target) {
            return;
        }
        Binding binding = new ConditionBinding(condition,
                autoCommit, target);
        bindings.add(binding);
        List items = model.getItems();
        if (!items.isEmpty()) {
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                Item item = (Item) it.next();
                notifyOne(binding, item);
            }
        }
    }

    /**
     * The string overloads look the context up by name in the model, and the shorter overloads
     * default editable to false.
     */
    public Condition createValue(String name, Object value) {
        return createValue(this.getModel().getContext(name), value, false);
    }

    public Condition createValue(Context context, Object value) {
        return createValue(context, value, false);
    }

    /**
     * Builds a condition only; nothing is registered until it is passed to a bind method.
     */
    public Condition createValue(final Context context,
            final Object value, final boolean editable) {
        return new Condition(new ValueCondition(this,
                editable, context, value));
    }

    public Condition createCollection(String name, Collection value) {
        return createCollection(this.getModel().getContext(name), value, false);
    }

    public Condition createCollection(Context context, Collection values) {
        return createCollection(context, values, false);
    }

    public Condition createArray(String name, Object[] values) {
        return createArray(this.getModel().getContext(name), values);
    }

    /**
     * Copies the array into a HashSet, so duplicates collapse and order is lost: {"a", "a", "b"}
     * becomes a two-element set. A null array throws NullPointerException from Arrays.asList.
     */
    public Condition createArray(Context context, Object[] values) {
        return createCollection(context, new HashSet(Arrays.asList(values)), false);
    }

    public Condition createCollection(final Context context,
            final Collection value, final boolean editable) {
        return new Condition(new CollectionCondition(this, editable,
                context, value));
    }

    /**
     * The check is wrapped without a null check, and unlike the other create methods there is no
     * editable flag.
     */
    public Condition createCustom(final Context context,
            final CustomCheck check) {
        return new Condition(new CustomCondition(this, context,
                check));
    }

    /**
     * Same as the four-argument form with initialize false.
     */
    public void bindProperty(
            final Context from, final Object property, final Context to) {
        bindProperty(from, property, to, false);
    }

    /**
     * 
     * @param from
     *            The property source (model)
     * @param property
     *            The property
     * @param to
     *            Item to update
     * @param initialize
     *            if to initialize <code>to</code>
     */
    public void bindProperty(final Context from, final Object property,
            final Context to, boolean initialize) {
        // Only to is checked; a null from or property is handed to the binding as is.
        if (null == to) {
            return;
        }
        PropertyBinding binding = new PropertyBinding(property, from, to, initialize);
        bindings.add(binding);
        List items = model.getItems();
        if (!items.isEmpty()) {
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                Item item = (Item) it.next();
                notifyOne(binding, item);
            }
        }
    }

    /**
     * The name overloads resolve the target through the model; the shorter overloads use
     * autoCommit false.
     */
    public void bindConverter(String itemName, Object property,
            ValueAdapter converter) {
        bindConverter(itemName, property, converter, false);
    }

    public void bindConverter(String itemName, Object property,
            ValueAdapter converter, boolean autoCommit) {
        bindConverter(model.getContext(itemName), property, converter, autoCommit);
    }

    public void bindConverter(final Context targetItem, final Object sourceValue,
            ValueAdapter adapter) {
        bindConverter(targetItem, sourceValue, adapter, false);
    }

    public void bindConverter(final Context targetItem, final Object sourceValue,
            ValueAdapter adapter, boolean autoCommit) {
        // A null target or adapter means nothing is bound and no error is raised.
        if (targetItem == null || adapter == null) {
            return;
        }
        AdapterBinding binding = new AdapterBinding(sourceValue,
                targetItem, adapter, autoCommit);
        bindings.add(binding);
        List items = model.getItems();
        if (!items.isEmpty()) {
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                Item item = (Item) it.next();
                notifyOne(binding, item);
            }
        }
    }

    public void bindTo(BindingSource source,
            Context targetItem) {
        if (source == null || targetItem == null) {
            return;
        }
        // The binding is given the model, so it can reach contexts through it. A null source or
        // target returns early.
        SourceBinding binding = new SourceBinding(getModel(), source,
                targetItem);
        bindings.add(binding);
        List items = model.getItems();
        if (!items.isEmpty()) {
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                Item item = (Item) it.next();
                notifyOne(binding, item);
            }
        }
    }

    public void bindAction(BindingSource source, Condition action) {
        if (source == null || action == null) {
            return;
        }
        // Same registration pattern as bindTo, but the source drives a Condition rather than a
        // target context.
        SourceConditionBinding binding = new SourceConditionBinding(getModel(), source,
                action);
        bindings.add(binding);
        List items = model.getItems();
        if (!items.isEmpty()) {
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                Item item = (Item) it.next();
                notifyOne(binding, item);
            }
        }
    }

    /**
     * Updates all Bindings.
     * 
     * @param inModel
     *            The model where all Bindings are located
     */
    protected void updateAll(Item inModel) {
        // Unlike the bind methods, which only attach, this passes update true, so each binding's
        // update() runs after it is attached; bindings run in registration order against this one
        // item.
        for (Iterator it = bindings.iterator(); it.hasNext(); ) {
            Binding binding = (Binding) it.next();
            notifyOne(binding, inModel, true);
        }
    }

    /**
     * Attach-only form, used by the bind methods when a binding is first registered.
     */
    private static void notifyOne(final Binding b, final Item inModel) {
        notifyOne(b, inModel, false);
    }

    /**
     * The lookup is rebuilt from the item tree on every call, so it reflects the tree as it is
     * now. The binding sees it read-only while attaching and updating.
     */
    private static void notifyOne(final Binding b, final Item inModel, boolean update) {
        Map itemByName = new HashMap();
        collectByName(inModel, itemByName);
        b.init(inModel, Collections.unmodifiableMap(itemByName));
        applyTo(b, inModel);
        if (update) {
            b.update();
        }
        // The binding keeps no views, so a table that is dropped can be collected.
        b.init(inModel, Collections.EMPTY_MAP);
    }

    /**
     * Walks the tree depth first: an ItemContext is a leaf and gets the binding, a container
     * recurses into its children, and any other item, including null, is skipped.
     */
    private static void applyTo(final Binding b, final Item ins) {
        if (ins instanceof ItemContext) {
            b.attach((ItemContext) ins);
            return;
        }
        if (ins instanceof ItemContainer) {
            for (Iterator it = ((ItemContainer) ins)
                    .childIterator(); it.hasNext(); ) {
                Item child = (Item) it.next();
                applyTo(b, child);
            }
        }
    }

    /**
     * Keys each ItemContext by its editor context, using the same depth-first walk as applyTo. If
     * two leaves share an editor, the one visited later replaces the earlier entry.
     */
    private static void collectByName(final Item ins,
            final Map itemByName) {
        if (ins instanceof ItemContext) {
            itemByName.put(((ItemContext) ins).getEditor(),
                    ins);
            return;
        }
        if (ins instanceof ItemContainer) {
            for (Iterator it = ((ItemContainer) ins)
                    .childIterator(); it.hasNext(); ) {
                Item child = (Item) it.next();
                collectByName(child, itemByName);
            }
        }
    }
}
