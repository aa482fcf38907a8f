/*
 * Keeps the activity's side-bar web view on the right HTML page. With useGameId set, games 100011,
 * 101923, 101926 and 100680 load their template file and other games load nothing. Otherwise the
 * page is a fighter description looked up from the two ints. A page is loaded only when it differs
 * from pendingUrl, and it is then recorded, so repeated runs with the same page do not reload it.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.text.TextUtils;

import cn.elreza.ko.tv.animation.FighterTemplateRepository;

final class UpdateTextTask implements Runnable {
    final FbaBNetBaseActivity activity;
    final boolean useGameId;
    final int firstArg;
    final int secondArg;

    UpdateTextTask(FbaBNetBaseActivity activity, boolean useGameId, int firstArg, int secondArg) {
        this.activity = activity;
        this.useGameId = useGameId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public final void run() {
        String page;
        // Nothing happens while sideBarWebView is null, and no page is recorded, so the first run
        // after the view exists still loads.
        if (activity.sideBarWebView != null) {
            if (useGameId) {
                if (activity.gameInfo.id == 100011) {
                    page = FighterTemplateRepository.getInstance(activity).getTemplateFileName(activity.gameInfo.id);
                    // Example: if pendingUrl already equals the template name, the run does
                    // nothing; if a fighter page was shown last, the names differ and the template
                    // loads again.
                    if (!TextUtils.equals(activity.pendingUrl, page)) {
                        activity.loadHtmlPage(page);
                        activity.pendingUrl = page;
                    }
                } else if (activity.gameInfo.id == 101923) {
                    page = FighterTemplateRepository.getInstance(activity).getTemplateFileName(activity.gameInfo.id);
                    if (!TextUtils.equals(activity.pendingUrl, page)) {
                        activity.loadHtmlPage(page);
                        activity.pendingUrl = page;
                    }
                } else if (activity.gameInfo.id == 101926) {
                    page = FighterTemplateRepository.getInstance(activity).getTemplateFileName(activity.gameInfo.id);
                    if (!TextUtils.equals(activity.pendingUrl, page)) {
                        activity.loadHtmlPage(page);
                        activity.pendingUrl = page;
                    }
                } else if (activity.gameInfo.id == 100680) {
                    page = FighterTemplateRepository.getInstance(activity).getTemplateFileName(activity.gameInfo.id);
                    if (!TextUtils.equals(activity.pendingUrl, page)) {
                        activity.loadHtmlPage(page);
                        activity.pendingUrl = page;
                    }
                }
            } else {
                page = FighterTemplateRepository.getInstance(activity).getFighterDescription(this.firstArg, this.secondArg);
                // A null description loads nothing and leaves pendingUrl unchanged.
                if (page != null && !TextUtils.equals(activity.pendingUrl, page)) {
                    activity.loadHtmlPage(page);
                    activity.pendingUrl = page;
                }
            }
        }
    }
}
