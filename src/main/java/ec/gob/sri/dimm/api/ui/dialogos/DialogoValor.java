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
 * Clase base para la implementación de diálogos de ingreso de valor. Utiliza la impementación del {@link Text} suministrada.
 * 
 */
public abstract class DialogoValor extends DialogoBase {
	/** Título de la ventana. */
    private final String titulo;
    
    /** Leyenda del valor. */
    private final String leyendaValor;

    /**
	 * Constructor. Crea el diálogo con el título y la leyenda del valor proporcionados.
	 * 
	 * @param site
	 *            Sitio del workbench.
	 * @param titulo
	 *            Título de la ventana.
	 * @param leyendaValor
	 *            Leyenda del valor.
	 */
	public DialogoValor(final IWorkbenchPartSite site, final String titulo, final String leyendaValor) {
    	super(site);
    	
    	this.titulo = titulo;
    	this.leyendaValor = leyendaValor;
    }
    
    /**
     * {@inheritDoc}
     */
	@Override
	protected Control createDialogArea(final Composite parent) {
		setTitle(titulo);

		final Composite area = (Composite) super.createDialogArea(parent);
		// Single row: the value legend label and a holder where the subclass creates its widget.
		final Composite container = new Composite(area, SWT.NONE);

		// crea el layout para el compositor.
		final GridLayout gl_container = new GridLayout(2, false);
		gl_container.horizontalSpacing = 10;
		container.setLayout(gl_container);
		
		// Unlike DialogoTipoValor, the grid also stretches horizontally across the area.
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		final Label lblValor = new Label(container, SWT.NONE);
		lblValor.setText((String) new StringToLabelStringConverter().convert(leyendaValor));

		final Composite cValor = new Composite(container, SWT.NONE);
		cValor.setLayout(new FillLayout(SWT.HORIZONTAL));
		// The value holder is right-aligned in its cell with a 100-pixel width hint. FillLayout
		// makes the subclass widget fill it.
		final GridData gd_cValor = new GridData(SWT.RIGHT, SWT.FILL, false, false, 1, 1);
		gd_cValor.widthHint = 100;
		cValor.setLayoutData(gd_cValor);

		// Despliega el campo de texto para el ingreso del valor.
		createTextValor(cValor);

		return area;
	}
	    
    /**
     * Crea el componente gráfico para el ingreso del valor. La clase que herede esta clase debe crear el campo para el ingreso del valor.
     *  
     * @param parent Compositor padre.
     */
    protected abstract void createTextValor(final Composite parent);
       
    @Override
    protected Point getInitialSize() {
    	// Fixed initial size of 480x240.
    	return new Point(480, 240);
    }
}
