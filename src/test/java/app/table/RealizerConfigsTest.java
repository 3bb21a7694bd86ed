/*
 * Checks the named-configuration registries returned by NodeRealizer and NodePortRealizer. A map
 * from part type to implementation is registered under a name, looked up per type, applied to a
 * realizer, listed, and removed. Applying a removed name throws IllegalArgumentException with a
 * message that quotes the name. Each part is a dynamic proxy that answers every call with null; in
 * the node test one part is swapped for a lambda that logs when the configuration is applied.
 */
package app.table;

import static org.junit.Assert.*;

import b.k.*;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class RealizerConfigsTest {
    static Object part(Class type) {
        // The handler ignores proxy, method and arguments and answers every call with null.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> null);
    }

    static Map partsOf(Map parts, Class[] types) {
        // One proxy per listed interface, keyed by its Class object in the map the registry
        // supplied.
        for (int i = 0; i < types.length; i++) {
            parts.put(types[i], part(types[i]));
        }
        return parts;
    }

    @Test
    public void nodeConfigurationIsAddedAppliedListedAndRemoved() {
        Class[] types = {gX.class, ey.class, cA.class, kN.class, S.class, f9.class, ki.class, bV.class, hz.class,
            u.class, fD.class, b.k.b.Y.class, aK.class, cN.class, B.class, fL.class, h8.class};
        GenericRealizerConfigs configs = NodeRealizer.getConfigurations();
        final List calls = new ArrayList();
        Map parts = partsOf(configs.newMap(), types);
        // The part stored under this type is a lambda that logs "group" each time it is called.
        parts.put(cN.class, (cN) r -> calls.add("group"));
        configs.addConfiguration("bold", parts);
        // Every registered type must return the very instance that was put in the map.
        for (int i = types.length - 1; i >= 0; i--) {
            assertSame(types[i].getName(), parts.get(types[i]), configs.lookup("bold", types[i]));
        }
        // An unregistered type under a known name, and a known type under an unknown name, both
        // give null.
        assertNull(configs.lookup("bold", String.class));
        assertNull(configs.lookup("none", gX.class));
        assertTrue(configs.getConfigurationNames().contains("bold"));

        NodeRealizer realizer = new NodeRealizer();
        // The listener logs whether the realizer was already valid at the moment it was notified.
        realizer.addChangeListener(e -> calls.add(realizer.isValid() ? "told" : "told late"));
        configs.applyConfiguration(realizer, "bold");
        // The order shows the part ran before the listener, and that the listener saw the realizer
        // as valid; the realizer is left not valid afterwards.
        assertEquals("[group, told]", calls.toString());
        assertFalse(realizer.isValid());
        // The same configuration again does no refresh.
        configs.applyConfiguration(realizer, "bold");
        // The log still holds two entries, so neither the part nor the listener ran a second time.
        assertEquals(2, calls.size());

        configs.removeConfiguration("bold");
        assertFalse(configs.getConfigurationNames().contains("bold"));
        try {
            configs.applyConfiguration(realizer, "bold");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Given configuration for GenericNodeRealizer does not exist: \"bold\"", e.getMessage());
        }
    }

    @Test
    public void portConfigurationIsAddedAppliedListedAndRemoved() {
        Class[] types = {g2.class, k6.class, dV.class, dK.class, cU.class, cP.class, gd.class};
        NodePortConfigs configs = NodePortRealizer.getConfigurations();
        Map parts = partsOf(configs.newMap(), types);
        configs.addConfiguration("red", parts);
        for (int i = types.length - 1; i >= 0; i--) {
            assertSame(types[i].getName(), parts.get(types[i]), configs.lookup("red", types[i]));
        }
        assertNull(configs.lookup("red", gX.class));
        assertNull(configs.lookup("blue", g2.class));

        NodePortRealizer port = new NodePortRealizer();
        configs.applyConfiguration(port, "red");
        // Applying the configuration stores the part registered for that type in the port's
        // configuration.
        assertSame(port.configuration.label, configs.lookup("red", g2.class));
        // After removal the name list is empty, so the later apply fails.
        assertEquals("[red]", configs.getConfigurationNames().toString());
        configs.removeConfiguration("red");
        assertTrue(configs.getConfigurationNames().isEmpty());
        try {
            configs.applyConfiguration(port, "red");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("NodePort configuration does not exist: \"red\"", e.getMessage());
        }
    }
}
