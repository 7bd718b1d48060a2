package unnamed;

/**
 * The brushes of a QR code: light modules, dark modules, eye frames and eye balls.
 */
public final class SecondaryComponent {
    public final LayerBrush background;
    public final LayerBrush foreground;
    public final LayerBrush outlineSpec;
    public final LayerBrush fillSpec;

    public SecondaryComponent(LayerBrush background, LayerBrush foreground, LayerBrush outlineSpec, LayerBrush fillSpec) {
        this.background = background;
        this.foreground = foreground;
        this.outlineSpec = outlineSpec;
        this.fillSpec = fillSpec;
    }
}
