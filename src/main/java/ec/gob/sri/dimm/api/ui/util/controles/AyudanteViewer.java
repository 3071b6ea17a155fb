/*
 * Selects a single element in any JFace viewer and asks the viewer to reveal it.
 */
package ec.gob.sri.dimm.api.ui.util.controles;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;

public final class AyudanteViewer {

    private AyudanteViewer() {
    }

    public static void seleccionarElemento(Viewer viewer, Object elemento) {

        // A null element leaves the selection null, and that null is passed on to the viewer.
        StructuredSelection nuevaSeleccion = null;
        if (elemento != null) {
            nuevaSeleccion = new StructuredSelection(elemento);
        }
        // The true flag asks the viewer to scroll the selected element into view.
        viewer.setSelection(nuevaSeleccion, true);
    }
}
