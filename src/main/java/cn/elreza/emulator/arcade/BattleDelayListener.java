/*
 * Feeds delay samples reported per type into the activity's parallel statistics arrays, where type
 * n uses slot n-1. It asks the activity's handler to show or refresh the delay chart. Each call
 * advances the type's x offset by delta and counts one update. Once 60 updates are counted, the
 * next call first clears that type's series and totals.
 */
package cn.elreza.emulator.arcade;

final class BattleDelayListener implements InputListener {
    final FBAEmulatorActivity activity;

    private BattleDelayListener(FBAEmulatorActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; it only gives this constructor a signature distinct from the
     * private one.
     */
    BattleDelayListener(FBAEmulatorActivity activity, byte dummy) {
        this(activity);
    }

    @Override
    public final void onInput(int debugType, int delta, int[] data) {
        int pType = debugType;
        int deltaXKey = delta;
        int[] pArray = data;
        if (pType > 3) {
            FBAEmulatorActivity.logger.ww("onBattleDelayInfoUpdate: pType:%d is invalid.", pType);
            return;
        }
        // With no chart yet, a call carrying samples asks the handler to show it. That happens
        // later, so this call's samples only advance the offset and are not plotted.
        if (this.activity.chartView == null) {
            if ((pArray != null) && (pArray.length > 0)) {
                activity.activityHandler.sendEmptyMessage(9991);
            }
        }
        // x of this batch's first sample, the running offset plus delta; example: offset 120 and
        // delta 10 give 130.
        int currentDelay = this.activity.currentDelays[(pType - 1)] + deltaXKey;
        // Reset the statistics after 60 updates
        if (this.activity.lastDelays[(pType - 1)] >= 60) {
            this.activity.seriesList[(pType - 1)].clear();
            this.activity.currentDelays[(pType - 1)] = 0;
            this.activity.maxDelays[(pType - 1)] = 0;
            this.activity.minDelays[(pType - 1)] = 0;
            this.activity.delaySums[(pType - 1)] = 0L;
            this.activity.sampleCounts[(pType - 1)] = 0L;
            this.activity.lastDelays[(pType - 1)] = 0;
            currentDelay = 0;
        }
        if (this.activity.chartView != null) {
            if (pArray != null) {
                StringBuilder stringBuilder = new StringBuilder();
                boolean firstPrint = true;

                for (int index = 0; (index < deltaXKey) && (index < pArray.length); ++index) {
                    int delay = pArray[index];
                    if (firstPrint) {
                        firstPrint = false;
                    } else {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(delay);
                }
                String.format("OnDebugInfoUpdateHandler: type[%1$s], deltaXKey[%2$s], FrameNumKey[%3$s], {%4$s}", pType,
                        currentDelay, deltaXKey, stringBuilder.toString());
                int index = 0;
                // Only the first delta samples are read, bounded by the array length. Each adds to
                // the sum and updates min and max, where a min of 0 or less counts as unset. Only
                // positive samples at indices 0, 6, 12 and so on are plotted.
                while ((index < deltaXKey) && (index < pArray.length)) {
                    double x = index + currentDelay;
                    double y = pArray[index];
                    this.activity.delaySums[(pType - 1)] += pArray[index];
                    if ((y < this.activity.minDelays[(pType - 1)])
                            || (this.activity.minDelays[(pType - 1)] <= 0)) {
                        this.activity.minDelays[(pType - 1)] = pArray[index];
                    }
                    if (y > this.activity.maxDelays[(pType - 1)]) {
                        this.activity.maxDelays[(pType - 1)] = pArray[index];
                    }
                    if ((y > 0.0D) && (index % 6 == 0)) {
                        this.activity.seriesList[(pType - 1)].add(x, y);
                    }
                    index++;
                }
            }
            // Total samples for the chart: the offset before this call plus delta.
            this.activity.sampleCounts[(pType - 1)] = (this.activity.currentDelays[(pType - 1)] + deltaXKey);

            activity.activityHandler.sendEmptyMessage(9990);
        }

        this.activity.currentDelays[(pType - 1)] += deltaXKey;
        this.activity.lastDelays[(pType - 1)] += 1;
    }
}
