/*
 * Holds a reference to a StorageReceiver. StorageReceiver creates one when media is mounted and
 * does not keep it.
 */
package cn.elreza.ko.tv.data;

final class ReceiverHolder {
    final StorageReceiver receiver;

    ReceiverHolder(StorageReceiver receiver) {
        this.receiver = receiver;
    }
}
