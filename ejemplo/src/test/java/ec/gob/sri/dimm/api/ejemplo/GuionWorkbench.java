/*
 * Drives the running workbench from a background thread as a user would. It waits for the import
 * wizard, records the page state before and after the sample path is entered, and presses Finish.
 * It then records what the opened editor shows and whether its .ser file exists, and finally opens
 * a list selector, filters it to one row and confirms it. Each widget access goes through enUI on
 * the display thread, and esperar polls until a lookup returns something. Results, or the error
 * that stopped the run, are appended to vistos, and the workbench is asked to close at the end in
 * every case.
 */
package ec.gob.sri.dimm.api.ejemplo;

import ec.gob.sri.dimm.api.colecciones.ElementoLista;
import ec.gob.sri.dimm.api.ui.dialogos.DialogoSelectorLista;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.SharedHeaderFormEditor;

/**
 * Lo que un usuario hace en el workbench del ejemplo, desde otro hilo: importa el anexo bueno y
 * elige un elemento de una lista filtrada. Se carga con los bundles del ejemplo y deja en la lista
 * lo que ve.
 */
public class GuionWorkbench implements Runnable {

	/**
	 * Shared with the test thread, which compares it after the workbench stops.
	 */
	private final List<String> vistos;
	private final File anexo;

	public GuionWorkbench(final List<String> vistos, final File anexo) {
		this.vistos = vistos;
		this.anexo = anexo;
	}

	@SuppressWarnings("unchecked")
	private <T> T enUI(final Supplier<T> accion) {
		// A one-element array carries the value out of the lambda, because captured locals must be
		// effectively final.
		final Object[] resultado = new Object[1];
		// syncExec blocks this thread until the supplier has run on the display thread.
		PlatformUI.getWorkbench().getDisplay().syncExec(() -> resultado[0] = accion.get());
		return (T) resultado[0];
	}

	private <T> T esperar(final Supplier<T> busqueda) throws InterruptedException {
		// At most 300 tries, 100 ms apart, which is about 30 seconds before an
		// IllegalStateException.
		for (int i = 0; i < 300; i++) {
			final T encontrado = enUI(busqueda);
			if (encontrado != null) {
				return encontrado;
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("Tiempo agotado");
	}

	private static <T extends Control> T buscar(final Composite raiz, final Class<T> tipo, final String texto) {
		for (final Control hijo : raiz.getChildren()) {
			// Depth-first search, and a control is checked before its children. When a text is
			// given, the match is compared as a Button's text, so pass a text only when tipo is
			// Button or a subclass.
			if (tipo.isInstance(hijo) && (texto == null || texto.equals(((Button) hijo).getText()))) {
				return tipo.cast(hijo);
			}
			final T encontrado = hijo instanceof Composite ? buscar((Composite) hijo, tipo, texto) : null;
			if (encontrado != null) {
				return encontrado;
			}
		}
		return null;
	}

	private static Shell ventana(final Class<?> tipo) {
		// Display.getCurrent is only set on the display thread, so this must run through enUI.
		for (final Shell shell : Display.getCurrent().getShells()) {
			// A JFace window stores itself as its shell's data, so this finds a visible shell that
			// belongs to a dialog of the given type.
			if (tipo.isInstance(shell.getData()) && shell.isVisible()) {
				return shell;
			}
		}
		return null;
	}

	/** Elemento de la lista. */
	static class Elemento implements ElementoLista {
		private final String etiqueta;

		Elemento(final String etiqueta) {
			this.etiqueta = etiqueta;
		}

		@Override
		public String getEtiqueta() {
			return etiqueta;
		}

		@Override
		public String toString() {
			// Returns the label, so the recorded first result prints as the product name.
			return etiqueta;
		}
	}

	@Override
	public void run() {
		try {
			// Waits until the workbench runs, so that later calls to PlatformUI.getWorkbench have
			// a workbench to return.
			while (!PlatformUI.isWorkbenchRunning()) {
				Thread.sleep(100);
			}
			final Shell asistente = esperar(() -> ventana(WizardDialog.class));
			enUI(() -> {
				final IWizardPage pagina = ((WizardDialog) asistente.getData()).getCurrentPage();
				// The first entry records the page state before the path is set; the second
				// records it after setText has passed the path through the modify listener.
				vistos.add(pagina.isPageComplete() + " " + pagina.getErrorMessage());
				buscar(asistente, Text.class, null).setText(anexo.getPath());
				vistos.add(pagina.isPageComplete() + " " + pagina.getErrorMessage());
				// Finish is pressed by sending a Selection event; the lookup uses the button text,
				// mnemonic marker included.
				buscar(asistente, Button.class, "&Finish").notifyListeners(SWT.Selection, null);
				return null;
			});
			// Polls until an editor is active; the cast expects a form editor with a shared
			// header.
			final SharedHeaderFormEditor editor = esperar(() -> (SharedHeaderFormEditor) PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage().getActiveEditor());
			// One entry joins the editor title, header text, active page title, number of header
			// toolbar items and whether the .ser file for the sample RUC exists.
			vistos.add(enUI(() -> editor.getTitle() + "|" + editor.getHeaderForm().getForm().getText() + "|"
					+ editor.getActivePageInstance().getTitle() + "|"
					+ editor.getHeaderForm().getForm().getToolBarManager().getItems().length + "|"
					+ new File(Platform.getInstanceLocation().getURL().getPath(), "anexo-1790012345001.ser").isFile()));

			final DialogoSelectorLista selector = enUI(() -> new DialogoSelectorLista(editor.getSite(), "Productos",
					List.of(new Elemento("Cacao"), new Elemento("Banano"), new Elemento("Camarón"))));
			// Not blocking, so open returns and this thread can keep driving the dialog.
			selector.setBlockOnOpen(false);
			enUI(() -> selector.open());
			final Table tabla = esperar(() -> buscar(selector.getShell(), Table.class, null));
			// Waits for all three rows before typing the filter, so the later count of 1 comes
			// from "ban" matching only Banano.
			esperar(() -> tabla.getItemCount() == 3 ? tabla : null);
			enUI(() -> {
				buscar(selector.getShell(), Text.class, null).setText("ban");
				return null;
			});
			esperar(() -> tabla.getItemCount() == 1 ? tabla : null);
			enUI(() -> {
				// setSelection sends no event, so Selection is sent by hand for the dialog to
				// register the choice before OK is pressed.
				tabla.setSelection(0);
				tabla.notifyListeners(SWT.Selection, null);
				buscar(selector.getShell(), Button.class, "OK").notifyListeners(SWT.Selection, null);
				return null;
			});
			// Return code 0 is Window.OK.
			vistos.add(selector.getFirstResult() + " " + selector.getReturnCode());
		} catch (final Throwable e) {
			// Any failure, a timeout included, is recorded as text, so the test's list comparison
			// shows it.
			vistos.add("Error: " + e);
		} finally {
			// asyncExec lets this thread end without waiting; closing the workbench makes the
			// test's EclipseStarter.run return.
			PlatformUI.getWorkbench().getDisplay().asyncExec(() -> PlatformUI.getWorkbench().close());
		}
	}
}
