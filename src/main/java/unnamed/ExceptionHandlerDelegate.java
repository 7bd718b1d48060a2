package unnamed;

public final class ExceptionHandlerDelegate extends t implements eq {
    public final co scope;
    public final ReusableJob job;

    public ExceptionHandlerDelegate(final co scope, final ReusableJob job) {
        super(p2.E);
        this.scope = scope;
        this.job = job;
    }

    /**
     * zc0.S always runs first with t1. The exception then goes to the eq in the job's context, or
     * is rethrown when that context has none.
     */
    @Override
    public final void q(final aq context, final Throwable exception) throws Throwable {
        final ReusableJob job = this.job;
        zc0.S(exception, new t1(5, this.scope, job));
        final eq handler = (eq) job.context.p(p2.E);
        if (handler == null) {
            throw exception;
        }
        handler.q(context, exception);
    }
}
