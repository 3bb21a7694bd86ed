package app.table;

import b.k.*;

// One named set of node parts; a part missing from the configuration is null.
final class GenericRealizerConfig {
    final String name;
    gX label;
    ey shape;
    cA size;
    kN border;
    S fill;
    f9 color;
    ki text;
    bV image;
    hz decoration;
    u port;
    fD insets;
    b.k.b.Y proxy;
    aK icon;
    cN group;
    B style;
    fL tooltip;
    h8 userData;

    GenericRealizerConfig(String name) {
        this.name = name;
    }
}
