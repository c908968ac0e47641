// Stand-in for Fabric Loader's @Environment: a plain marker.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
