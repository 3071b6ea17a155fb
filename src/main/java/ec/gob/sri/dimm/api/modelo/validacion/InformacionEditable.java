package ec.gob.sri.dimm.api.modelo.validacion;

import ec.gob.sri.dimm.api.modelo.ObjetoModelo;

/**
 * Interface para permitir por un lado que el objeto modelo se invalide y por otro que ayude a gestionar sus cambios con su versión
 * original.
 * 
 * 
 * @param <T> el objeto modelo
 */
public interface InformacionEditable<T extends ObjetoModelo> {

    /**
     * Crea una copia limpia (limpia todo estado de validacion incluso) del objeto para editar.
     *
     * @return T
     */
    public T crearCopiaEdicion();

    /**
     * Actualiza todos los valores estatus y otros publicamente modificables del objeto (externo)
     *
     * @param informacion T
     */
    public void actualizarInformacion(T informacion);

}
