/*
 * Receives the result of moving old data directories. Success sets the "kobox_dir_migrated"
 * preference, so AppBootstrap skips the migration afterwards. Failure only logs, so the migration
 * is tried again on the next start.
 */
package cn.elreza.ko;

import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

/** 
 * 本地资源迁移到新目录完成后的回调
 */
public final class MigrationListener implements FileSystemBasicUtils.OnMigrationCompleted {

	final AppBootstrap bootstrap;

	public MigrationListener(AppBootstrap bootstrap) {
		this.bootstrap = bootstrap;
	}

	@Override
	public final void onFail(int code, String msg) {
		AppBootstrap.logger.ee("Migrate data failed: %s", msg);
	}

	@Override
	public final void onSuccess() {
		SharedPreferenceUtils.setBoolean(bootstrap.application, "kobox_dir_migrated", true);
    }
}
