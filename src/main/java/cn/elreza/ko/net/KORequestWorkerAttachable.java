package cn.elreza.ko.net;

/**
 * A context (usually an Activity) that keeps the workers it started, so that it can cancel them
 * when it goes away.
 */
public interface KORequestWorkerAttachable {

    void addRequestWorker2WatchList(KORequestWorker<?> requestWorker);

    void removeRequestWorkerFromWatchList(KORequestWorker<?> requestWorker);
}
