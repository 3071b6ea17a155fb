package ec.gob.sri.dimm.api.ui.editores;

import ec.gob.sri.dimm.api.modelo.RaizModelo;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Entrada de los editores {@link EditorBase}: lleva el modelo de datos del anexo y los datos de su
 * cabecera.
 *
 * @param <T> Tipo del modelo de datos de la raíz del anexo.
 */
public abstract class InputEditorModeloBase<T extends RaizModelo> implements IEditorInput {

	/** Modelo de datos del anexo. */
	private final T modeloDatos;

	/**
	 * Constructor.
	 *
	 * @param modeloDatos Modelo de datos del anexo.
	 */
	protected InputEditorModeloBase(final T modeloDatos) {
		this.modeloDatos = modeloDatos;
	}

	/**
	 * @return El modelo de datos del anexo.
	 */
	public T getModeloDatos() {
		return modeloDatos;
	}

	/**
	 * @return El período (mes) de la cabecera; nulo o vacío si el anexo es anual.
	 */
	public abstract String getPeriodo();

	/**
	 * @return El año de la cabecera.
	 */
	public abstract String getAnio();

	/**
	 * @return El RUC de la cabecera.
	 */
	public abstract String getRuc();

	/**
	 * @return La razón social de la cabecera.
	 */
	public abstract String getRazonSocial();

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return getName();
	}

	@Override
	public <A> A getAdapter(final Class<A> adaptador) {
		return null;
	}
}
