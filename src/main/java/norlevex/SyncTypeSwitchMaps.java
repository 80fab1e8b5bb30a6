/*
 * Builds two static tables that turn a sync type enum constant's ordinal into a small fixed case
 * number, one for Summary and one for Event, filled once when the class initializes.
 */
package norlevex;

import io.prirotec.sdk.samsung.domain.model.SHSyncType;

// Ordinal lookup tables used by switch statements over the sync type enums.
public abstract class SyncTypeSwitchMaps {
    public static final int[] $SwitchMap$io$prirotec$sdk$samsung$domain$model$SHSyncType$Summary;
    public static final int[] $SwitchMap$io$prirotec$sdk$samsung$domain$model$SHSyncType$Event;

    static {
        // Sized from values() so every ordinal is a valid index; slots that are never assigned
        // keep the int default of 0, which matches no case.
        int[] summaryMap = new int[SHSyncType.Summary.values().length];
        // Each assignment sits in its own try so that a constant missing from the enum at run time
        // leaves its slot at 0 instead of failing class initialization.
        try {
            summaryMap[SHSyncType.Summary.SLEEP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            summaryMap[SHSyncType.Summary.PHYSICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            summaryMap[SHSyncType.Summary.BODY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all its slots are set; for example, SLEEP's slot holds
        // 1 and BODY's holds 3.
        $SwitchMap$io$prirotec$sdk$samsung$domain$model$SHSyncType$Summary = summaryMap;
        int[] eventMap = new int[SHSyncType.Event.values().length];
        try {
            // Event numbering restarts at 1, separate from Summary, and runs to 11 for CALORIES.
            eventMap[SHSyncType.Event.ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.BLOOD_GLUCOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.BLOOD_PRESSURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.BODY_METRICS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.HEART_RATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.HYDRATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.NUTRITION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.OXYGENATION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.TEMPERATURE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.STEPS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[SHSyncType.Event.CALORIES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$prirotec$sdk$samsung$domain$model$SHSyncType$Event = eventMap;
    }
}
