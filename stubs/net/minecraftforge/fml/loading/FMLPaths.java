// Stand-in for Forge 47's paths: the config folder is config/ in the working folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("config");
    }
}
