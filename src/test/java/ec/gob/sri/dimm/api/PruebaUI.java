package ec.gob.sri.dimm.api;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;

/**
 * Base de las pruebas que abren controles en un display SWT real.
 */
public abstract class PruebaUI {

	protected final Display display = Display.getDefault();

	protected Shell shell;

	/** Título y textos de los cuadros de diálogo cerrados por {@link #cerrarProximoDialogo()}. */
	protected final List<String> dialogos = new ArrayList<String>();

	@Before
	public void crearShell() {
		shell = new Shell(display);
	}

	@After
	public void cerrarShells() {
		procesarEventos();
		for (final Shell abierto : display.getShells()) {
			abierto.dispose();
		}
	}

	protected void procesarEventos() {
		while (display.readAndDispatch()) {
		}
	}

	/** Procesa eventos hasta que se cumpla la condición; falla a los cinco segundos. */
	protected void esperar(final BooleanSupplier condicion) {
		final long limite = System.currentTimeMillis() + 5000;
		while (!condicion.getAsBoolean()) {
			assertTrue("Tiempo agotado", System.currentTimeMillis() < limite);
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> {});
				display.sleep();
			}
		}
	}

	/** Ejecuta la acción con el realm del display como realm por defecto, como el workbench. */
	protected void enRealm(final Runnable accion) {
		Realm.runWithDefault(DisplayRealm.getRealm(display), accion);
	}

	/** Cierra el próximo diálogo que se abra, guardando su título y sus textos. */
	protected void cerrarProximoDialogo() {
		display.asyncExec(() -> {
			for (final Shell abierto : display.getShells()) {
				if (abierto != shell && abierto.isVisible()) {
					final StringBuilder textos = new StringBuilder(abierto.getText());
					for (final Label etiqueta : buscar(abierto, Label.class)) {
						if (!etiqueta.getText().isEmpty()) {
							textos.append('|').append(etiqueta.getText());
						}
					}
					dialogos.add(textos.toString());
					abierto.close();
				}
			}
		});
	}

	/** Los controles del tipo dado dentro de la raíz, en profundidad. */
	public static <T extends Control> List<T> buscar(final Composite raiz, final Class<T> tipo) {
		final List<T> encontrados = new ArrayList<T>();
		for (final Control hijo : raiz.getChildren()) {
			if (tipo.isInstance(hijo)) {
				encontrados.add(tipo.cast(hijo));
			}
			if (hijo instanceof Composite) {
				encontrados.addAll(buscar((Composite) hijo, tipo));
			}
		}
		return encontrados;
	}

	/**
	 * Doble de prueba de una interfaz: responde con el valor (o la función de los argumentos) dado
	 * para el nombre del método; si no, con el valor por defecto de su tipo.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T doble(final Class<T> tipo, final Map<String, Object> respuestas) {
		return (T) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, (proxy, metodo, args) -> {
			final Object respuesta = respuestas.get(metodo.getName());
			if (respuesta instanceof Function) {
				return ((Function<Object[], Object>) respuesta).apply(args);
			}
			if (respuesta != null) {
				return respuesta;
			}
			if (metodo.getName().equals("equals")) {
				return proxy == args[0];
			}
			final Class<?> retorno = metodo.getReturnType();
			return retorno.isPrimitive() && retorno != void.class ? Array.get(Array.newInstance(retorno, 1), 0) : null;
		});
	}
}
