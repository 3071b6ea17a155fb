/*
 * Shows validation messages in a dialog with two expandable sections: error texts as lines of a
 * read-only styled text, and warnings in a list viewer. The constructors split the incoming list
 * by level before any widget exists. createDialogArea then builds the widgets and fills in the
 * error text. createButtonsForButtonBar, which the dialog framework calls after the area, binds
 * the warnings to the viewer. A single Close button is offered, and it cancels the dialog.
 */
package ec.gob.sri.dimm.api.ui.dialogos;

import ec.gob.sri.dimm.api.modelo.validacion.MensajeValidacion;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.PojoObservables;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wb.swt.ResourceManager;

import swing2swt.layout.BorderLayout;

public final class DialogoMensajes extends DialogoBase {

    private DataBindingContext m_bindingContext;
    
    /**
     * Título del cuadro de diálogo.
     */
    private final String titulo;
    
    /**
     * Made together with the dialog object on the default display, and disposed by the listener
     * placed on the dialog area's container.
     */
    private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
    
    /**
     * Mensajes de validación de error.
     */
    private List<MensajeValidacion> mensajesError;
    
    /**
     * Mensajes de validación de advertencia.
     */
    private List<MensajeValidacion> mensajesAdvertencia;
    /**
     * Created in createDialogArea; it gets its providers and input only in initDataBindings.
     */
    private ListViewer lvAdvertencias;
    private Button btnClose;
    private StyledText txtErrores;
    
    /**
     * Crea este diálogo.
     *  
     * @param shell Shell padre.
     * @param titulo Título del diálogo.
     * @param mensajes Mensajes de validación.
     */
    public DialogoMensajes(final Shell shell, final String titulo, final List<MensajeValidacion> mensajes) {
    	super(shell);
    	
    	this.titulo = titulo;
    	
    	// Runs before any widget is built, so both lists are ready when createDialogArea and
    	// initDataBindings read them; a null list throws here.
    	procesarMensajesValidacion(mensajes);
    }
    
    /**
     * Crea este diálogo.
     *  
     * @param site Sitio del workbench.
     * @param titulo Título del diálogo.
     * @param mensajes Mensajes de validación.
     */
    public DialogoMensajes(final IWorkbenchPartSite site, final String titulo, final List<MensajeValidacion> mensajes) {
    	super(site);
    	
    	this.titulo = titulo;
    	
    	procesarMensajesValidacion(mensajes);
    }
    
    @Override
	protected Control createDialogArea(final Composite parent) {
		final Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new BorderLayout(0, 0));
		// The toolkit's colors are released with the dialog's widgets.
		container.addDisposeListener(e -> formToolkit.dispose());
		
		// Everything sits in a scrolled composite whose minimum size is set at the end from the
		// inner composite's preferred size, so long content scrolls instead of growing the dialog.
		final ScrolledComposite scrolledComposite = new ScrolledComposite(container, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);		
		
		final Composite composite = formToolkit.createComposite(scrolledComposite, SWT.NONE);
		formToolkit.paintBordersFor(composite);
		composite.setLayout(new BorderLayout(0, 0));
		
		final ExpandableComposite xpndblcmpstErrores = formToolkit.createExpandableComposite(composite, ExpandableComposite.SHORT_TITLE_BAR);
		// Errors take the center region and so get the remaining space; warnings sit in the south
		// region.
		xpndblcmpstErrores.setLayoutData(BorderLayout.CENTER);
		formToolkit.paintBordersFor(xpndblcmpstErrores);
		xpndblcmpstErrores.setText("Errores");
		xpndblcmpstErrores.setExpanded(true);
		
		final Label label = formToolkit.createLabel(xpndblcmpstErrores, "", SWT.NONE);
		label.setImage(ResourceManager.getPluginImage("org.eclipse.ui", "/icons/full/obj16/error_tsk.gif"));
		xpndblcmpstErrores.setTextClient(label);
		
		final Composite composite_1 = new Composite(xpndblcmpstErrores, SWT.NONE);
		xpndblcmpstErrores.setClient(composite_1);
		formToolkit.adapt(composite_1);
		formToolkit.paintBordersFor(composite_1);
		composite_1.setLayout(new FillLayout(SWT.HORIZONTAL));
		
