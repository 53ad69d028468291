// Stand-in for Fabric Loader's class loader: the classes in the class path's folders (the game's
// and the loader's stand-ins, and the mod) are loaded through the mixin transformer. The JDK, the
// libraries, which come in jars (the mixin library, ASM, gson, slf4j), and this launcher stay with
// the parent.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class HostClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    private final HostMixinService service;

    HostClassLoader(ClassLoader parent, HostMixinService service) {
        super(parent);
        this.service = service;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        URL file = getParent().getResource(name.replace('.', '/') + ".class");
        if (file == null || !file.getProtocol().equals("file") || name.startsWith(getClass().getPackageName() + ".")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes;
                try (InputStream in = file.openStream()) {
                    bytes = service.transform(name, in.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}
