package cn.elreza.emulator.arcade;

final class BattleDelayListener implements InputListener {
    final FBAEmulatorActivity activity;

    private BattleDelayListener(FBAEmulatorActivity activity) {
        this.activity = activity;
    }

    BattleDelayListener(FBAEmulatorActivity activity, byte paramByte) {
        this(activity);
    }

    @Override
    public final void onInput(int debugType, int delta, int[] data) {
        int pType = debugType;
        int deltaXKey = delta;
        int[] pArray = data;
        // Types index the per-type arrays at pType - 1, so types 1 to 3 map to slots 0 to 2.
        if (pType > 3) {
            FBAEmulatorActivity.logger.ww("onBattleDelayInfoUpdate: pType:%d is invalid.", pType);
            return;
        }
        // The first non-empty batch that arrives with no chart asks the UI thread (9991) to create
        // it.
        if (((FBAEmulatorActivity) this.activity).chartView == null) {
            if ((pArray != null) && (pArray.length > 0)) {
                activity.handler2.sendEmptyMessage(9991);
            }
        }
        // The x offset of this batch is the running sample count. For example, with 120 earlier
        // samples and a delta of 30, the points land at x 120 to 149.
        int currentDelay = ((FBAEmulatorActivity) this.activity).currentDelays[(pType - 1)] + deltaXKey;
        // Reset the statistics after 60 updates
        if (((FBAEmulatorActivity) this.activity).lastDelays[(pType - 1)] >= 60) {
            ((FBAEmulatorActivity) this.activity).seriesList[(pType - 1)].clear();
            ((FBAEmulatorActivity) this.activity).currentDelays[(pType - 1)] = 0;
            ((FBAEmulatorActivity) this.activity).maxDelays[(pType - 1)] = 0;
            ((FBAEmulatorActivity) this.activity).minDelays[(pType - 1)] = 0;
            ((FBAEmulatorActivity) this.activity).delaySums[(pType - 1)] = 0L;
            ((FBAEmulatorActivity) this.activity).sampleCounts[(pType - 1)] = 0L;
            ((FBAEmulatorActivity) this.activity).lastDelays[(pType - 1)] = 0;
            // After a reset the new batch starts again at x 0 on the cleared series.
            currentDelay = 0;
        }
        if (((FBAEmulatorActivity) this.activity).chartView != null) {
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
                while ((index < deltaXKey) && (index < pArray.length)) {
                    double x = index + currentDelay;
                    double y = pArray[index];
                    ((FBAEmulatorActivity) this.activity).delaySums[(pType - 1)] += pArray[index];
                    // A minimum of 0 or less counts as unset, so the first sample always replaces
                    // it.
                    if ((y < ((FBAEmulatorActivity) this.activity).minDelays[(pType - 1)])
                            || (((FBAEmulatorActivity) this.activity).minDelays[(pType - 1)] <= 0)) {
                        ((FBAEmulatorActivity) this.activity).minDelays[(pType - 1)] = pArray[index];
                    }
                    if (y > ((FBAEmulatorActivity) this.activity).maxDelays[(pType - 1)]) {
                        ((FBAEmulatorActivity) this.activity).maxDelays[(pType - 1)] = pArray[index];
                    }
                    // Only positive values at every sixth index are plotted, which thins the
                    // chart. Sum, min and max still see every sample.
                    if ((y > 0.0D) && (index % 6 == 0)) {
                        ((FBAEmulatorActivity) this.activity).seriesList[(pType - 1)].add(x, y);
                    }
                    index++;
                }
            }
            ((FBAEmulatorActivity) this.activity).sampleCounts[(pType - 1)] = (((FBAEmulatorActivity) this.activity).currentDelays[(pType - 1)] + deltaXKey);

            // Chart redraws happen on the UI thread through 9990.
            activity.handler2.sendEmptyMessage(9990);
        }

        ((FBAEmulatorActivity) this.activity).currentDelays[(pType - 1)] += deltaXKey;
        ((FBAEmulatorActivity) this.activity).lastDelays[(pType - 1)] += 1;
    }
}
