package ec.gob.sri.dimm.api.modelo.persistencia.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * ObjectInputStream que permite cargar las clases de los objetos del modelo al deserealizars
 *
 * @see ObjectInputStream
 */
public class DIMMObjectInputStream extends ObjectInputStream {

    /**
     * ClassLoader que es utilizado cuando el ClassLoader de la clase del objeto no tiene acceso a la clase.
     */
    private final ClassLoader classLoaderAlterno;

    /**
     * Crea un ObjectInputStream especial que se utiliza para des serealizar los objetos del modelo.
     *
     * @param classLoaderAlterno
     *            El ClassLoader alterno será utilizado cuando la clase del objeto no pueda ser cargada por el propio ClassLoader del objeto.
     * @param in
     *            el InputStream que se utiliza para des serealizar los objetos del modelo.
     */
    public DIMMObjectInputStream(ClassLoader classLoaderAlterno, InputStream in) throws IOException {
        // The superclass constructor reads the stream header here, so it may block until data
        // arrives. resolveClass only runs on later reads, after the field below is set.
        super(in);
        this.classLoaderAlterno = classLoaderAlterno;
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException,
            ClassNotFoundException {

        Class<?> clase;

        try {
            // Any exception from the default resolution falls back to the alternate loader, not
            // only ClassNotFoundException.
            clase = super.resolveClass(desc);
        } catch (Exception e) {

            try {
                // Intenta con el classLoader alterno.
                clase = Class.forName(desc.getName(), true, classLoaderAlterno);
            } catch (ClassNotFoundException cne) {
                // The alternate loader's failure becomes the cause, and the first failure is kept
                // as suppressed.
                ClassNotFoundException cnex = new ClassNotFoundException(
                        "No es posible cargar la clase correspondiente al objeto del modelo.", cne);
                cnex.addSuppressed(e);
                throw cnex;
            }
        }

        return clase;
    }
}
