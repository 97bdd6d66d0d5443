package maps.model;

/**
 * Drawable component API.
 */
public interface DrawableComponent
{
    /**
     * Remove the component.
     */
    void remove();

    /**
     * Modify the visibility of the component.
     * @param visible If {@code true}, show the component. If {@code false}, hide the component.
     */
    void setVisible( boolean visible );

} // end interface
