package ec.gob.sri.dimm.api.ui.dialogos;

import ec.gob.sri.dimm.api.convertidores.StringToLabelStringConverter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Clase base para la implementación de diálogos de selección de tipo y valor. Utiliza la impementación de {@link ComboViewer} y {@link Text} suministrada.
 * 
 */
public abstract class DialogoTipoValor extends DialogoBase {
	/** Título de la ventana. */
    private final String titulo;
    
    /** Leyenda del tipo. */
    private final String leyendaTipo;
    
    /** Leyenda del valor. */
    private final String leyendaValor;

    /**
	 * Constructor. Crea el diálogo con el título y la leyenda del tipo proporcionados.
	 * 
	 * @param site
	 *            Sitio del workbench.
	 * @param titulo
	 *            Título de la ventana.
	 * @param leyendaTipo
	 *            Leyenda del tipo.
	 * @param leyendaValor
	 *            Leyenda del valor.
	 */
    public DialogoTipoValor(final IWorkbenchPartSite site, final String titulo, final String leyendaTipo, final String leyendaValor) {
    	// A null site gives a top-level dialog, through DialogoBase.
    	super(site);
    	
    	this.titulo = titulo;
    	this.leyendaTipo = leyendaTipo;
    	this.leyendaValor = leyendaValor;
    }
    
    /**
     * {@inheritDoc}
     */
	@Override
	protected Control createDialogArea(final Composite parent) {
		setTitle(titulo);

		final Composite area = (Composite) super.createDialogArea(parent);
		// Two-column grid: each row holds a legend label and a holder composite. Subclasses build
		// their widgets into the holders.
		final Composite container = new Composite(area, SWT.NONE);

		// crea el layout para el compositor.
		final GridLayout gl_container = new GridLayout(2, false);
		gl_container.horizontalSpacing = 10;
		container.setLayout(gl_container);

		final GridData gd_container = new GridData(GridData.FILL_BOTH);
		// Fills vertically, but the grid stays at its natural width on the left instead of
		// stretching.
		gd_container.horizontalAlignment = SWT.BEGINNING;
		container.setLayoutData(gd_container);

		final Label lblTipo = new Label(container, SWT.NONE);
		// Legends pass through the converter before display. Its result must be a String for the
		// cast.
		lblTipo.setText((String) new StringToLabelStringConverter().convert(leyendaTipo));

		final Composite cTipo = new Composite(container, SWT.NONE);
		// With FillLayout, the single widget created by the subclass fills the holder.
		cTipo.setLayout(new FillLayout(SWT.HORIZONTAL));
		// The type holder does not grab extra space; its width comes from the created widget.
		cTipo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));

		// Despliega la lista para la selección del tipo.
		createComboViewerTipo(cTipo);

		final Label lblValor = new Label(container, SWT.NONE);
		lblValor.setText((String) new StringToLabelStringConverter().convert(leyendaValor));

		final Composite cValor = new Composite(container, SWT.NONE);
		cValor.setLayout(new FillLayout(SWT.HORIZONTAL));
		final GridData gd_cValor = new GridData(SWT.BEGINNING, SWT.FILL, false, false, 1, 1);
		// The value field is limited to a 100-pixel width hint, whatever the type widget's width.
		gd_cValor.widthHint = 100;
		cValor.setLayoutData(gd_cValor);

		// Despliega el campo de texto para el ingreso del valor.
		createTextValor(cValor);

		return area;
	}
	
    /**
     * Crea el componente gráfico para la selección del tipo. La clase que herede esta clase debe crear el campo para la selección del tipo.
     *  
     * @param parent Compositor padre.
     */
    protected abstract void createComboViewerTipo(final Composite parent);
    
    /**
     * Crea el componente gráfico para el ingreso del valor. La clase que herede esta clase debe crear el campo para el ingreso del valor.
     *  
     * @param parent Compositor padre.
     */
    protected abstract void createTextValor(final Composite parent);
       
    @Override
    protected Point getInitialSize() {
    	// Fixed initial size of 450x300.
    	return new Point(450, 300);
    }
}
