/*
 * Maps SHSyncStatus ordinals to case numbers for switch dispatch: RECORDS_NOT_FOUND gives 1,
 * SYNCED gives 2, and any other constant keeps 0.
 */
package norlevex;

import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus;

/** Switch table for SHSyncStatus. */
public abstract class SyncStatusMapper {
    /**
     * Sized from the enum at class initialization; each catch lets the other entries still be
     * filled if a constant is missing at run time.
     */
    public static final int[] $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SHSyncStatus =
            new int[SHSyncStatus.values().length];

    static {
        try {
            $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SHSyncStatus[SHSyncStatus.RECORDS_NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SHSyncStatus[SHSyncStatus.SYNCED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
