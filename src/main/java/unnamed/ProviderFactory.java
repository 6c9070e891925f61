package unnamed;

public final class ProviderFactory implements FutureTransform {
    public final ValueProvider provider;
    public final RequestParams executor;

    /**
     * The payload is ignored. The provider is resolved on every call and loads with the stored
     * params.
     */
    @Override
    public final FutureResult create(Object payload) {
        ValueProvider provider = this.provider;
        RequestParams executor = this.executor;
        return ((RequestLoader) provider.get()).load(executor);
    }

    public ProviderFactory(ValueProvider provider, RequestParams executor) {
        this.provider = provider;
        this.executor = executor;
    }
}
