/*
 * Download callback passed to HostUtils.downloadPlugin; once the download reports completion it
 * starts installing the plugin, and a failed download triggers nothing.
 */
package cn.elreza.ko.plugin.framework.manager;

import android.content.Context;

import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.plugin.framework.utils.HostUtils;

class PluginDownloadListener implements DownloadManager.IDownloadListener {
        final PluginsManager manager;
		private Context context;

		public PluginDownloadListener(PluginsManager manager, Context context) {
			super();
			this.manager = manager;
			this.context = context;
		}

		@Override
        public void changeStatus(DownloadManager.Task task) {
            new StringBuilder("download progress : ").append(task.progress);
            // Installation starts only when progress is exactly 100.0, and it installs the file at
            // HostUtils.getPluginSavePath rather than a path taken from the task.
            if (task.progress == 100.0f) {
                PluginsManager.getInstance().install(context, HostUtils.getPluginSavePath(context));
            }
        }

        @Override
        public void downloadFail(DownloadManager.Task task) {

        }
    }
