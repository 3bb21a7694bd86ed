package app.table;

import b.k.*;

// One named set of port parts; a part missing from the configuration is null.
final class NodePortConfig {
    final String name;
    g2 label;
    k6 arrow;
    dV position;
    dK shape;
    cU color;
    cP style;
    gd text;

    NodePortConfig(String name) {
        this.name = name;
    }
}
