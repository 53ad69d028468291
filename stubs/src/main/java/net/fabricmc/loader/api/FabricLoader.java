// Stand-in for Fabric Loader's FabricLoader: here only the config directory, config/ under the
// working directory, as in a game folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        // A new instance on each call, unlike Fabric's single loader.
        return () -> Path.of("config").toAbsolutePath();
    }

    Path getConfigDir();
}
