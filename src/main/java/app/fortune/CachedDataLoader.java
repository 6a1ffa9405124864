package app.fortune;

public class CachedDataLoader extends BaseLoader<StringPair> {
    private final PairSource cache = new BannerRepository();

    @Override
    protected Observable2<StringPair> createSource() {
        return Observable2.create(new SourceOnSubscribe<StringPair>() {
            @Override
            public void subscribe(SourceEmitter<StringPair> e) throws Exception {
                StringPair data = cache.getPair();

                // Emits the cached pair once and then completes. With no cached pair, it emits a
                // plain Exception instead, so subscribers need an error handler.
                if (!NullChecks.isNull(data)) {
                    e.onNext(data);
                    e.onComplete();
                }else {
                    e.onError(new Exception());
                }
            }
        });
    }
}
