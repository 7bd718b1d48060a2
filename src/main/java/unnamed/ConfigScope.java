package unnamed;

import android.graphics.Paint;

/**
 * The draw scope over ConfigParams. Its draw context is an AppInitializer whose initialized
 * field is the transform: a TypedHolder over that context.
 */
public final class ConfigScope implements CanvasScope {
    public final ConfigParams params = new ConfigParams();
    public final AppInitializer drawContext;
    public final PaintState fillPaint = new PaintState(new Paint(Paint.ANTI_ALIAS_FLAG));

    public ConfigScope() {
        this.drawContext = new AppInitializer(null, null, this);
        this.drawContext.initialized = new TypedHolder(30, this.drawContext);
    }

    @Override
    public long getSize() {
        return this.params.timeout;
    }

    @Override
    public AppInitializer getContext() {
        return this.drawContext;
    }

    @Override
    public PaintState getFillPaint() {
        return this.fillPaint;
    }
}
