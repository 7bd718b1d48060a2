package unnamed;

public final class MappedCurveFunction implements iv {
    public final int kind;
    public final w71 mapper;

    public MappedCurveFunction(final w71 mapper, final int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    /**
     * Kind 0 passes the output of k through jo.k with e and f. Other kinds pass the input through
     * jo.k first and then apply n, so the two orders can differ for the same n.
     */
    @Override
    public final double c(final double n) {
        final int kind = this.kind;
        final w71 mapper = this.mapper;
        switch (kind) {
            case 0:
                final iv curve = mapper.k;
                return jo.k(curve.c(n), mapper.e, mapper.f);
            default:
                final double clamped = jo.k(n, mapper.e, mapper.f);
                return mapper.n.c(clamped);
        }
    }
}
