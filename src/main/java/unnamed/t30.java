package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * A focusable node. u: attached; y: told of focus changes; A: the pinned item while focused;
 * B: its coordinates; x: the interaction source focus is reported to, z the focus interaction
 * reported last; container: the pinnable item it sits in (null: none).
 */
public class t30 extends BaseNode {
    public OneArgFunction y;
    public zg0 A;
    public hs0 B;
    public wp0 x;
    public d30 z;
    public zg0 container;
    private final CoroutineScope scope;

    public t30(CoroutineScope scope) {
        this.scope = scope;
    }

    public CoroutineScope k0() {
        return this.scope;
    }

    /** Emits interaction into source. */
    public void z0(wp0 source, Object interaction) {
        source.tryEmit(interaction);
    }
}