		// READ_ONLY together with setEditable(false) keeps the user from changing the lines added
		// by agregarErrorTexto.
		txtErrores = new StyledText(composite_1, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.READ_ONLY);
		txtErrores.setEditable(false);
		formToolkit.adapt(txtErrores);
		formToolkit.paintBordersFor(txtErrores);
		
		final ExpandableComposite xpndblcmpstAdvertencias = formToolkit.createExpandableComposite(composite, ExpandableComposite.SHORT_TITLE_BAR);
		xpndblcmpstAdvertencias.setLayoutData(BorderLayout.SOUTH);
		formToolkit.paintBordersFor(xpndblcmpstAdvertencias);
		xpndblcmpstAdvertencias.setText("Advertencias");
		xpndblcmpstAdvertencias.setExpanded(true);
		
		final Label label_1 = formToolkit.createLabel(xpndblcmpstAdvertencias, "", SWT.NONE);
		label_1.setImage(ResourceManager.getPluginImage("org.eclipse.ui", "/icons/full/obj16/warn_tsk.gif"));
		xpndblcmpstAdvertencias.setTextClient(label_1);
		
		final Composite composite_2 = new Composite(xpndblcmpstAdvertencias, SWT.NONE);
		xpndblcmpstAdvertencias.setClient(composite_2);
		formToolkit.adapt(composite_2);
		formToolkit.paintBordersFor(composite_2);
		composite_2.setLayout(new FillLayout(SWT.HORIZONTAL));
		
		lvAdvertencias = new ListViewer(composite_2, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

		scrolledComposite.setContent(composite);
		// Measured before agregarErrorTexto runs, so the error text is still empty when this
		// minimum is taken.
		scrolledComposite.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		setTitle(titulo);
		
		// Must stay after txtErrores is built; each error adds its text followed by the platform
		// line separator.
		agregarErrorTexto();
		
		return container;
	}
    
	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		// Takes the place of DialogoBase's OK and Cancel pair, so this dialog has no OK button.
		btnClose = createButton(parent, IDialogConstants.CLOSE_ID, "Cerrar",
				true);
		btnClose.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Closing goes through cancelPressed, so the dialog ends with the cancel return
				// code.
				cancelPressed();
			}
		});
		
		// Done here because the framework calls this after the dialog area, when lvAdvertencias
		// already exists.
		m_bindingContext = initDataBindings();
	}
    
    protected Point getInitialSize() {
		// A fixed 640 by 480 pixel starting size, whatever the number of messages.
		return new Point(640, 480);
	}

	/**
     * Obtiene los mensajes de validación de error y advertencia.
     * 
     * @param mensajes Mensajes de validación.
     */
    private void procesarMensajesValidacion(final List<MensajeValidacion> mensajes) {
    	// Fresh lists are made on each call; within each level, messages keep the order of the
    	// input.
    	mensajesError = new ArrayList<MensajeValidacion>();
    	mensajesAdvertencia = new ArrayList<MensajeValidacion>();
    	
    	for (final MensajeValidacion mensaje : mensajes) {
    		final MensajeValidacion.NivelMensaje nivel = mensaje.getNivel();
    		
    		switch (nivel) {
    		case ADVERTENCIA:
    			mensajesAdvertencia.add(mensaje);
    			break;
    		case ERROR:
    			mensajesError.add(mensaje);
    			break;
    		// Messages of any other level are dropped and show in neither section.
    		default:
    		}
    	}
    }
    
    private void agregarErrorTexto() {
    	for (final MensajeValidacion mensaje : mensajesError)
    		txtErrores.append(mensaje.getMensaje() + System.getProperty("line.separator"));
    }
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		ObservableListContentProvider listContentProvider_1 = new ObservableListContentProvider();
		// The content provider's known elements are observed through their mensaje property, which
		// the label provider shows as each row's text.
		IObservableMap observeMap_1 = PojoObservables.observeMap(listContentProvider_1.getKnownElements(), MensajeValidacion.class, "mensaje");
		lvAdvertencias.setLabelProvider(new ObservableMapLabelProvider(observeMap_1));
		lvAdvertencias.setContentProvider(listContentProvider_1);
		// Hands the warning list to the viewer as an observable input.
		WritableList writableList_1 = new WritableList(mensajesAdvertencia, MensajeValidacion.class);
		lvAdvertencias.setInput(writableList_1);
		return bindingContext;
	}
}
